/*
 * Shows a native ad in a fixed box whose position and size come from four integer strings stored
 * in the ad slot. initViews, called from the superclass constructor, creates the root frame, the
 * ratio-keeping media container and the logo row, and binds their ids. buildDeviceInfo then fills
 * the root frame in order: media container, logo row, a GIF border and a close button, so each
 * later child draws over the earlier ones. It also gives this view its margins and size. The ad's
 * bitmap or media view is later added to the media container, and the close button calls release.
 */
package app.ad.widget.view.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;
import com.beldania.RatioFrameLayout;

import pl.droidsonroids.gif.GifImageView;

import app.ad.widget.view.AdData;
import app.ad.widget.view.AdViewBinder;
import app.ad.widget.view.view.AdTemplateView;
import static app.sdk.core.base.internal.util.device.DeviceUtils.dpToPx;

public class PositionedBoxAdView extends AdTemplateView {

    /**
     * No initializers, so the views that initViews assigns during the superclass constructor are
     * not reset afterwards.
     */
    public FrameLayout attributes;
    public RatioFrameLayout closeView;
    public LinearLayout descView;

    public PositionedBoxAdView(@NonNull Context context, @NonNull AdData ad) {
        super(context, ad);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // This local ImageView shadows the field; this.closeView is the RatioFrameLayout that
        // receives the bitmap.
        ImageView closeView = new ImageView(getContext());
        closeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeView.setImageBitmap(bitmap);
        this.closeView.addView(closeView, new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View view) {
        closeView.addView(view, new FrameLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initViews() {
        attributes = new FrameLayout(getContext());
        closeView = new RatioFrameLayout(getContext());
        descView = new LinearLayout(getContext());
        descView.setOrientation(LinearLayout.HORIZONTAL);

        // The lgd and bg6 ids must match the media and container ids given to the binder below. No
        // button id is bound in this template.
        attributes.setId(R.id.ny7);
        closeView.setId(R.id.lgd);
        descView.setId(R.id.bg6);

        // Only the root frame is added here; buildDeviceInfo adds its children.
        addView(attributes);
        debugMode.add(attributes);

        // The binder resolves its ids under the root frame, which holds both bound views.
        AdViewBinder.Builder holder = new AdViewBinder.Builder(attributes);
        holder.setMediaId(R.id.lgd);
        holder.setContainerId(R.id.bg6);
        listeners = holder;
    }

    @Override
    public boolean buildDeviceInfo() {
        // Each value must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise, and nothing here catches it. Go by use, not by name:
        // right becomes the left margin, taop the top margin, left the width and bottom the
        // height.
        int right = Integer.parseInt(currentActivity.getString(Base64DecryptUtils.decrypt(new byte[]{}, 167)));
        int taop = Integer.parseInt(currentActivity.getString(HexDecryptUtils.decrypt(new byte[]{}, 192)));
        int left = Integer.parseInt(currentActivity.getString(Base64DecryptUtils.decrypt(new byte[]{}, 186)));
        int bottom = Integer.parseInt(currentActivity.getString(HexDecryptUtils.decrypt(new byte[]{}, 205)));
        int margin = dpToPx(getContext(), 2.0f);
        int bottomHeight = dpToPx(getContext(), 15.0f);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(left, left * 6 / 5);
        //media View的大小
        params1.gravity = Gravity.CENTER;
        params1.setMargins(margin, margin, margin, margin);
        attributes.addView(closeView);


        // The source-and-logo row is pinned to the bottom-right corner of the box.
        FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        attributes.addView(descView, params3);
        setGGLogo(descView);


        // The GIF border fills the whole box and is added after the media and the row, so it is
        // drawn over both.
        GifImageView mImageView = new GifImageView(getContext());
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setBackgroundResource(R.drawable.native_msg_gif_border);
        attributes.addView(mImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // A 15dp close button with 2dp margins sits in the top-right corner. It is added last, so
        // it is topmost and gets the touch.
        ImageView closeView = new ImageView(getContext());
        closeView.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(bottomHeight, bottomHeight);
        params2.gravity = Gravity.TOP | Gravity.RIGHT;
        params2.setMargins(margin, margin, margin, margin);
        attributes.addView(closeView, params2);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // release cancels any animation, removes this view from its parent and reports the
                // close to the slot.
                release();
            }
        });

        //设置整体广告大小
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(left, bottom);
        params.topMargin = taop;
        params.leftMargin = right;
        setLayoutParams(params);
        setBackgroundColor(Color.WHITE);

        // The method always returns true, so the constructor always loads the ad material next.
        return true;
    }

    @Override
    public String getAdUrl() {
        // The template URL passed to showAd.
        return HexDecryptUtils.decrypt(new byte[]{}, 54);
    }
}
