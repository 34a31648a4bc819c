package ServiceLocator.BaseCache.widget.recycler.layout.manager;

import android.content.Context;
import android.widget.LinearLayout;

import com.bytedance.sdk.component.widget.recycler.RecyclerView;

/** The list layout: items one under the other. */
public class AdFacade extends RecyclerView.o {
    public AdFacade(Context context) {
    }

    @Override
    public int getOrientation() {
        return LinearLayout.VERTICAL;
    }
}
