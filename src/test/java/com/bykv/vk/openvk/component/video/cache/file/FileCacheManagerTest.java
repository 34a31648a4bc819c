/*
 * Initialises VideoCache and checks that its four folders exist. It then fills the primary folder
 * with files v0 to v4 of 10 to 14 bytes, with ascending modification times. With the primary limit
 * set to 4, clearCache deletes v1 and v2 but keeps the two newest and v0, which a registered
 * PreloadTask holds. The task map is a shared static, so the test empties it at the end.
 */
package com.bykv.vk.openvk.component.video.cache.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bykv.vk.openvk.component.video.api.cache.FileCacheApi;
import com.bykv.vk.openvk.component.video.api.cache.VideoCache;
import com.bykv.vk.openvk.component.video.api.model.CacheRequest;
import com.bykv.vk.openvk.component.video.cache.CacheDirConfig;
import com.bykv.vk.openvk.component.video.cache.core.preload.PreloadTask;
import com.bykv.vk.openvk.component.video.cache.core.preload.PreloadTaskSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileCacheManagerTest {
    @Test
    public void foldersAreMadeSizesReportedAndEachTrimmedToItsLimitKeepingFilesInUse() throws Exception {
        FileCacheApi cache = VideoCache.init(RuntimeEnvironment.getApplication());
        String[] dirs = {cache.getPrimaryDir(), cache.getSecondaryDir(), cache.getTertiaryDir(), cache.getQuaternaryDir()};
        for (String dir : dirs) {
            assertTrue(dir, new File(dir).isDirectory());
        }

        // clearCache reads this static limit when it runs.
        CacheDirConfig.primaryLimit = 4;
        String primary = cache.getPrimaryDir();
        for (int i = 0; i < 5; i++) {
            File video = new File(primary, "v" + i);
            try (FileOutputStream out = new FileOutputStream(video)) {
                out.write(new byte[10 + i]);
            }
            // Times rise with i, from 1,000,000 ms for v0 to 5,000,000 ms for v4, giving a fixed
            // age order: v4 is newest and v0 oldest.
            video.setLastModified(1_000_000L * (i + 1));
        }
        // v2 holds 10 + 2 = 12 bytes, so getCacheLength reports the file's size on disk.
        assertEquals(12, cache.getCacheLength(new CacheRequest(primary, "v2")));
        assertTrue(cache.isCached(new CacheRequest(primary, "v0")));
        assertFalse(cache.isCached(new CacheRequest(primary, "none")));
        // Marks v0 as in use, so it survives the trim even though it is the oldest; the key "in
        // use" only names the map entry.
        PreloadTaskSet.tasks.put("in use", new PreloadTask(new CacheRequest(primary, "v0")));

        cache.clearCache();

        // limit 4 keeps the two newest and the one a preload uses
        assertTrue(new File(primary, "v4").exists());
        assertTrue(new File(primary, "v3").exists());
        assertFalse(new File(primary, "v2").exists());
        assertFalse(new File(primary, "v1").exists());
        assertTrue(new File(primary, "v0").exists());
        // Empties the shared static task map for the tests that follow.
        PreloadTaskSet.tasks.clear();
    }
}
