package sdk.core.app.base.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.app.util.DeviceInfoUtils;

import java.util.HashMap;

public class AdListener {

    public static void init() {

    }

    public static void buildReport(HashMap map) {
        StringBuilder builder = new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 224));
        builder.append(DeviceInfoUtils.getMapValue(map, HexDecryptUtils.decrypt(new byte[]{}, 253)));
        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 62));
        builder.append(DeviceInfoUtils.getMapValue(map, Base64DecryptUtils.decrypt(new byte[]{}, 252)));
        builder.append(HexDecryptUtils.decrypt(new byte[]{}, 117));
        builder.append(DeviceInfoUtils.getMapValue(map, Base64DecryptUtils.decrypt(new byte[]{}, 42)));
        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 58));
        builder.append(DeviceInfoUtils.getMapValue(map, HexDecryptUtils.decrypt(new byte[]{}, 1)));
        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 200));
        builder.append(DeviceInfoUtils.getMapValue(map, HexDecryptUtils.decrypt(new byte[]{}, 138)));
        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 146));
        builder.append(DeviceInfoUtils.getMapValue(map, Base64DecryptUtils.decrypt(new byte[]{}, 219)));
        builder.append(Base64DecryptUtils.decrypt(new byte[]{}, 168));
        builder.append(DeviceInfoUtils.formatTime(System.currentTimeMillis(), HexDecryptUtils.decrypt(new byte[]{}, 72)));
    }
}
