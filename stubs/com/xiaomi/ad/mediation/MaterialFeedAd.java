// Stand-in (own code) for the feed ad that the Xiaomi mediation SDK fills from its servers: its
// content is the run's AdMaterial. Its media view draws the material's video, or else its image,
// as the SDK's media view draws the creative; a click on a registered view is the ad's click, and
// the registration is its exposure.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaterialFeedAd extends MMFeedAd {
    public MaterialFeedAd(Context context) {
        super(context);
    }

    private static String url(String key) {
        File file = AdMaterial.file(key);
        return file != null ? file.toURI().toString() : "";
    }

    @Override
    public String getTitle() {
        return AdMaterial.text("title");
    }

    @Override
    public String getDescription() {
        return AdMaterial.text("description");
    }

    @Override
    public String getCTAText() {
        return AdMaterial.text("cta");
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public MMAdImage getIcon() {
        return new MMAdImage(url("icon"));
    }

    @Override
    public List<MMAdImage> getImageList() {
        List<MMAdImage> images = new ArrayList<>();
        if (AdMaterial.file("image") != null) {
            images.add(new MMAdImage(url("image")));
        }
        return images;
    }

    @Override
    public View getVideoView(Context context) {
        File video = AdMaterial.file("video");
        if (video != null) {
            VideoView player = new VideoView(context);
            player.setVideoPath(video.getPath());
            player.start();
            return player;
        }
        File image = AdMaterial.file("image");
        if (image == null) {
            return null;
        }
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
        return view;
    }

    @Override
    public String getBrand() {
        return AdMaterial.text("brand");
    }

    @Override
    public void registerView(Context context, ViewGroup container, View adMarkView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams logoParams,
                             FeedAdInteractionListener interactionListener, FeedAdVideoListener videoListener) {
        super.registerView(context, container, adMarkView, clickViews, creativeViews, logoParams, interactionListener, videoListener);
        for (View view : clickViews) {
            view.setOnClickListener(v -> notifyAdClicked());
        }
        // Reported at once, even if the container never reaches the screen.
        notifyAdShown();
    }
}
