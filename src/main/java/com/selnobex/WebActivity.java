/*
 * Shows one web address in a WebView and reports back to the caller, who builds the launch intent
 * with newIntent and reads the page's message with pageMessage once the activity returns. onCreate
 * reads the intent extras, configures the WebView, loads the address, and installs four helpers.
 * The view client tracks pageUri and toggles the loading and error overlays. The chrome client
 * handles file choosing, progress, alerts and the title, and the download listener asks for
 * confirmation before queueing a file. The JsBridge sets result 2 or 3 with the page's message
 * only while showsOpenedSite holds.
 */
package com.selnobex;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;

import java.math.BigDecimal;

import sdk.core.base.base.model.DownloadInfo;
import app.core.util.runtime.event.DownloadQueue;
import app.core.util.runtime.support.Logger2;

public class WebActivity extends Activity {
	
	public WebView webView ;
	public RelativeLayout errorLayout;
	// 1 after a page failed to load, 0 again when the user retries
	public int errorState = 0;
	public TextView retryButton;
	public View loadingView = null;
	/**
	 * Set by onShowFileChooser and answered in onActivityResult, which clears it after answering
	 * so the same callback is not given a second value.
	 */
	public ValueCallback<Uri[]> filePathCallback;
    /**
     * onActivityResult answers filePathCallback only for this request code; results for any other
     * code leave it untouched.
     */
    private static final int REQUEST_CODE_CHOOSE_FILE = 0x9001;
    /**
     * Last value from onProgressChanged, which WebView reports from 0 to 100.
     */
    public int progress;
	// the site the page was opened on, and the page shown now: the bridge answers only pages of that site
	public Uri siteUri;
	/**
	 * Written on the UI thread in onPageStarted but read by JsBridge methods, which WebView calls
	 * on its own background thread; volatile makes the latest page visible there.
	 */
	public volatile Uri pageUri;

    /**
     * Back closes the activity instead of walking the WebView history; the back key, the close
     * button and the page's goback all end here.
     */
    @Override
    public void onBackPressed() {
		finish();
	}

	/**
	 * Exposed to every page loaded in the WebView under the name given in onCreate, so each method
	 * that sets a result checks showsOpenedSite first.
	 */
	public final class JsBridge {
		@JavascriptInterface
		public void goback() {
			onBackPressed();
		}

