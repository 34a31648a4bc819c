/*
 * Manages a video file cache kept in four subdirectories under one root path: it reports whether a
 * requested file exists and how long it is, and trims subdirectories that hold too many files.
 * setRootDir has to be called before any directory getter, because each getter builds its path
 * from rootDir on first use and then keeps it. clearCache lists the four directories with their
 * count limits from CacheDirConfig and collects the paths of files that the requests in
 * PreloadType.tasks and PreloadTaskSet.tasks refer to. It then hands each full directory to
 * trimOldFiles, which deletes the older files that are not in that set.
 */
package com.bykv.vk.openvk.component.video.cache.file;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bykv.vk.openvk.component.video.api.cache.CacheDirInfo;
import com.bykv.vk.openvk.component.video.api.cache.FileCacheApi;
import com.bykv.vk.openvk.component.video.api.log.VideoLog;
import com.bykv.vk.openvk.component.video.api.model.CacheRequest;
import com.bykv.vk.openvk.component.video.cache.CacheDirConfig;
import com.bykv.vk.openvk.component.video.cache.core.PreloadType;
import com.bykv.vk.openvk.component.video.cache.core.preload.PreloadTask;
import com.bykv.vk.openvk.component.video.cache.core.preload.PreloadTaskSet;
import com.bykv.vk.openvk.component.video.cache.util.VideoFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileCacheManager implements FileCacheApi {

    /**
     * Set only through setRootDir; the four directory paths below start null and are filled in
     * lazily by their getters.
     */
    public String rootDir ;
    public String primaryDir;
    public String secondaryDir ;
    public String tertiaryDir;
    public String quaternaryDir ;

    /**
     * Subdirectory names, one per directory, each appended to rootDir with a separator.
     */
    public String primaryDirName = Base64DecryptUtils.decrypt(new byte[]{}, 111);
    public String secondaryDirName = HexDecryptUtils.decrypt(new byte[]{}, 93);
    public String tertiaryDirName = HexDecryptUtils.decrypt(new byte[]{}, 120);
    public String quaternaryDirName = Base64DecryptUtils.decrypt(new byte[]{}, 198);

    /**
     * Everything starts null, so no directory is created until a getter is first called.
     */
    public FileCacheManager() {
        this.rootDir = null ;
        this.primaryDir = null ;
        this.secondaryDir = null ;
        this.tertiaryDir = null ;
        this.quaternaryDir = null ;
    }

    @Override
    public void setRootDir(String rootDir) {
        this.rootDir = rootDir ;
    }

    @Override
    public String getPrimaryDir() {
        // The first call fixes the path, so a later setRootDir does not move a directory whose
        // path has already been built.
        if(primaryDir == null) {
            primaryDir = rootDir + File.separator + primaryDirName;
            File primaryDirFile = new File(primaryDir);
            if (!primaryDirFile.exists()) {
                primaryDirFile.mkdirs() ;
            }
        }
        return primaryDir ;
    }

    @Override
    public String getSecondaryDir() {
        // Same lazy build-and-create pattern as getPrimaryDir, for the secondary name.
        if(secondaryDir == null) {
            secondaryDir = rootDir + File.separator + secondaryDirName;
            File secondaryDirFile = new File(secondaryDir);
            if (!secondaryDirFile.exists()) {
                secondaryDirFile.mkdirs();
            }
        }
        return secondaryDir ;
    }

    @Override
    public String getTertiaryDir() {
        // Same lazy pattern, for the tertiary name.
        if(tertiaryDir == null) {
            tertiaryDir = rootDir + File.separator + tertiaryDirName;
            File tertiaryDirFile = new File(tertiaryDir);
            if (!tertiaryDirFile.exists()) {
                tertiaryDirFile.mkdirs();
            }
        }
        return tertiaryDir ;
    }

    @Override
    public String getQuaternaryDir() {
        // Same lazy pattern, for the quaternary name.
        if(quaternaryDir == null) {
            quaternaryDir = rootDir + File.separator + quaternaryDirName;
            File quaternaryDirFile = new File(quaternaryDir);
            if (!quaternaryDirFile.exists()) {
                quaternaryDirFile.mkdirs();
            }
        }
        return quaternaryDir ;
    }

    @Override
    public long getCacheLength(CacheRequest request) {
        // TextUtils.isEmpty treats null as empty, so a request without a directory or file name
        // reports length 0 without touching the disk.
        if(TextUtils.isEmpty(request.getDirPath()) || TextUtils.isEmpty(request.getFileName())) {
            return 0;
        }
        long cacheLength = VideoFileUtils.getFileLength(request.getDirPath(),request.getFileName());
        return cacheLength ;
    }

    @Override
    public boolean isCached(CacheRequest request) {
        // A missing directory or file name counts as not cached.
        if(TextUtils.isEmpty(request.getDirPath()) || TextUtils.isEmpty(request.getFileName())) {
            return false ;
        }
        // Checks only that this exact directory and file name exist, not their size.
        File file = new File(request.getDirPath() , request.getFileName());
        return file.exists();
    }

    @Override
    public synchronized void clearCache() {
        VideoLog.debug(Base64DecryptUtils.decrypt(new byte[]{}, 215));
        VideoLog.debug(rootDir);
        List<CacheDirInfo> cacheDirInfoList = buildCacheDirInfos();
        // Trimming runs only on API level 23 and above; on older levels the method only logs.
        if (Build.VERSION.SDK_INT >= 23) {
            Set<String> preloadPaths = null;
            for (CacheDirInfo cacheDirInfo : cacheDirInfoList) {
                File[] files = cacheDirInfo.getFiles();
                // listFiles gives null for a missing or unreadable directory, and that entry is
                // skipped.
                if (files == null) {
                    continue;
                }
                // A directory is trimmed only once its file count reaches its limit.
                if (files.length < cacheDirInfo.getMaxCount()) {
                    continue;
                }
                // The set of files in use is built at most once per clear, and only if some
                // directory is full.
                if (preloadPaths == null) {
                    preloadPaths = collectActivePaths();
                }
                // Example: with limit 10 and 12 files, indexToKeep is 8, so after sorting newest
                // first, indexes 8 to 11 are deleted unless in use, leaving 8 files.
                int indexToKeep = cacheDirInfo.getMaxCount() - 2;
                // Limits of 0 or 1 give a negative index, which is raised to 0, so every file
                // becomes a candidate for deletion.
                if (indexToKeep < 0) {
                    indexToKeep = 0;
                }
                trimOldFiles(cacheDirInfo.getFiles(), indexToKeep, preloadPaths);
            }
        }
    }

    /**
     * Calls the getters, which create any missing directory, so listFiles usually returns an
     * array. The list order is primary, tertiary, secondary, quaternary.
     */
    private List<CacheDirInfo> buildCacheDirInfos() {

        List<CacheDirInfo> cacheDirInfoList = new ArrayList<>();

        File[] primaryFiles = new File(getPrimaryDir()).listFiles();
        int maxFileCount = CacheDirConfig.getPrimaryLimit();
        CacheDirInfo primaryCacheDirInfo = new CacheDirInfo(primaryFiles, maxFileCount);
        cacheDirInfoList.add(primaryCacheDirInfo);

        File[] rawFiles = new File(getTertiaryDir()).listFiles();
        maxFileCount = CacheDirConfig.getTertiaryLimit();
        CacheDirInfo rawCacheDirInfo = new CacheDirInfo(rawFiles, maxFileCount);
        cacheDirInfoList.add(rawCacheDirInfo);

        File[] unsupervisedFiles = new File(getSecondaryDir()).listFiles();
        maxFileCount = CacheDirConfig.getSecondaryLimit();
        CacheDirInfo unsupervisedCacheDirInfo = new CacheDirInfo(unsupervisedFiles, maxFileCount);
        cacheDirInfoList.add(unsupervisedCacheDirInfo);

        File[] preFiles = new File(getQuaternaryDir()).listFiles();
        maxFileCount = CacheDirConfig.getQuaternaryLimit();
        CacheDirInfo preCacheDirInfo = new CacheDirInfo(preFiles, maxFileCount);
        cacheDirInfoList.add(preCacheDirInfo);

        return cacheDirInfoList ;
    }

    /**
     * For each request held by either task map, adds the absolute paths of both its cache file and
     * its temp file, so that neither is deleted while a task still refers to it.
     */
    private Set<String> collectActivePaths() {
        Collection<PreloadType> preloadTasks = PreloadType.tasks.values();
        Collection<PreloadTask> preloadTaskSet = PreloadTaskSet.tasks.values();
        Set<String> preloadPathSet = new HashSet<>();
        for (PreloadType preloadType : preloadTasks) {
            // Null tasks and tasks without a request are skipped rather than failing the whole
            // collection.
            if (preloadType == null) {
                continue;
            }
            if (preloadType.getRequest() == null) {
                continue;
            }
            CacheRequest cacheRequest = preloadType.getRequest();
            File file = VideoFileUtils.getCacheFile(cacheRequest.getDirPath(), cacheRequest.getFileName());
            preloadPathSet.add(file.getAbsolutePath());
            file = VideoFileUtils.getTempCacheFile(cacheRequest.getDirPath(), cacheRequest.getFileName());
            preloadPathSet.add(file.getAbsolutePath());
        }
        for (PreloadTask preloadTask : preloadTaskSet) {
            if (preloadTask == null) {
                continue;
            }
            if (preloadTask.getRequest() == null) {
                continue;
            }
            CacheRequest cacheRequest = preloadTask.getRequest();
            File file = VideoFileUtils.getCacheFile(cacheRequest.getDirPath(), cacheRequest.getFileName());
            preloadPathSet.add(file.getAbsolutePath());
            file = VideoFileUtils.getTempCacheFile(cacheRequest.getDirPath(), cacheRequest.getFileName());
            preloadPathSet.add(file.getAbsolutePath());
        }
        return preloadPathSet;
    }

    // Sorts newest first, then deletes every file from indexToKeep on that is not in use.
    public static void trimOldFiles(File[] files, int indexToKeep, Set<String> preloadPaths) {
        // A negative index means nothing is trimmed.
        if (indexToKeep < 0) {
            return;
        }
        try {
            // A null array or one with no more files than indexToKeep leaves nothing to delete.
            if (files == null || files.length <= indexToKeep) {
                return;
            }
            // Arrays.asList is backed by the array, so the sort below also reorders the caller's
            // array.
            List<File> fileList = Arrays.asList(files);
            Collections.sort(fileList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    File f1 = (File) o1;
                    File f2 = (File) o2;
                    // Newer files sort first. The sign of the long difference is returned instead
                    // of casting it to int, which could overflow. Example: f1 at 1000 and f2 at
                    // 2000 give 1000, so the method returns 1 and f2 sorts ahead of f1.
                    long change = f2.lastModified() - f1.lastModified();
                    if (change == 0L)
                        return 0;
                    if (change < 0L)
                        return -1;
                    else
                        return 1;
                }
            });
            for (int i = indexToKeep; i < fileList.size(); i++) {
                File file = fileList.get(i);
                // With no set of files in use, nothing is deleted.
                if (preloadPaths == null) {
                    continue;
                }
                if (!preloadPaths.contains(file.getAbsolutePath())) {
                    fileList.get(i).delete();
                }
            }
        } catch (Throwable throwable) {
            // An error stops trimming this array but is not rethrown, so clearCache goes on to the
            // next directory.
            throwable.printStackTrace();
        }
    }

}
