/*
 * Downloads images over HTTP, shrinks large ones, stores their bytes in a private app directory
 * and keeps each image key's file path in an LRU map of 500 entries. load picks one of three
 * paths: decode a stored file on a worker thread, join a request already in flight for the same
 * key, or start a new OkHttp request. The response is resampled and recompressed or saved raw, and
 * then every waiting callback is answered on the main thread. Two maps are shared: cache (key to
 * file path) and actionHandler (key to callbacks waiting on an in-flight request), whose entry is
 * removed once its result has been delivered.
 */
package app.core.util.runtime.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

import app.core.util.runtime.base.BaseSingleton;
import app.util.AdExecutors;
import app.core.util.runtime.listener.AdListener;
import app.util.AppIdProvider;
import app.core.util.runtime.support.MainHandler;
import app.core.util.runtime.support.Logger2;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageCache extends BaseSingleton {
    /**
     * One client serves every request started by load, and its enqueue callbacks run on the
     * client's own threads rather than the main thread.
     */
    public OkHttpClient httpClient = new OkHttpClient();
    /**
     * Maps an image key, which is the url as passed to load and not the encoded request url, to
     * the absolute path of its saved file. LruCache's default sizeOf counts each entry as 1, so at
     * most 500 paths are kept, and evicting one removes only the map entry.
     */
    public LruCache<String, String> cache = new LruCache<>(500);
    /**
     * A key present here means a request for it is in flight, and load then adds further callbacks
     * to the set instead of starting another request. deliverBitmap and deliverError empty the set
     * and remove the key.
     */
    public ConcurrentHashMap<String, Set<ImageLoadCallback>> actionHandler = new ConcurrentHashMap<>();

    @Deprecated
    public ImageCache() {
        new LruCache<>(500);
    }

    /**
     * onBitmap is always called on the main thread, either by deliverBitmap or by loadCached.
     * onError is called on the main thread by deliverError, but loadCached calls it directly on
     * the caller's thread or the executor thread.
     */
    public interface ImageLoadCallback {
        void onBitmap(String key, Bitmap targetBitmap);

        void onError(String imageId, String message);
    }

    /**
     * Returns the instance that BaseSingleton keeps for this class, cast back to ImageCache.
     */
    public static ImageCache instance() {
        return (ImageCache) BaseSingleton.getInstance(ImageCache.class);
    }

    /**
     * A recorded path alone is not enough: the file must also decode to a bitmap, so a deleted or
     * corrupt file counts as not cached. Each check does a full decode and then discards the
     * bitmap.
     */
    public final boolean isCached(String imageId) {
        return cache.get(imageId) != null && BitmapFactory.decodeFile(cache.get(imageId)) != null;
    }

    /**
     * A write whose directory already exists, made while the map is empty (such as the first write
     * in a new process), first deletes the directory's old files through prepareDir. The path is
     * recorded only after the bytes have been written and the stream closed.
     */
    public final void writeToDisk(Context context, String imageId, byte[] buffData) {
        File fileDir = context.getDir(HexDecryptUtils.decrypt(new byte[]{}, 9), Context.MODE_PRIVATE);
        prepareDir(fileDir);
        try {
            String fileName = AppIdProvider.toFileName(imageId);
            File saveFile = new File(fileDir.getAbsolutePath(), fileName);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 179) + saveFile.getAbsolutePath());
            FileOutputStream fout = new FileOutputStream(saveFile);
            fout.write(buffData);
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 251) + formatSize(saveFile.length()));
            fout.flush();
            fout.close();
            // Registering last means a failed write leaves no entry. load's raw-save path then
            // finds cache.get(url) null, building the File throws, and its outer catch reports the
            // error.
            cache.put(imageId, saveFile.getAbsolutePath());
        } catch (IOException e) {
            String logger = Base64DecryptUtils.decrypt(new byte[]{}, 59) + e.getMessage();
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 176), logger);
        }
    }

    /**
     * With the key gone, the next load for this url either hits the disk cache or starts a new
     * request.
     */
    public final void removeEntry(String imageId) {
        actionHandler.remove(imageId);
    }

    /**
     * Uses find, so a match anywhere in text is enough and a full match is not required. The
     * pattern is compiled on every call.
     */
    public boolean isUrl(String text) {
        String regex = Base64DecryptUtils.decrypt(new byte[]{}, 92);
        Pattern pattern = Pattern.compile(regex);
        if (pattern.matcher(text).find())
            return true;
        else
            return false;
    }

    /**
     * Does nothing when no callback is waiting on the key. The work is posted to the main thread,
     * so callbacks can touch views.
     */
    public final void deliverBitmap(final String key, final Bitmap sourceImage) {
        if (actionHandler.containsKey(key)) {
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<ImageLoadCallback> handlers = actionHandler.get(key);
                    if (handlers != null && handlers.size() > 0) {
                        // every waiting callback gets its own copy of the bitmap
                        for (ImageLoadCallback cb : handlers) {
                            try {
                                // Each callback gets its own mutable RGB_565 copy, because the
                                // source is recycled once the loop ends. A copy that returns null
                                // or throws fails only that one callback.
                                Bitmap targetBitmap = sourceImage.copy(Bitmap.Config.RGB_565, true);
                                if (targetBitmap != null)
                                    cb.onBitmap(key, targetBitmap);
                                else
                                    cb.onError(key, Base64DecryptUtils.decrypt(new byte[]{}, 195));
                            } catch (Exception e) {
                                cb.onError(key, Base64DecryptUtils.decrypt(new byte[]{}, 3));
                            }
                        }
                        // The source bitmap is recycled here, so the caller must not use it after
                        // calling deliverBitmap.
                        handlers.clear();
                        if (sourceImage != null && !sourceImage.isRecycled()) {
                            sourceImage.recycle();
                        }
                    }
                    // Runs even when the set was already empty, so the key never stays in the map
                    // after a delivery.
                    removeEntry(key);
                }
            });
        }
    }

    /**
     * Picks the unit by the thresholds 1024, 1024² and 1024³ and divides by the matching power.
     * For example, 1536 bytes gives 1536 / 1024.0 = 1.5, which is formatted and followed by the
     * second-tier suffix. 1024³ is 2³⁰, so the int product does not overflow. Negative sizes fall
     * into the first nonzero branch.
     */
    public static String formatSize(long sizeInBytes) {
        DecimalFormat dmf = new DecimalFormat(HexDecryptUtils.decrypt(new byte[]{}, 206));
        String result = HexDecryptUtils.decrypt(new byte[]{}, 239);
        if (sizeInBytes == 0) {
            result = HexDecryptUtils.decrypt(new byte[]{}, 239);
        } else if (sizeInBytes < 1024) {
            result = dmf.format((double) sizeInBytes) + HexDecryptUtils.decrypt(new byte[]{}, 193);
        } else if (sizeInBytes < 1 * 1024 * 1024) {
            double doubleValue = sizeInBytes / 1024.0;
            result = dmf.format(doubleValue) + Base64DecryptUtils.decrypt(new byte[]{}, 131);
        } else if (sizeInBytes < 1 * 1024 * 1024 * 1024) {
            double doubleValue = sizeInBytes / 1024.0 / 1024.0;
            result = dmf.format(doubleValue) + Base64DecryptUtils.decrypt(new byte[]{}, 150);
        } else {
            double doubleValue = sizeInBytes / 1024.0 / 1024.0 / 1024.0;
            result = dmf.format(doubleValue) + Base64DecryptUtils.decrypt(new byte[]{}, 17);
        }
        return result;
    }

    /**
     * A missing directory is created. An existing one is emptied only while the path map is empty,
     * so files from earlier runs do not pile up. listFiles is not recursive, and delete fails on
     * subdirectories that are not empty.
     */
    public final void prepareDir(File fileDir) {
        if (!fileDir.exists())
            fileDir.mkdirs();
        else {
            if (cache.size() == 0) {
                File[] files = fileDir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Without a recorded path, the error is reported at once on the caller's thread. Otherwise the
     * decode runs on the AdExecutors executor, so the main thread never decodes the file.
     */
    public final void loadCached(final String imageId, final ImageLoadCallback callback) {
        if (cache == null || cache.get(imageId) == null) {
            callback.onError(imageId, Base64DecryptUtils.decrypt(new byte[]{}, 110));
        } else {
            final AdListener processor = new AdListener() {
                @Override
                public void action() {
                    // The file is checked again here because it may have been deleted after the
                    // path was recorded, for example by prepareDir. Errors from this point are
                    // reported on the executor thread.
                    if (new File(cache.get(imageId)).exists()) {
                        Bitmap targetBitmap = null;
                        try {
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 183) + cache.get(imageId));
                            targetBitmap = BitmapFactory.decodeFile(cache.get(imageId));
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 184), Base64DecryptUtils.decrypt(new byte[]{}, 217) + (targetBitmap == null));
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 162), Base64DecryptUtils.decrypt(new byte[]{}, 12) + targetBitmap.getByteCount() + Base64DecryptUtils.decrypt(new byte[]{}, 3) + sizeText(targetBitmap.getByteCount()));
                            if (targetBitmap != null) {
                                final Bitmap dataPointer = targetBitmap;
                                // Only the success callback is posted to the main thread, and a
                                // throw inside the callback is printed rather than passed up to
                                // the executor.
                                MainHandler.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            callback.onBitmap(imageId, dataPointer);
                                        } catch (Throwable err) {
                                            err.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Throwable ex) {
                            callback.onError(imageId, HexDecryptUtils.decrypt(new byte[]{}, 113));
                            ex.printStackTrace();
                        }
                    } else {
                        callback.onError(imageId, Base64DecryptUtils.decrypt(new byte[]{}, 255));
                    }
                }
            };
            AdExecutors.executor().execute(processor);
        }
    }

    /**
     * Callers pass -1 to lift the limit on an argument. The branch using requestedHeight reads it
     * as a pixel budget: ceil(sqrt(width × height / requestedHeight)). For example, 2048×1536 with
     * a budget of 512×512 gives 3145728 / 262144 = 12, sqrt 3.46, ceil 4. When requestedWidth is
     * -1, the other branch is fixed at 128, and the function returns the budget-based value. When
     * both are -1, it returns 1.
     */
    public static int calculateSample(BitmapFactory.Options dataBound, int requestedWidth, int requestedHeight) {
        // Raw height and width of the image
        final double imageWidth = dataBound.outWidth;
        final double imageHeight = dataBound.outHeight;
        int widthBasedInSampleSize;
        int heightBasedInSampleSize;
        if (requestedHeight == -1) {
            widthBasedInSampleSize = 1;
        } else {
            widthBasedInSampleSize = (int) Math.ceil(Math.sqrt((imageWidth * imageHeight) / requestedHeight));
        }
        if (requestedWidth == -1) {
            heightBasedInSampleSize = 128;
        } else {
            // Divides both sides by requestedWidth and keeps the smaller whole quotient, so
            // neither side drops below requestedWidth.
            heightBasedInSampleSize = (int) Math.min(Math.floor(imageWidth / requestedWidth), Math.floor(imageHeight / requestedWidth));
        }
        if (heightBasedInSampleSize < widthBasedInSampleSize) {
            return widthBasedInSampleSize;
        }
        if ((requestedHeight == -1) && (requestedWidth == -1)) {
            return 1;
        } else if (requestedWidth == -1) {
            return widthBasedInSampleSize;
        } else {
            return heightBasedInSampleSize;
        }
    }

    /**
     * The arguments go to calculateSample in the same order, so maxNumOfPixels is its
     * requestedWidth and minSideLength its requestedHeight. That is why callers pass -1 first and
     * a pixel count second.
     */
    public static int sampleSize(BitmapFactory.Options options, int maxNumOfPixels, int minSideLength) {
        int initialSize = calculateSample(options, maxNumOfPixels, minSideLength);
        int roundedSize;
        // small sizes round up to a power of two, larger ones to a multiple of 8
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            // For example, 9 becomes (9 + 7) / 8 × 8 = 16 and 10 becomes 17 / 8 × 8 = 16, while in
            // the branch above 3 becomes 4 and 8 stays 8.
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Decodes at full size. The SoftReference is read straight away, so the caller gets a normal
     * strong reference, or null if the bytes do not decode.
     */
    public static Bitmap decodeSoft(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        InputStream input = new ByteArrayInputStream(data);
        Bitmap bitmap = new SoftReference<>(BitmapFactory.decodeStream(input, null, options)).get();
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Saves the bitmap under imageId and returns it, or returns the downsampled replacement when a
     * PNG had to be shrunk. The bitmap passed in is not recycled here.
     */
    public final Bitmap compressAndSave(Context context, int quality, String imageId, Bitmap targetBitmap) {
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
        ByteArrayOutputStream fout = null;
        try {
            fout = new ByteArrayOutputStream();
            if (!targetBitmap.hasAlpha()) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 224));
                compressFormat = Bitmap.CompressFormat.JPEG;
                // lower the JPEG quality in steps of 5 until the data fits in 81920 bytes
                while (fout.toByteArray().length > 81920 && quality > 5 || quality == 90) {
                    fout.reset();
                    targetBitmap.compress(compressFormat, quality, fout);
                    quality -= 5;
                }
            } else {
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 238));
                compressFormat = Bitmap.CompressFormat.PNG;
                // PNG is lossless and Android ignores quality for it, so only a smaller image can
                // shrink the output.
                targetBitmap.compress(compressFormat, quality, fout);
                if (fout.toByteArray().length > 81920) {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 18), Base64DecryptUtils.decrypt(new byte[]{}, 99) + formatSize(fout.toByteArray().length));
                    BitmapFactory.Options opt = new BitmapFactory.Options();
                    opt.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(fout.toByteArray()), null, opt);
                    // The PNG bytes are read for bounds only, then decoded again at a sample
                    // chosen for a budget of 256×256 pixels. For example, a 1024×1024 image gives
                    // ceil(sqrt(1048576 / 65536)) = 4. Decoding as RGB_565 drops the alpha channel
                    // before the PNG is compressed again.
                    opt.inSampleSize = sampleSize(opt, -1, 256 * 256);
                    opt.inJustDecodeBounds = false;
                    opt.inPreferredConfig = Bitmap.Config.RGB_565;
                    targetBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(fout.toByteArray()), null, opt);
                    fout.reset();
                    targetBitmap.compress(compressFormat, quality, fout);
                }
            }
            // writeToDisk records the path in cache, which is what makes later load calls take the
            // cached branch.
            writeToDisk(context, imageId, fout.toByteArray());
            fout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return targetBitmap;
    }

    /**
     * Works like deliverBitmap: posts to the main thread, sends every waiting callback the same
     * message, then empties the set and removes the key.
     */
    public final void deliverError(final String key, final String message) {
        if (actionHandler.containsKey(key)) {
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<ImageLoadCallback> handlers = actionHandler.get(key);
                    if (handlers != null && handlers.size() > 0) {
                        for (ImageLoadCallback cb : handlers) {
                            cb.onError(key, message);
                        }
                        handlers.clear();
                    }
                    removeEntry(key);
                }
            });
        }
    }

    /**
     * The key is always the url as given, even when the request goes to an encoded form of it. A
     * cached hit is delivered only to this cb and never touches actionHandler.
     */
    public void load(Context context, String url, ImageLoadCallback cb) {
        if (isCached(url)) {
            String logger = HexDecryptUtils.decrypt(new byte[]{}, 205) + url;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 116), logger);
            loadCached(url, cb);
        } else if (actionHandler.containsKey(url)) {
            String logger = HexDecryptUtils.decrypt(new byte[]{}, 223) + url;
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 198), logger);
            Set<ImageLoadCallback> handlers = null;
            handlers = actionHandler.get(url);
            if (handlers == null)
                handlers = new HashSet<>();
            handlers.add(cb);
        } else {
            try {
                String requestUrl = url;
                // Only the text after the last delimiter is encoded, and only when isUrl matches
                // it, so the part before it reaches the request unchanged.
                int postfixIndex = url.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 2));
                if (postfixIndex >= 0) {
                    String text = requestUrl.substring(postfixIndex + 1);
                    if(isUrl(text)){
                        text = URLEncoder.encode(text, HexDecryptUtils.decrypt(new byte[]{}, 173));
                    }
                    requestUrl = url.substring(0, postfixIndex + 1) + text;
                }
                Request.Builder builder = new Request.Builder();
                builder.get();
                builder.url(requestUrl);
                Request request = builder.build();
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 6), HexDecryptUtils.decrypt(new byte[]{}, 121) + url);
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 103) + requestUrl);
                Set<ImageLoadCallback> handlers = new HashSet<ImageCache.ImageLoadCallback>();
                handlers.add(cb);
                actionHandler.put(url, handlers);
                httpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call,  IOException e) {
                        deliverError(url, HexDecryptUtils.decrypt(new byte[]{}, 66) + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call,  Response response) {
                        try {
                            byte[] buffData = response.body().bytes();
                            BitmapFactory.Options opt = new BitmapFactory.Options();
                            opt.inJustDecodeBounds = true;
                            ByteArrayInputStream is = new ByteArrayInputStream(buffData);
                            BitmapFactory.decodeStream(is, null, opt);
                            is.close();
                            // Estimates how many 81920-byte units the data exceeds. For example,
                            // 200000 bytes gives 200000 / 81920 − 1 = 1, and anything under 81920
                            // gives −1. With a sample size s above 1, the length is first divided
                            // by s², since decoding at 1/s per side keeps 1/s² of the pixels.
                            int deliverWith = buffData.length / 81920 - 1;
                            int CMP_TEXTURE_SIZE = 512;
                            // Any image over 512×512 pixels gets a sample size of at least 2. For
                            // example, 800×600 gives ceil(sqrt(480000 / 262144)) = 2, while
                            // 500×500 gives 1.
                            int sampleSize = sampleSize(opt, -1, CMP_TEXTURE_SIZE * CMP_TEXTURE_SIZE);
                            opt.inSampleSize = sampleSize;
                            if (sampleSize > 1) {
                                deliverWith = buffData.length / (sampleSize * sampleSize) / 81920 - 1;
                            }
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 78) + sizeText(buffData.length));
                            if (deliverWith > 1)
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 120) + opt.inSampleSize);
                            opt.inJustDecodeBounds = false;
                            Bitmap targetBitmap = null;
                            // An image is resampled and recompressed when it needs downsampling or
                            // is at least 81920 bytes. For example, 500×500 at 90000 bytes gives
                            // 90000 / 81920 − 1 = 0 and goes this way, while the same image at
                            // 50000 bytes is saved as it is.
                            if (sampleSize >= 2 || deliverWith >= 0) {
                                is = new ByteArrayInputStream(buffData);
                                targetBitmap = BitmapFactory.decodeStream(is, null, opt);
                                is.close();
                                if (targetBitmap != null) {
                                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 46));
                                    // compressAndSave stores the recompressed bytes under url.
                                    // deliverBitmap then hands out copies and recycles
                                    // targetBitmap.
                                    compressAndSave(context, 90, url, targetBitmap);
                                    if (targetBitmap != null) {
                                        deliverBitmap(url, targetBitmap);
                                        return;
                                    }
                                }
                            } else {
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 208));
                                // The downloaded bytes are stored unchanged, so the file matches
                                // exactly what the server sent.
                                writeToDisk(context, url, buffData);
                                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 85), HexDecryptUtils.decrypt(new byte[]{}, 223) + cache.get(url));
                                File saveFile = new File(cache.get(url));
                                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 162), saveFile.exists() + Base64DecryptUtils.decrypt(new byte[]{}, 8) + cache.get(url) + Base64DecryptUtils.decrypt(new byte[]{}, 132) + saveFile.getTotalSpace());
                                if (BitmapFactory.decodeFile(cache.get(url)) == null) {
                                    Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 71));
                                    decodeSoft(buffData);
                                }
                                is = new ByteArrayInputStream(buffData);
                                // The decoded bitmap is delivered rather than the file, and
                                // deliverBitmap recycles it after copying.
                                targetBitmap = BitmapFactory.decodeStream(is);
                                is.close();
                                if (targetBitmap != null) {
                                    deliverBitmap(url, targetBitmap);
                                    return;
                                } else {
                                    // fall back to loading the url through Glide
                                    Future<Bitmap> target = Glide.with(context)
                                            .asBitmap()
                                            .load(url)
                                            .submit();
                                    Bitmap b1 = null;
                                    try {
                                        // get blocks this OkHttp callback thread until Glide
                                        // finishes. Glide is given the url as passed to load, not
                                        // requestUrl.
                                        b1 = target.get();
                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                    if (b1 != null) {
                                        deliverBitmap(url, b1);
                                        return;
                                    }
                                }
                            }
                            // Reached when the sampled decode returns null or when Glide produces
                            // no bitmap.
                            deliverError(url, Base64DecryptUtils.decrypt(new byte[]{}, 34));
                        } catch (Throwable e) {
                            e.printStackTrace();
                            // Any throwable in this callback, such as an out-of-memory error while
                            // decoding, is passed to every waiting callback.
                            deliverError(url, Base64DecryptUtils.decrypt(new byte[]{}, 200) + e.getMessage());
                        }
                    }
                });
            } catch (Throwable e) {
                deliverError(url, HexDecryptUtils.decrypt(new byte[]{}, 68) + e.getMessage());
            }
        }
    }

    /**
     * Same units, thresholds and formatting as formatSize. Here it labels byte counts in log
     * lines.
     */
    public static String sizeText(long sizeInBytes) {
        DecimalFormat dmf = new DecimalFormat(HexDecryptUtils.decrypt(new byte[]{}, 206));
        String result = HexDecryptUtils.decrypt(new byte[]{}, 239);
        if (sizeInBytes == 0) {
            result = HexDecryptUtils.decrypt(new byte[]{}, 239);
        } else if (sizeInBytes < 1024) {
            result = dmf.format((double) sizeInBytes) + HexDecryptUtils.decrypt(new byte[]{}, 193);
        } else if (sizeInBytes < 1 * 1024 * 1024) {
            double doubleValue = sizeInBytes / 1024.0;
            result = dmf.format(doubleValue) + Base64DecryptUtils.decrypt(new byte[]{}, 131);
        } else if (sizeInBytes < 1 * 1024 * 1024 * 1024) {
            double doubleValue = sizeInBytes / 1024.0 / 1024.0;
            result = dmf.format(doubleValue) + Base64DecryptUtils.decrypt(new byte[]{}, 150);
        } else {
            double doubleValue = sizeInBytes / 1024.0 / 1024.0 / 1024.0;
            result = dmf.format(doubleValue) + Base64DecryptUtils.decrypt(new byte[]{}, 17);
        }
        return result;
    }

}
