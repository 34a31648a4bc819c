/*
 * Shows a native ad as a full media frame with its logo, plus a separate bottom bar holding the
 * title, description, button and icon. initViews inflates both layouts, fills the texts and
 * registers all their ids in one AdViewBinder, but adds only the main layout to this view. The bar
 * is returned by getBottomView, and since shouldShowBottom is true, AdViewFactory places it at the
 * foot of the screen. setImageViewParams draws the bitmap over a cropped copy of itself and also
 * puts it in the bar's icon. setMediaViewParams adds the media view and loads the icon from the
 * image URL with Glide.
 */
package app.ad.widget.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.jh.wxdj.mi.R;
import com.beldania.RatioFrameLayout;

import app.core.util.runtime.image.ImageCache;
import sdk.data.core.internal.common.util.DebugLog;
import app.ad.widget.view.AdData;
import app.ad.widget.view.AdViewBinder;
import app.ad.widget.view.view.AdTemplateView;

public class BannerWithBarAdView extends AdTemplateView {

    /**
     * The logo image in the main layout.
     */
    private ImageView rootView;
    /**
     * The RGB_565 copy of the ad bitmap, or the fetched background; recycled in release.
     */
    private Bitmap attributes;
    /**
     * The media frame, R.id.us_ in the main layout.
     */
    private RatioFrameLayout descView;
    /**
     * The icon in the bottom bar.
     */
    private ImageView iconView;
    /**
     * The inflated main layout and the binder's root view.
     */
    private View closeView;
    private RelativeLayout bottomView;
    private static final String TAG = BannerWithBarAdView.class.getSimpleName();
    private View.OnClickListener clickListener;

    public BannerWithBarAdView(@NonNull Context context, AdData adItemData) {
        super(context, adItemData);
    }

    public RelativeLayout getBottomView(){
        return bottomView;
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.wtf);
        // The same bitmap also fills the bar's icon.
        iconView.setImageBitmap(bitmap);
        //设置imageView的宽高
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        FrameLayout.LayoutParams tempParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        tempParams.gravity = Gravity.CENTER;
        //判断宽高小于150时，用原始宽高
        if (width < 150 || height < 150) {
            tempParams.width = width;
            tempParams.height = height;
        }
        //复制位图用作背景
        attributes = bitmap.copy(Bitmap.Config.RGB_565, true);
        // The background goes in first, then the image, so the image is drawn above the cropped
        // background and its overlay.
        setupBackground(descView, attributes);
        descView.addView(imageView, tempParams);
    }

    @Override
    public void setMediaViewParams(View adMediaView) {
        // No background is drawn on this path; the frame holds only the media view.
        descView.addView(adMediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (!TextUtils.isEmpty(getImageUrl())) {
            // Glide loads into the icon asynchronously; without an image URL the icon stays as the
            // layout left it.
            Glide.with(adMediaView.getContext()).load(getImageUrl()).into(iconView);
        }
    }

    @Override
    public void initViews() {
        // Inflated with no parent; its size comes from the params given to addView at the end.
        closeView = View.inflate(getContext(), R.layout.x08, null);

        AdViewBinder.Builder holder = new AdViewBinder.Builder(closeView);
        holder.setMediaId(R.id.us_);
        this.listeners = holder;
        descView = closeView.findViewById(R.id.us_);
        rootView = closeView.findViewById(R.id.f30);

        // Inflated but never added to this view; AdViewFactory adds it to the host separately.
        bottomView = (RelativeLayout) View.inflate(getContext(), R.layout.pos, null);
        TextView adTitle = bottomView.findViewById(R.id.tv_tittle);
        iconView = bottomView.findViewById(R.id.xc7);
        holder.setTitleId(R.id.tv_tittle);
        TextView adDesc = bottomView.findViewById(R.id.tv_desc);
        holder.setDescId(R.id.tv_desc);
        TextView adButton = bottomView.findViewById(R.id.tv_btn);
        holder.setButtonId(R.id.tv_btn);
        holder.setMediaId(R.id.us_);

        //设置内容
        adTitle.setText(backStack.getTitle());
        adDesc.setText(backStack.getDescription());
        adButton.setText(backStack.getButtonText());

        // Only the bar's three text views go into the inherited list; the media frame does not.
        debugMode.add(adTitle);
        debugMode.add(adDesc);
        debugMode.add(adButton);

        // Without a logo bitmap the layout's own image stays.
        if (backStack.getLogo() != null) {
            rootView.setImageBitmap(backStack.getLogo());
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(closeView, layoutParams);
    }

    //设置背景
    private void setupBackground(RatioFrameLayout layout, Bitmap bitmap) {
        // Three cases like BannerAdView.loadImage: a given bitmap is drawn with CENTER_CROP so it
        // fills the frame without stretching, a URL is fetched into an empty centred view, and
        // with neither the frame gets a flat colour. Both image cases stack the fty overlay on
        // top.
        if (bitmap != null) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            ImageView imageView = createImageView(getContext(), bitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView imageView1 = new ImageView(getContext());
            imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView1.setImageResource(R.drawable.fty);
            layout.addView(imageView1, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String sn = getImageUrl();
            if (!TextUtils.isEmpty(sn)) {

                ImageView tempView = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                layout.addView(tempView, params);

                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(R.drawable.fty);
                layout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(sn, new ImageCache.ImageLoadCallback() {
                    @Override
                    public void onBitmap(String url, Bitmap bitmap) {
                        // Without a slot the fetched bitmap is dropped and the view stays empty.
                        if (currentActivity == null) {
                            DebugLog.logError(Base64DecryptUtils.decrypt(new byte[]{}, 149), Base64DecryptUtils.decrypt(new byte[]{}, 172));
                            return;
                        }

                        // A null bitmap paints a fixed colour instead of an image.
                        if (bitmap == null) {
                            DebugLog.logInfo(TAG, HexDecryptUtils.decrypt(new byte[]{}, 45));
                            layout.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 250)));
                            return;
                        }
                        DebugLog.logInfo(TAG, HexDecryptUtils.decrypt(new byte[]{}, 223));
                        // The fetched bitmap replaces the field, so release recycles it.
                        attributes = bitmap;
                        tempView.setImageBitmap(attributes);
                    }

                    @Override
                    public void onError(String url, String error) {
                        // Without a slot the error is only logged, and the background colour is
                        // not set.
                        if (currentActivity == null) {
                            DebugLog.logError(HexDecryptUtils.decrypt(new byte[]{}, 129), HexDecryptUtils.decrypt(new byte[]{}, 98));
                            return;
                        }
                        DebugLog.logInfo(TAG, HexDecryptUtils.decrypt(new byte[]{}, 50) + error);
                        layout.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 82)));
                    }
                });
            } else {
                layout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 63)));
            }
        }
        DebugLog.logInfo(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 237));
    }

    @Override
    public String getAdUrl() {
        return HexDecryptUtils.decrypt(new byte[]{}, 27);
    }

    @Override
    public boolean shouldShowBottom() {
        // Makes AdViewFactory.show place getBottomView's bar at the bottom of the screen.
        return true;
    }

    @Override
    public void release() {
        // Reads the slot's ad id before the base release, so currentActivity must still be set
        // here; a null slot throws.
        DebugLog.logError(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 38) + currentActivity.getAdId());
        super.release();
        // Recycled only if not already recycled; nulling the field makes a repeat call skip it.
        if (attributes != null && !attributes.isRecycled()) {
            attributes.recycle();
            attributes = null;
        }
    }
}
