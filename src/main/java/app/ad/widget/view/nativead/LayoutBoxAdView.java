/*
 * Places a native ad as three overlapping layers inside one container, positioned from a JSON
 * layout stored in the ad slot. The superclass constructor first calls initViews, which creates
 * the layers, gives them the ids the binder expects and builds the binder. It then calls
 * buildDeviceInfo, which reads the JSON, sizes this view to the bounding box of all three
 * rectangles and offsets each layer inside that box. The ad's bitmap or media view is later added
 * to descView through setImageViewParams or setMediaViewParams, and a source-and-logo row sits at
 * descView's bottom-right corner.
 */
package app.ad.widget.view.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.jh.wxdj.mi.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.util.runtime.support.Logger2;
import app.ad.widget.view.AdData;
import app.ad.widget.view.AdViewBinder;
import app.ad.widget.view.view.AdTemplateView;

public class LayoutBoxAdView extends AdTemplateView {

    /**
     * None of these fields has an initializer, so the views assigned by initViews while the
     * superclass constructor runs are not reset when this class's own field initialization runs
     * afterwards; adding "= null" to any of them would wipe that view.
     */
    public LinearLayout actionListeners;

    public View attributes;

    public FrameLayout descView;

    public TextView iconView;

    public FrameLayout closeView;

