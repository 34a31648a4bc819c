package SdkRoot.core.common.base.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reads a config folder of the app's assets: the text of each file in it, by file name. */
public final class AdConfigReader {
    private AdConfigReader() {
    }

    public static List<String> readConfigList(Context context, String folder) throws IOException {
        List<String> configs = new ArrayList<>();
        String[] names = context.getAssets().list(folder);
        if (names == null) {
            return configs;
        }
        Arrays.sort(names);
        for (String name : names) {
            try (InputStream in = context.getAssets().open(folder + "/" + name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                configs.add(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        }
        return configs;
    }
}
