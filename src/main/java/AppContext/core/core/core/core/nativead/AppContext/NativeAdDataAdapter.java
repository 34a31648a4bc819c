/*
 * Presents one BaseAdInfo through the NativeAdData interface the app reads, renaming where the two
 * differ: summary becomes description, button name becomes button text, and target type becomes ad
 * type. With no info set, the plain getters return 0 or null. The app-detail getters return null
 * unless the info says it uses app elements.
 */
package AppContext.core.core.core.core.nativead.AppContext;

import com.miui.zeus.mimo.sdk.NativeAdData;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

public class NativeAdDataAdapter implements NativeAdData {



    /**
     * setAdInfo() assigns the reference, so later changes to the same info object show through
     * these getters.
     */
    public BaseAdInfo adInfo;



    public void setAdInfo(BaseAdInfo appInfo) {
        this.adInfo = appInfo;
    }



    @Override

    public int getAdType() {

        return adInfo != null ? adInfo.getTargetType() : 0;

    }



    @Override

    public int getAdStyle() {

        return adInfo != null ? adInfo.getAdStyle() : 0;

    }



    @Override

    public String getTitle() {

        return adInfo != null ? adInfo.getTitle() : null;

    }



    @Override

    public String getIconUrl() {

        return adInfo != null ? adInfo.getIconUrl() : null;

    }



    @Override

    public String getDesc() {

        return adInfo != null ? adInfo.getSummary() : null;

    }



    @Override

    public String getButtonText() {

        return adInfo != null ? adInfo.getButtonName() : null;

    }



    @Override

    public String getAdMark() {

        return adInfo != null ? adInfo.getAdMark() : null;

    }



    @Override

    public List<String> getImageList() {

        return adInfo != null ? adInfo.getImageList() : null;

    }



    @Override

    public String getVideoUrl() {

        return adInfo != null ? adInfo.getVideoUrl() : null;

    }



    @Override

    public String getAppPrivacy() {

        // Privacy, permission, name, version and developer are all gated on isUseAppElements(), so
        // an ad without app elements hides them even when the info holds values.
        if (!adInfo.isUseAppElements()) {

            return null;

        }

        return adInfo != null ? adInfo.getAppPrivacy() : null;

    }



    @Override

    public String getAppPermission() {

        if (!adInfo.isUseAppElements()) {

            return null;

        }

        return adInfo != null ? adInfo.getAppPermission() : null;

    }



    @Override

    public String getAppName() {

        if (!adInfo.isUseAppElements()) {

            return null;

        }

        return adInfo != null ? adInfo.getAppName() : null;

    }



    @Override

    public String getAppVersion() {

        if (!adInfo.isUseAppElements()) {

            return null;

        }

        return adInfo != null ? adInfo.getAppVersion() : null;

    }



    @Override

    public String getAppDeveloper() {

        if (!adInfo.isUseAppElements()) {

            return null;

        }

        return adInfo != null ? adInfo.getAppDeveloper() : null;

    }

}
