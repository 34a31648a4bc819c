/*
 * Looks up and caches the device's public IP, city and country. load() skips the network when a
 * saved value is already in PrefsStore. Otherwise it issues one asynchronous GET, parses the JSON
 * body and writes the three fields to preferences. getIp() and getCity() only read those
 * preferences, so they return an empty string until a lookup has completed.
 */
package app.core.util.runtime.net;

import android.text.TextUtils;

import app.core.util.runtime.HttpCallbacks;
import app.core.util.runtime.SdkRoot.HttpResult;
import app.core.util.runtime.SdkRoot.HttpClientManager;
import app.core.util.runtime.common.PrefsStore;
import app.core.util.runtime.support.Logger2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

public class IpCityLocator {

    public static String TAG = "NetIpCityUtils";
    public static IpCityLocator instance;

    public static IpCityLocator getInstance() {
        if (instance == null) {
            instance = new IpCityLocator();
        }
        return instance;
    }

    public void load() {
        String savedData = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 124), "");
        if (TextUtils.isEmpty(savedData)) {
            HttpClientManager.getInstance().getAsync(Base64DecryptUtils.decrypt(new byte[]{}, 198), null, new HttpCallbacks.EventListener() {
                @Override
                public void onEvent(HttpResult sessionState) {
                    // An empty body writes nothing and only logs a warning, so the stored
                    // preferences stay as they were.
                    if (!TextUtils.isEmpty(sessionState.getBody())) {
                        try {
                            JSONObject obj = new JSONObject(sessionState.getBody());
                            // optString yields an empty string for a missing key, so an absent
                            // field is stored as empty instead of failing the parse.
                            String ip = obj.optString(HexDecryptUtils.decrypt(new byte[]{}, 215));
                            String city = obj.optString(HexDecryptUtils.decrypt(new byte[]{}, 255));
                            String country = obj.optString(Base64DecryptUtils.decrypt(new byte[]{}, 76));
                            PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 222), city);
                            PrefsStore.putString(HexDecryptUtils.decrypt(new byte[]{}, 5), ip);
                            PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 206), country);
                            Logger2.log(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 163) + city + HexDecryptUtils.decrypt(new byte[]{}, 41) + ip + Base64DecryptUtils.decrypt(new byte[]{}, 1) + country);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 160) + e.getMessage());
                        }
                    } else {
                        Logger2.warn(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 103));
                    }
                }
            }, HexDecryptUtils.decrypt(new byte[]{}, 248));
        }
    }

    public String getIp() {
        // Reads the same key that load() writes the IP under, and returns an empty string before
        // any lookup has stored it.
        return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 5), "");
    }

    public String getCity() {
        // Reads the key that load() writes the city under. The country is stored too but has no
        // getter in this class.
        return PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 222), "");
    }
}
