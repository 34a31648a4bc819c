/*
 * Lays out a wide banner from an inflated layout. The ad image or media goes into a frame with a
 * 1.6 ratio, a background animation fills the banner, and a tap on the close image releases the
 * banner. buildDeviceInfo sizes the banner from the slot's screen type and may widen a container
 * found through AdManager2, keeping the old width in attributes. release puts that width back
 * before the base release runs.
 */
package app.ad.widget.view.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.jh.wxdj.mi.R;
import com.beldania.RatioFrameLayout;

import app.ad.widget.view.AdData;
import app.ad.widget.view.AdViewBinder;
import app.ad.widget.view.view.AdTemplateView;
import app.ad.widget.core.AdManager2;
import static app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx;

/**
 * 长图Banner(GIF)
 */
public class GifBannerAdView extends AdTemplateView {

    public ImageView iconView;

    public ImageView gifView;

    public View descView;

    /**
     * The ratio frame that receives the ad bitmap or media view.
     */
    public RatioFrameLayout closeView;

    //容器被加宽前的原始宽度，关闭时恢复
    public int attributes;

    public GifBannerAdView(@NonNull Context context, AdData AdListener2) {
        super(context, AdListener2);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        // The width wraps the bitmap while the height fills the frame, so FIT_CENTER scales the
        // image to the frame's height.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        closeView.addView(imageView, flp);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        closeView.addView(mediaView, flp);
    }

    @Override
    public void initViews() {
        // Inflating with a null parent means the root's layout attributes from the XML are not
        // applied; addView then gives it default params.
        descView = LayoutInflater.from(getContext()).inflate(R.layout.iqg, null);
        addView(descView);
        closeView = descView.findViewById(R.id.lgd);
        iconView = descView.findViewById(R.id.d0s);
        LinearLayout ggLogoLayout = descView.findViewById(R.id.bg6);
        gifView = descView.findViewById(R.id.xes);

        AdViewBinder.Builder adListener = new AdViewBinder.Builder(descView);
        adListener.setMediaId(R.id.lgd);
        adListener.setContainerId(R.id.bg6);
        listeners = adListener;

        // A 1.6 ratio in orientation 0 sizes the media frame from one side; the banner's own size
        // is set later by buildDeviceInfo.
        closeView.setRatio(1.6f);
        closeView.setScreenOrientation(0);
        Glide.with(getContext()).load(R.drawable.native_msg_gif_bg).into(gifView);
        setGGLogo(ggLogoLayout);

        //调试模式
        debugMode.add(descView);
        debugMode.add(closeView);

        //点击关闭
        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                release();
            }
        });
    }

    @Override
    public boolean buildDeviceInfo() {
        int screenType = currentActivity.getScreenType();
        // The height starts at 50dp. Screen type 8 gives a 100dp height and a 20dp close image
        // (100/5). Screen type 7 gives 80dp and 20dp (80/4). Any other value, including -1 when
        // the setting is absent, keeps 50dp and leaves the close image as it is.
        int dp = dpToPx(getContext(), 50);
        ViewGroup.LayoutParams lp = iconView.getLayoutParams();
        switch (screenType) {
            case 8:
                dp = dpToPx(getContext(), 100);
                lp.height = dp / 5;
                iconView.setLayoutParams(lp);
                break;
            case 7:
                dp = dpToPx(getContext(), 80);
                lp.height = dp / 4;
                iconView.setLayoutParams(lp);
                break;
            default:
                break;
        }

        // The width is always six times the height: 300dp, 480dp or 600dp for the three cases.
        int width = dp * 6;

        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(width, dp);
        flp.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(flp);

        ViewGroup.LayoutParams gifParams = gifView.getLayoutParams();
        gifParams.width = width;
        gifParams.height = dp;
        gifView.setLayoutParams(gifParams);

        ViewGroup containerLayout = AdManager2.getInstance().findView(Base64DecryptUtils.decrypt(new byte[]{}, 66));
        if (containerLayout != null) {
            ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
            //仅在容器较窄时加宽，并记录原宽度
            if (params.width > 0 && width > params.width) {
                this.attributes = params.width;
                params.width = width;
                containerLayout.setLayoutParams(params);
            }
        }
        return true;
    }

    @Override
    public String getAdUrl() {
        return Base64DecryptUtils.decrypt(new byte[] {}, 37);
    }


    @Override
    public void release() {
        ViewGroup containerLayout = AdManager2.getInstance().findView(HexDecryptUtils.decrypt(new byte[]{}, 14));
        // attributes is positive only after buildDeviceInfo widened the container, so the width is
        // restored only in that case.
        if (containerLayout != null && attributes > 0) {
            ViewGroup.LayoutParams params = containerLayout.getLayoutParams();
            params.width = attributes;
            containerLayout.setLayoutParams(params);
        }
        super.release();
    }
}
