package AppContext.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.EmptyPlaceholder.startup;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

public class AdInfo implements EmptyPlaceholder {

    @Override
    public boolean shouldInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        LandingPageSDK.init(application);
    }

}
