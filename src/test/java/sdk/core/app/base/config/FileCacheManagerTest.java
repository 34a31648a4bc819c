/*
 * Checks that FileCacheManager.getInstance reads an ini file from the app's external files dir
 * into IniConfig.application. The file holds a section line built from a decrypted string, then a
 * [debug] section with one key. Only the first line may end up as a key in the map.
 */
package sdk.core.app.base.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.launch.AppGlobals;
import app.sdk.core.module.config.IniConfig;

@RunWith(RobolectricTestRunner.class)
public class FileCacheManagerTest {

    @Test
    public void theOverrideReadsItsIniFileFromTheExternalFilesDir() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before getInstance, so that call runs with the test application as its context.
        AppGlobals.context = app;
        File ini = new File(app.getExternalFilesDir(null), HexDecryptUtils.decrypt(new byte[]{}, 83));
        // a section line as the reader's (hidden) section pattern gives it, then plain lines
        try (FileWriter out = new FileWriter(ini)) {
            out.write(Base64DecryptUtils.decrypt(new byte[]{}, 100) + "\n[debug]\nswitch=1\n");
        }

        FileCacheManager.getInstance();

        assertTrue(IniConfig.application.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 100)));
        // Exactly one entry: the [debug] section and its switch line add nothing to this map.
        assertEquals(1, IniConfig.application.size());
    }
}
