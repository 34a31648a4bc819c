/*
 * Resolves Android resource ids by type and name within the app's own package, using the context
 * from AdConstants. Every id lookup goes through getIdentifier, and the other helpers only fix the
 * type argument, several of them taking it from a library decrypt call. A separate reflective
 * reader takes an int array from a class found by name under the app package.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.lang.reflect.Field;

public class AdDelegate {

    /**
     * The parameter order is type then name, the reverse of Resources.getIdentifier. The result is
     * 0 when no resource matches, so callers must treat 0 as not found.
     */
    public static int getIdentifier(String type, String name) {
        Context context = AdConstants.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getDrawableId(String name) {
        return getIdentifier("drawable", name);
    }

    // A view-tag key: the id resource of that name.
    public static int tagKey(String name) {
        return getIdentifier("id", name);
    }

    /**
     * The resource type comes from HexDecryptUtils.decrypt with 138 as its second argument. Each
     * getIdFor method below follows the same pattern with its own decoder and number.
     */
    public static int getIdForHexType138(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 138), name);
    }

    public static int getIdForBase64Type255(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 255), name);
    }

    public static int getIdForHexType4(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 4), name);
    }

    public static int getIdForBase64Type248(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 248), name);
    }

    public static int getIdForHexType121(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 121), name);
    }

    public static int getIdForBase64Type140(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 140), name);
    }

    public static int getIdForHexType184(String name) {
        return getIdentifier(HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 184), name);
    }

    public static int getIdForBase64Type196(String name) {
        return getIdentifier(Base64DecryptUtils.decrypt(/*<BASE64>*/new byte[]{}/*</BASE64>*/, 196), name);
    }

    // Reads a public static int[] field by name from a class named after the app's package.
    public static int[] getIntArrayField(Context context, String name) {
        try {
            String packageName = context.getPackageName();
            // The class name is the package name plus a decoded suffix. Any failure, such as a
            // missing class, a non-static field (get(null) throws) or a failed cast, is swallowed.
            Class<?> targetClass = Class.forName(packageName + HexDecryptUtils.decrypt(/*<HEX>*/new byte[]{}/*</HEX>*/, 118));
            Field[] fields = targetClass.getFields();
            for (Field field : fields) {
                if (TextUtils.equals(field.getName(), name)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (final Throwable ignored) {
        }
        // Reached when nothing matched or something threw. A matching field that holds null
        // returns null, not this empty array.
        return new int[0];
    }

    /**
     * Gives the same result as tagKey, an id-type lookup.
     */
    public static int resourceId(String name) {
        return tagKey(name);
    }
}
