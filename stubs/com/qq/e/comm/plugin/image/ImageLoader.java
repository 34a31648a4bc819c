// Stand-in for the GDT ad SDK's image loader (outside code): hands the URL to the Glide
// stand-in and shows the bitmap in the view once it is there.
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.concurrent.Future;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView view) {
        Future<Bitmap> bitmap = Glide.with(view.getContext()).asBitmap().load(url).submit();
        new Thread(() -> {
            try {
                Bitmap image = bitmap.get();
                view.post(() -> view.setImageBitmap(image));
            } catch (Exception ignored) {
            }
        }).start();
    }
}
