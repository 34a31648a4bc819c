/*
 * Helpers for reading bundled APK assets. exists() splits a name into a directory part and a file
 * part, then looks for the file in the directory listing from the AssetManager. readAsset() uses
 * exists() as a guard and returns the whole asset as text. It returns an empty string when the
 * asset is absent or cannot be read.
 */
package app.core.util.runtime.net;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import app.core.util.runtime.base.BaseSingleton;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class AdRegistry extends BaseSingleton {

    public static boolean exists(String fileName, Context context) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        } else {
            AssetManager assetManager = context.getAssets();
            try {
                String[] names;
                String path = "";
                // If the separator is found at index 0 or not at all, path stays empty. The root
                // asset directory is then listed and the full name is matched as given.
                if (fileName.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 217)) > 0) {
                    path = fileName.substring(0, fileName.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{67}, 108)));
                    fileName = fileName.substring(fileName.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{1}, 46)) + 1, fileName.length());
                }
                // An IOException from listing is printed and falls through to false, the same
                // result as a missing asset.
                names = assetManager.list(path);
                if (names != null) {
                    for (String s : names) {
                        if (s.equals(fileName)) {
                            return true;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    public static String readAsset(String asset, Context context) {
        if (exists(asset, context)) {
            try {
                InputStream inputStream = context.getAssets().open(asset);
                // The buffer size is taken from available() and filled by a single read call.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                // From KitKat on, the StandardCharsets UTF-8 constant is used. Earlier versions
                // look the charset up by its name through Charset.forName.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    return new String(buffer, StandardCharsets.UTF_8);
                } else {
                    return new String(buffer, Charset.forName(Base64DecryptUtils.decrypt(new byte[]{}, 54)));
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }
}
