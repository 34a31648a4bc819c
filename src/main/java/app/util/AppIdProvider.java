package app.util;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Method;
import java.util.UUID;

public class AppIdProvider {
    // Resolves the value by reflectively calling a static method that takes a Context.
    public static String getAppId(Context context) {
        String className = Base64DecryptUtils.decrypt(new byte[]{}, 12);
        String methodName = HexDecryptUtils.decrypt(new byte[]{}, 37);

        try {
            Class<?> aClass = Class.forName(className);
            Method method = aClass.getMethod(methodName, Context.class);
            Object invoke = method.invoke(null, context);
            String s = (String) invoke;
            try {
                AdLogger.d(HexDecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 161) + s);
            } catch (Exception ignored) {
            }
            return s;
        } catch (Exception ignored1) {
            return null;
        }
    }

    // A file name for a cache key (an image URL): the same for the same key, with no path separators.
    public static String toFileName(String key) {
        return UUID.nameUUIDFromBytes(key.getBytes()).toString();
    }
}
