/*
 * Builds the banner from an ad info: createContent picks the content, and an inner frame holds it
 * with a close mark at its top end. setViewListener must come before setAdInfo, because both a
 * render fail and a render success go straight to the listener. getBannerRoot returns the inner
 * frame, and destroy drops it.
 */
package internal.common.common.common.common.internal.common.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ad.event.sdk.core.base.report.ViewEventInfo;

// The banner ad's view: the ad's cached image (or, without one, its title) with a close button.
// A click on the ad and on the close button go to its listener, as does the end of rendering.
public class BannerView extends FrameLayout {
    public interface ViewListener {
        void onViewRenderSuccess(BannerView view);

        void onViewRenderFail();

        void onViewClick(View view, ViewEventInfo extras);

        void onViewClose();
    }

    private ViewListener listener;
    private FrameLayout root;

    public BannerView(Context context) {
        super(context);
    }

    public void setViewListener(ViewListener listener) {
        this.listener = listener;
    }

    /**
     * Each call adds a new inner frame on top of any earlier one, so call destroy first to start
     * empty.
     */
    public void setAdInfo(BaseAdInfo info) {
        View content = createContent(info);
        if (content == null) {
            listener.onViewRenderFail();
            return;
        }
        root = new FrameLayout(getContext());
        root.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // A click anywhere on the inner frame counts as an ad click, and the event info passed is
        // always null.
        root.setOnClickListener(view -> listener.onViewClick(view, null));
        TextView close = new TextView(getContext());
        close.setText("×");
        // The close mark has its own click listener, so a tap on it consumes the click and reaches
        // onViewClose only, not onViewClick.
        close.setOnClickListener(view -> listener.onViewClose());
        root.addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Success is reported only after the frame is added, with this BannerView as the argument.
        listener.onViewRenderSuccess(this);
    }

    /**
     * Prefers the decoded local image. It falls back to the title when the path is empty or
     * decodeFile gives null because the file can't be decoded, and returns null when there is no
     * title either.
     */
    private View createContent(BaseAdInfo info) {
        Bitmap image = TextUtils.isEmpty(info.getImgLocalPath()) ? null : BitmapFactory.decodeFile(info.getImgLocalPath());
        if (image != null) {
            ImageView imageView = new ImageView(getContext());
            // The view resizes to the bitmap's aspect ratio, so the wrap-content height follows
            // the image.
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(image);
            return imageView;
        }
        if (!TextUtils.isEmpty(info.getTitle())) {
            TextView title = new TextView(getContext());
            title.setText(info.getTitle());
            return title;
        }
        return null;
    }

    public View getBannerRoot() {
        return root;
    }

    /**
     * Removes every child and the root reference; after this, getBannerRoot returns null until
     * setAdInfo runs again.
     */
    public void destroy() {
        removeAllViews();
        root = null;
    }
}