		@JavascriptInterface
		public void jumpTo(String msg) {
			if (!showsOpenedSite()) {
				return;
			}
			Intent data = new Intent();
			// setResult does not finish the activity, and a later call replaces an earlier one:
			// giveReward then jumpTo leaves the caller with result 3 and the jumpTo message.
			data.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 77), msg);
			setResult(3, data);
		}
		@JavascriptInterface
		public void giveReward(String msg) {
			if (!showsOpenedSite()) {
				return;
			}
			Intent data = new Intent();
			// Same extra key that pageMessage reads for result code 2.
			data.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 169), msg);
			setResult(2, data);
		}
	}

	public class MainWebViewClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d(HexDecryptUtils.decrypt(new byte[]{}, 220), Base64DecryptUtils.decrypt(new byte[]{}, 231));
			errorLayout.setVisibility(View.GONE);
			if (url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 239))) {
				return false;
			}
			if (url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 65))) {
				return false;
			}

			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 31), uri);
				startActivity(intent);
			} catch (Exception e) {
				return false;
			}

			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The bridge now compares against the page being loaded: opened on host A and
			// navigated to host B, jumpTo and giveReward do nothing until a host-A page starts
			// again.
			pageUri = Uri.parse(url);
			Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 3), Base64DecryptUtils.decrypt(new byte[]{}, 213));
			errorLayout.setVisibility(View.GONE);
			if (loadingView != null) {
				loadingView.setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * API 23 overload; failures of subresources such as images or scripts return early so only
		 * a failed main page shows the error overlay.
		 */
		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			Log.d(HexDecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 111) + error);
			if (!request.isForMainFrame()) {
				return;
			}
			// The replacement loads below fire onPageStarted, which hides errorLayout again;
			// onPageFinished reads this flag to show it once more.
			errorState = 1;
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			if (view != null) {
				view.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 191));
				webView.loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 112)+HexDecryptUtils.decrypt(new byte[]{}, 17));
			}
			if (errorLayout != null) {
				errorLayout.setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * Legacy callback used by WebView below API 23; it reports main page failures only, so it
		 * needs no frame check.
		 */
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			Log.d(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 27) + description);
			errorState = 1;
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			if (view != null) {
				view.loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 181));
				webView.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 28)+HexDecryptUtils.decrypt(new byte[]{}, 205));
			}
			if (errorLayout != null) {
				errorLayout.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 245), Base64DecryptUtils.decrypt(new byte[]{}, 30));
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
		    if (errorState == 1) {
                if (errorLayout != null) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
		}

	}
	
	public class MainChromeClient extends WebChromeClient {
		
		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
			Log.d(HexDecryptUtils.decrypt(new byte[]{}, 40), Base64DecryptUtils.decrypt(new byte[]{}, 178));
            WebActivity.this.filePathCallback = filePathCallback;
            WebActivity.this.openFileChooser();
            return true;
        }

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 101), HexDecryptUtils.decrypt(new byte[]{}, 184) + newProgress);
			progress = newProgress;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			Log.d(HexDecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 67) + message);

			AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
			String titileMsg = Base64DecryptUtils.decrypt(new byte[]{}, 3);
			String confirmText = Base64DecryptUtils.decrypt(new byte[]{}, 221);
			// Texts are picked by the device language: one language code keeps the first pair,
			// every other language gets the second.
			if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 120))) {
				titileMsg = HexDecryptUtils.decrypt(new byte[]{}, 30);
				confirmText = Base64DecryptUtils.decrypt(new byte[]{}, 7);
			}
			b.setTitle(titileMsg).setMessage(message).setPositiveButton(confirmText , null);
			b.setOnKeyListener(new DialogInterface.OnKeyListener() {
				
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					Log.v(HexDecryptUtils.decrypt(new byte[]{}, 81), Base64DecryptUtils.decrypt(new byte[]{}, 180) + keyCode + Base64DecryptUtils.decrypt(new byte[]{}, 213) + event);
					return true;
				}
			});
			b.setCancelable(false);
			b.create().show();
			result.confirm();
			return true;
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			Log.d(HexDecryptUtils.decrypt(new byte[]{}, 126), HexDecryptUtils.decrypt(new byte[]{}, 162) + title);
			// The page title replaces the bar text only when the launching intent has no string,
			// or an empty one, under this key.
			String activityTitle = getIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 236));
			TextView center_title = (TextView) findViewById(R.id.w9_);
			if (activityTitle == null || activityTitle.length() == 0) {
				center_title.setText(title);
			}
		}
	}

	public class FileDownloadListener implements DownloadListener {

		public String url;
		public Dialog downloadDialog;

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
				long contentLength) {
			onDownloadRequest(url);
		}

		/**
		 * While a dialog is open, a new request only replaces url, so requesting A and then B
		 * before confirming downloads B. Confirm, cancel and back each set downloadDialog to null,
		 * which lets the next request open a fresh dialog.
		 */
		public final void onDownloadRequest(String url) {
			this.url = url;
			if (downloadDialog == null) {
				String title = HexDecryptUtils.decrypt(new byte[]{}, 151);
				String content = HexDecryptUtils.decrypt(new byte[]{}, 73);
				String confirm = Base64DecryptUtils.decrypt(new byte[]{}, 3);
				String cancel = HexDecryptUtils.decrypt(new byte[]{}, 117);
				if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 49))) {
					title = HexDecryptUtils.decrypt(new byte[]{}, 227);
					content = HexDecryptUtils.decrypt(new byte[]{}, 24);
					confirm = HexDecryptUtils.decrypt(new byte[]{}, 82);
					cancel = HexDecryptUtils.decrypt(new byte[]{}, 113);
				}
				downloadDialog = new AlertDialog.Builder(WebActivity.this).setTitle(title).setMessage(content).setPositiveButton(confirm , new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						runDownload(FileDownloadListener.this.url);
						downloadDialog = null;
					}
				}).setNegativeButton(cancel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						downloadDialog = null;
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						downloadDialog = null;
					}
				}).show();
				// Touching outside no longer closes the dialog, but back still cancels it through
				// onCancel.
				downloadDialog.setCanceledOnTouchOutside(false);
			}
		}

		public final void runDownload(String url) {
			DownloadInfo req = new DownloadInfo();
			req.flags = 0;
			req.preloadList = 0;
			req.alwaysPrompt = 1;
			// Same language rule as the dialogs: one language code picks the first title, every
			// other language the second.
			req.title = getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 147))
					? HexDecryptUtils.decrypt(new byte[]{}, 167)
					: Base64DecryptUtils.decrypt(new byte[]{}, 191);
			req.url = url;
			req.status = 0;
			// the download queue names the file after the address
			DownloadQueue adlistener = DownloadQueue.getInstance(getApplicationContext());
			DownloadQueue.EmptyPlaceholder adreq = new DownloadQueue.EmptyPlaceholder(req.url);
			String fileName = Base64DecryptUtils.decrypt(new byte[]{}, 145);
			final long currentTimeMillis = System.currentTimeMillis();
			// The current time in milliseconds is appended to a fixed prefix, so two downloads
			// started a millisecond apart still get different names.
			adreq.setName(fileName + currentTimeMillis);
			adlistener.addDownload(adreq);
		}

	}

	
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPackageName();
		setContentView(R.layout.n6e);
		loadingView = findViewById(R.id.ope);
		errorLayout = (RelativeLayout) findViewById(R.id.oaw);
		retryButton = (TextView) findViewById(R.id.fmb);
		errorLayout.setVisibility(View.GONE);

		TextView tv = (TextView) findViewById(R.id.yac);
		if(tv!=null&&!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 109))) {
			tv.setText(HexDecryptUtils.decrypt(new byte[]{}, 149));
		}

		webView = (WebView)findViewById(R.id.iwm);
		WebSettings mWebSettings=webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		mWebSettings.setDomStorageEnabled(true);
		mWebSettings.setAllowContentAccess(true);
		mWebSettings.setAllowFileAccess(true);
		// Each option from here to the zoom controls applies whatever the intent holds; the intent
		// only decides zoom, text zoom and the title bar below.
		mWebSettings.setAllowFileAccessFromFileURLs(true);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		mWebSettings.setLoadWithOverviewMode(true);
		mWebSettings.setDisplayZoomControls(false);

		// setMixedContentMode exists from API 21 and setSafeBrowsingEnabled from API 26, hence the
		// version checks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mWebSettings.setSafeBrowsingEnabled(true);
		}

		Intent intent = getIntent();
		// Keys match the ones newIntent writes: the address, the no-title flag, and the title,
		// which is read here as zoomControls.
		String url = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 86));
		String noneTitle = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 49));
		String zoomControls = intent.getStringExtra(HexDecryptUtils.decrypt(new byte[]{}, 172));

		// The title also decides zoom: either of two values turns on pinch zoom, and on-screen
		// buttons stay hidden because display controls were turned off above.
		if (!TextUtils.isEmpty(zoomControls)&&(zoomControls.equals(Base64DecryptUtils.decrypt(new byte[]{}, 50)) || zoomControls.equals(HexDecryptUtils.decrypt(new byte[]{}, 19)))) {
			mWebSettings.setBuiltInZoomControls(true);
		} else {
			mWebSettings.setBuiltInZoomControls(false);
		}

		int orientation = getResources().getConfiguration().orientation;
		if(orientation==Configuration.ORIENTATION_PORTRAIT){
			// Text zoom is the screen width over 860, rounded half-up to two decimals, times 250.
			// A 1080-pixel width gives 1.2558, then 1.26, then 315. A 720-pixel width gives
			// 0.8372, then 0.84, then 210.
			if (!TextUtils.isEmpty(zoomControls)&&zoomControls.equals(HexDecryptUtils.decrypt(new byte[]{}, 220))) {
				DisplayMetrics d2 = this.getResources().getDisplayMetrics();
				int width = d2.widthPixels;
				double number=(width)/860f;
				BigDecimal b = new BigDecimal(number);
				double doubleValue=b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				int textZoom=(int) (doubleValue*250);
				mWebSettings.setTextZoom(textZoom);
			}
		}

		if (url != null) {
			// siteUri is set only here, and pageUri starts equal to it so the bridge works before
			// the first onPageStarted.
			siteUri = pageUri = Uri.parse(url);
			webView.loadUrl(url);
		}else {
			String msg=HexDecryptUtils.decrypt(new byte[]{}, 160);
			if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 84))) {
				msg=HexDecryptUtils.decrypt(new byte[]{}, 35);
			}
			Toast.makeText(WebActivity.this, msg, Toast.LENGTH_SHORT).show();
			// finish does not end onCreate, so the setup below still runs with url null.
			finish();
		}

		// With no address the log line ends in "null".
		String log = Base64DecryptUtils.decrypt(new byte[]{}, 209) + url;
		Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 37), log);

		// Retry fades the button in, clears errorState and reloads the address from the intent,
		// not the page that failed after navigation.
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f);
				alpha.setDuration(300);
				alpha.start();
				if(webView != null) {
					errorLayout.setVisibility(View.GONE);

					if (!TextUtils.isEmpty(url)) {
						if (loadingView != null) {
							loadingView.setVisibility(View.VISIBLE);
						}
						errorState = 0;
						webView.loadUrl(url);
					}
				}
			}
		});

		webView.setWebViewClient(new MainWebViewClient());
		webView.setWebChromeClient(new MainChromeClient());
		webView.setDownloadListener(new FileDownloadListener());
		webView.addJavascriptInterface(new JsBridge(), Base64DecryptUtils.decrypt(new byte[]{}, 11));

		if (zoomControls != null) {
			TextView center_title = (TextView) findViewById(R.id.w9_);
			// Only presence is checked, so an empty title also replaces the bar text.
			center_title.setText(zoomControls);
		}

		// newIntent stores an empty string for the flag, so only non-null matters here. The close
		// button is removed and the WebView fills its parent below another view.
		if(noneTitle != null) {
			ImageButton close_button = (ImageButton) findViewById(R.id.itx);
			if(close_button != null) {
				ViewGroup group = (ViewGroup) close_button.getParent();
				if(group != null) {
					group.removeView(close_button);
				}

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				lp.addRule(RelativeLayout.BELOW, R.id.pi6);

				lp.setMargins(0, 0, 0, 0);

				webView.setLayoutParams(lp);
			}
		}
	}

	public boolean showsOpenedSite() {
		// Only hosts are compared, case-sensitively; scheme, port and path play no part, so two
		// pages on one host always pass.
		return siteUri != null && pageUri != null && TextUtils.equals(siteUri.getHost(), pageUri.getHost());
	}

	public void onFreegetButtonClick ( View v ) {
		// Result 2 with no data, so pageMessage returns null for it.
		this.setResult(2);
		this.finish();
	}

	public void onCloseButtonClick ( View v ) {
		this.onBackPressed();
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event)
	{
		// Back is consumed here and routed to onBackPressed, so it finishes the activity instead
		// of reaching WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@SuppressWarnings("deprecation")
	public final void openFileChooser()
    {
        Intent i = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 121));
        i.addCategory(Base64DecryptUtils.decrypt(new byte[]{}, 180));
        i.setType(Base64DecryptUtils.decrypt(new byte[]{}, 156));
        Intent chooser = Intent.createChooser(i, Base64DecryptUtils.decrypt(new byte[]{}, 12));
        // The chooser result comes back to onActivityResult under REQUEST_CODE_CHOOSE_FILE.
        startActivityForResult(chooser, REQUEST_CODE_CHOOSE_FILE);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(HexDecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 248)+requestCode+Base64DecryptUtils.decrypt(new byte[]{}, 151));
        if (resultCode==RESULT_OK) {
            if (requestCode!=REQUEST_CODE_CHOOSE_FILE || filePathCallback == null) {
                return;
            }
            // When the result carries no data the callback receives a one-element array holding
            // null, not a null array.
            Uri result = data == null ? null : data.getData();
            filePathCallback.onReceiveValue(new Uri[]{
                result
            });
        } else {
            if (resultCode!=RESULT_CANCELED || filePathCallback == null) {
                return;
            }
            // A null value tells WebView the choice was cancelled. Result codes other than OK and
            // cancelled return early and leave the callback pending.
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = null;
	}

	/** The page for the address (none: the page refuses to open), with its title, or without its title bar. */
	public static Intent newIntent(Context context, String url, String title, boolean noTitle) {
		Intent intent = new Intent(context, WebActivity.class);
		// An empty address is not stored, so onCreate reads null, shows the toast and finishes.
		if (!TextUtils.isEmpty(url)) {
			intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 86), url);
		}
		if (title != null) {
			intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 172), title);
		}
		if (noTitle) {
			intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 49), "");
		}
		return intent;
	}

	/** The message of the page's giveReward (result 2) or jumpTo (result 3); null for any other result. */
	public static String pageMessage(int resultCode, Intent data) {
		// Covers onFreegetButtonClick, which sets result 2 without data.
		if (data == null) {
			return null;
		}
		if (resultCode == 2) {
			return data.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 169));
		}
		return resultCode == 3 ? data.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 77)) : null;
	}
}
