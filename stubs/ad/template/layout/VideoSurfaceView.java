// Stand-in for the mimo ad SDK's video surface (outside code, its player): a plain SurfaceView that
// the video templates put in their image/video container.
package ad.template.layout;

import android.content.Context;

public class VideoSurfaceView extends android.view.SurfaceView {
    public VideoSurfaceView(Context context) {
        super(context);
    }
}