    public LayoutBoxAdView(@NonNull Context context, AdData builder) {
        super(context, builder);
        // This runs only after the superclass constructors have already called initViews,
        // buildDeviceInfo and setAdResources, so the template is fully built when this log line is
        // written.
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 0xd3), HexDecryptUtils.decrypt(new byte[]{}, 0xae) + builder);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // FIT_CENTER keeps the bitmap's aspect ratio, so the image is letterboxed inside the ad
        // rectangle that buildDeviceInfo gave descView.
        ImageView tipView = new ImageView(getContext());
        tipView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tipView.setId(R.id.wtf);
        tipView.setImageBitmap(bitmap);
        // The media view fills descView, so its size is the ad rectangle from the layout JSON, or
        // descView's default size when no layout was parsed.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        descView.addView(tipView,params);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        descView.addView(mediaView,params);
    }

    @Override
    public void initViews() {
        // Child order sets drawing order: descView goes in first, so the attributes and iconView
        // layers are drawn over the ad. closeView wraps its content, so its size comes from the
        // layout params that buildDeviceInfo sets on the three layers.
        descView = new FrameLayout(getContext());
        attributes = new View(getContext());
        iconView = new TextView(getContext());
        closeView = new FrameLayout(getContext());
        actionListeners = new LinearLayout(getContext());
        actionListeners.setOrientation(LinearLayout.HORIZONTAL);
        closeView.addView(descView);
        closeView.addView(attributes);
        closeView.addView(iconView);
        addView(closeView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT));
        // These ids must match the ones given to the binder in AdarticleHolder (lgd as media, hh8
        // as button, bg6 as container); changing an id in one place and not the other breaks the
        // binding.
        descView.setId(R.id.lgd);
        attributes.setId(R.id.ny7);
        iconView.setId(R.id.hh8);
        // Both overlay layers start transparent, so a layer whose color is missing from the layout
        // JSON does not hide the ad underneath it.
        attributes.setBackgroundColor(Color.TRANSPARENT);
        iconView.setBackgroundColor(Color.TRANSPARENT);

        actionListeners.setId(R.id.bg6);
        // The binder is built last, after every id it refers to has been assigned.
        AdarticleHolder();
    }

    private void AdarticleHolder(){
        // The binder is rooted at the inner closeView, not at this view, so the ids it resolves
        // are looked up among closeView's descendants.
        AdViewBinder.Builder holder = new AdViewBinder.Builder(closeView);
        holder.setButtonId(R.id.hh8);
        holder.setMediaId(R.id.lgd);
        holder.setContainerId(R.id.bg6);
        // Stored in the base-class listeners field; showIfReady and the image-load callback in
        // AdTemplateView pass it to debugMode to attach the ad.
        listeners =  holder;
    }

    @Override
    public boolean buildDeviceInfo() {
        try {
            // The layout is a JSON string read from the slot. A JSONException skips all of the
            // positioning below, but the logo row and click views after the catch are still set
            // up, and the method still returns true.
            String layoutInfo = currentActivity.getString(Base64DecryptUtils.decrypt(new byte[]{}, 0x77));
            JSONObject object = new JSONObject(layoutInfo);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 0x6e), HexDecryptUtils.decrypt(new byte[]{}, 0xe9) + layoutInfo);
            // item is the ad rectangle. The array's first entry is the logo layer and its optional
            // second entry is the text layer; positioning happens only when item exists and the
            // array is not empty.
            JSONObject item = object.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 0xdb));
            JSONArray array  = object.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 0x69));
            if (array != null && array.length() > 0 && item != null) {
                JSONObject img;
                JSONObject txt ;
                img = array.optJSONObject(0);
                txt = null;
                if (array.length() > 1) {
                    txt = array.optJSONObject(1);
                    if(txt != null){
                        // A color is applied only when the string is non-empty and contains the
                        // marker substring; otherwise the layer stays transparent.
                        String bgColor = txt.optString(HexDecryptUtils.decrypt(new byte[]{}, 0xc0));
                        if(!TextUtils.isEmpty(bgColor) && bgColor.contains(HexDecryptUtils.decrypt(new byte[]{}, 0x62)))
                            iconView.setBackgroundColor(Color.parseColor(bgColor));
                    }
                }
                String bgColor = img.optString(Base64DecryptUtils.decrypt(new byte[]{}, 0xd4));
                if(!TextUtils.isEmpty(bgColor) && bgColor.contains(HexDecryptUtils.decrypt(new byte[]{}, 0x26)))
                    attributes.setBackgroundColor(Color.parseColor(bgColor));
                // optInt returns 0 for a missing key, so an absent coordinate or size falls back
                // to the origin or to zero.
                int leftLogo = img.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 0xd7));
                int topLogo = img.optInt(HexDecryptUtils.decrypt(new byte[]{}, 0x28));
                int logoW = img.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 0xb8));
                int logoH = img.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 0xa6));
                int rightLogo = leftLogo + logoW;
                int bottomLogo = topLogo + logoH;

                //没有第二项时沿用logo的位置和大小
                int leftImg = leftLogo;
                int topImg = topLogo;
                int imgW = logoW;
                int imgH = logoH;
                int rightImg = rightLogo;
                int bottomImg = bottomLogo;
                // With a second entry, the text layer takes its own rectangle. Without one, it
                // keeps the logo's rectangle and fully overlaps it.
                if (txt != null) {
                    leftImg = txt.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 0xfd));
                    topImg = txt.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 0xf7));
                    imgW = txt.optInt(HexDecryptUtils.decrypt(new byte[]{}, 0x02));
                    imgH = txt.optInt(HexDecryptUtils.decrypt(new byte[]{}, 0x46));
                    rightImg = leftImg + imgW;
                    bottomImg = topImg + imgH;
                }

                int leftAd = item.optInt(HexDecryptUtils.decrypt(new byte[]{}, 0x22));
                int topAd = item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 0xf5));
                int adW = item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 0x80));
                int adH = item.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 0xaa));
                int rightAd = leftAd + adW;
                int bottomAd = topAd + adH;

                // The template is the union of the three rectangles. Example: logo at (10,20)
                // sized 100x50 ends at (110,70); the text layer copies it; ad at (0,40) sized
                // 200x100 ends at (200,140); the union runs from (0,20) to (200,140), so w=200 and
                // h=120.
                int leftParent = Math.min(Math.min(leftLogo, leftImg), leftAd);
                int topParent = Math.min(Math.min(topLogo, topImg), topAd);
                int rightParent = Math.max(Math.max(rightLogo, rightImg), rightAd);
                int bottomParent = Math.max(Math.max(bottomLogo, bottomImg), bottomAd);
                int w = rightParent - leftParent;
                int h = bottomParent - topParent;
                //设置主view的位置
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                // Margins place the template's top-left corner at the union's origin inside its
                // parent.
                params.topMargin = topParent;
                params.leftMargin = leftParent;
                setLayoutParams(params);

                //设置logo的位置
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(logoW, logoH);
                // Each layer is offset from the union's origin. In the example the logo gets top
                // 20-20=0 and left 10-0=10, and the ad gets top 40-20=20 and left 0.
                params1.topMargin = topLogo - topParent;
                params1.leftMargin = leftLogo - leftParent;
                attributes.setLayoutParams(params1);

                //设置图片的位置
                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(imgW, imgH);
                params2.topMargin = topImg - topParent;
                params2.leftMargin = leftImg - leftParent;
                iconView.setLayoutParams(params2);

                //设置广告view的位置
                FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(adW, adH);
                params3.topMargin = topAd - topParent;
                params3.leftMargin = leftAd - leftParent;
                descView.setLayoutParams(params3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This runs whether or not the JSON parsed. Because buildDeviceInfo runs before
        // setAdResources, the row becomes descView's first child, and the image or media view is
        // added after it.
        FrameLayout.LayoutParams tips_params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tips_params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        descView.addView(actionListeners,tips_params);
        // setGGLogo fills the row with the title label, if any, and the logo image.
        setGGLogo(actionListeners);
        // The three layers are registered as the views handed to backStack.attach when debugMode
        // mounts the ad.
        debugMode.add(attributes);
        debugMode.add(descView);
        debugMode.add(iconView);
        // The method always returns true, so the constructor always goes on to setAdResources.
        return true;
    }

    @Override
    public String getAdUrl() {
        // The template URL that showIfReady and the image callback pass to showAd.
        return HexDecryptUtils.decrypt(new byte[]{}, 0xc6);
    }
}
