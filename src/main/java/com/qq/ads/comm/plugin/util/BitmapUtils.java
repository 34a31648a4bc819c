/*
 * Turns images from resources, byte arrays and files into Bitmaps, and GIF files into Movies.
 * Failures are logged through Logger2 and come back as null rather than as exceptions. To fit a
 * file to an ImageView, decodeFileToViewPath decodes only the bounds, asks computeTargetSize for a
 * target size, derives a sample size from it and decodes again. If computeTargetSize flagged the
 * result as scaled, it then resizes exactly with scaleBitmap. SizeHolder carries the target width,
 * height and that flag between these steps.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.GdtContext;
import app.sdk.core.base.internal.util.device.DeviceUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class BitmapUtils {

  
  /**
   * The result is the larger of the rounded width and height ratios, so neither side ends up much
   * bigger than requested. Example: a 4000x3000 image with 1000x1000 requested gives round(4.0)=4
   * and round(3.0)=3, so 4. An image that already fits on both sides gets 1, meaning no
   * subsampling.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    
    int width = options.outWidth;
    int height = options.outHeight;
    
    if (width <= reqWidth && height <= reqHeight)
    {
      
      return 1;
    }
    return Math.max(Math.round(width * 1.0F / reqWidth), Math.round(height * 1.0F / reqHeight));
  }

  
  public static Bitmap decodeResource(Context context, int resId) {
    Bitmap result = null;
    
    try {
      // A resId of zero or below is treated as "no resource" and returns null without touching
      // Resources.
      if (resId > 0) {
        result = BitmapFactory.decodeResource(context.getResources(), resId);
      }
    }
    catch (Exception e) {
      
      Logger2.logException(e.getMessage(), e);
    } 
    
    return result;
  }

  
  public static Bitmap scaleBitmap(Bitmap m, int width, int height) {
    // A null bitmap or a zero target side returns the input unchanged. A matching size also
    // returns the input, so callers may get back the same object.
    if (m != null && width != 0 && height != 0) {
      int oriWidth = m.getWidth();
      int oriHeight = m.getHeight();
      if (oriWidth != width || height != oriHeight) {
        
        Matrix matrix = new Matrix();
        // The two scale factors are independent, so the aspect ratio is not kept. Example: 200x100
        // scaled to 100x50 uses 0.5 and 0.5. The source bitmap is not recycled.
        matrix.postScale((float) width / oriWidth, (float) height / oriHeight);
        Bitmap b = Bitmap.createBitmap(m, 0, 0, oriWidth, oriHeight, matrix, true);
        m = b;
      } 
    } 


    
    return m;
  }


  
  public static Bitmap decodeFileToView(File file, ImageView view) {
    // The file must be non-null, since getAbsolutePath is called on it directly.
    return decodeFileToViewPath(file.getAbsolutePath(), view);
  }
  
  public static Bitmap decodeFileToViewPath(String path, ImageView view) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // This first pass only fills outWidth and outHeight and allocates no pixels. RGB_565 uses 2
    // bytes per pixel, half of ARGB_8888.
    options.inJustDecodeBounds = true;
    options.inPreferredConfig = Bitmap.Config.RGB_565;
    
    BitmapFactory.decodeFile(path, options);
    SizeHolder size = computeTargetSize(view, options.outWidth, options.outHeight);
    options.inSampleSize = calculateInSampleSize(options, SizeHolder.widthOf(size), SizeHolder.heightOf(size));
    // The second pass needs inJustDecodeBounds switched off to return pixels. If the decode fails,
    // result is null, and scaleBitmap passes null straight through.
    options.inJustDecodeBounds = false;
    Bitmap result = BitmapFactory.decodeFile(path, options);
    if (SizeHolder.isScaled(size)) {
      result = scaleBitmap(result, SizeHolder.widthOf(size), SizeHolder.heightOf(size));
    }
    return result;
  }

  
  public static Bitmap decodeByteArray(byte[] source) {
    Bitmap result = null;
    
    try {
      // Null or empty input returns null without calling the decoder.
      if (source != null && source.length > 0) {
        result = BitmapFactory.decodeByteArray(source, 0, source.length);
      }
    }
    catch (Exception e) {
      
      Logger2.logException(e.getMessage(), e);
    } 
    
    return result;
  }

  
  public static Movie decodeMovie(File file) {
    // The start time is taken before isGif, so the logged decode time also covers the header check
    // and reading the file.
    long start = System.currentTimeMillis();
    if (isGif(file)) {
      
      FileInputStream inputStream = null;
      ByteArrayOutputStream bos = null;
      Movie movie = null;
      try {
        inputStream = new FileInputStream(file);
        bos = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int read;
        // read returns -1 at end of stream, so the loop stops there. The whole file is held in
        // memory before decoding.
        while ((read = inputStream.read(buffer)) > 0) {
          bos.write(buffer, 0, read);
        }

        
        bos.flush();
        buffer = bos.toByteArray();
        movie = Movie.decodeByteArray(buffer, 0, buffer.length);
      } catch (Throwable throwable) {
        Logger2.logException(Base64DecryptUtils.decrypt(new byte[] {  }, 16) + throwable.getMessage(), throwable);

      
      }
      finally {

        
        // Each stream is closed in its own try, so a failure closing one does not skip closing the
        // other.
        try {
          if (inputStream != null) {
            inputStream.close();
          }
        }
        catch (Exception e) {
          Logger2.logException(e.getMessage(), e);
        } 
        try {
          if (bos != null) {
            bos.close();
          }
        } catch (Exception exception) {
          
          Logger2.logException(exception.getMessage(), exception);
        } 
      } 
      if (movie != null) {
        long end = System.currentTimeMillis();
        // The file length is logged in kilobytes, together with the movie's dimensions, duration,
        // elapsed milliseconds and path.
        float size = (float)file.length() / 1024.0F;
        int width = movie.width();
        int height = movie.height();
        int duration = movie.duration();
        long decodeTime = end - start;
        Logger2.logWithArgs(String.format(HexDecryptUtils.decrypt(new byte[] {}, 53), new Object[] { Float.valueOf(size), Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(duration), Long.valueOf(decodeTime), file.getAbsoluteFile() }), new Object[0]);



        
        // A movie that decoded but reports a zero width or height is treated as a failure and
        // returned as null.
        if (width == 0 || height == 0) {
          
          Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 77) + width + HexDecryptUtils.decrypt(new byte[] {}, 223) + height);
          movie = null;
        }
      } 
      
      return movie;
    } 
    
    return null;
  }

  
  public static SizeHolder computeTargetSize(ImageView view, int contentWidth, int contentHeight) {
    SizeHolder target = new SizeHolder();
    
    int viewWidth = 0;
    int viewHeight = 0;
    boolean scaled = false;
    
    // The measured size wins. Before layout it is often 0, so the layout params are used instead,
    // and these may hold negative constants such as MATCH_PARENT (-1) or WRAP_CONTENT (-2).
    if (view != null) {
      viewWidth = view.getWidth();
      viewHeight = view.getHeight();
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      if (lp != null) {
        if (viewWidth <= 0) {
          viewWidth = lp.width;
        }
        if (viewHeight <= 0) {
          viewHeight = lp.height;
        }
        if (contentWidth > 0 && contentHeight > 0) {
          // keep the content's aspect ratio when one side is wrap_content
          if (viewWidth > 0 && lp.width != -2 && lp.height == -2) {


            
            // Example: content 800x600, view width 400, height wrap_content gives viewHeight =
            // round(600*400/800) = 300. scaled becomes true because the content is wider than the
            // view.
            viewHeight = Math.round((float) (contentHeight * viewWidth) / contentWidth);
            if (contentWidth > viewWidth) {
              scaled = true;
            }
          } else if (viewHeight > 0 && lp.height != -2 && lp.width == -2) {


            
            // This mirrors the width case. Content 600x800 at a fixed height of 400 gives
            // viewWidth = 300.
            viewWidth = Math.round((float) (contentWidth * viewHeight) / contentHeight);
            if (contentHeight > viewHeight) {
              scaled = true;
            }
          } 
        }
      } 
    } 
    
    Context context = GdtContext.getInstance().getContext();
    // Any side still at 0 or negative, such as MATCH_PARENT before layout, falls back to the full
    // screen size, so both returned sides are taken from the screen when nothing usable was found.
    // scaled stays false unless one of the aspect branches set it.
    if (viewWidth <= 0) {
      viewWidth = DeviceUtils.getScreenWidth(context);
    }
    if (viewHeight <= 0) {
      viewHeight = DeviceUtils.getScreenHeight(context);
    }
    
    SizeHolder.setWidth(target, viewWidth);
    SizeHolder.setHeight(target, viewHeight);
    SizeHolder.setScaled(target, scaled);
    
    return target;
  }

  
  public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean recycle) {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // PNG is lossless, so the quality value 100 has no effect. The bitmap must not already be
    // recycled.
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    // Recycling is safe at this point because the compressed bytes already sit in the stream.
    if (recycle) {
      bitmap.recycle();
    }
    byte[] byteArray = stream.toByteArray();
    try {
      stream.close();
    } catch (Exception e) {
      Logger2.logException(e.getMessage(), e);
    } 
    
    return byteArray;
  }


  
  public static boolean isGif(File file) {
    if (file == null) {
      Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 237));
      return false;
    } 
    if (!file.exists()) {
      Logger2.log(file.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[] {}, 136));

      
      return false;
    } 
    // A GIF header is 6 bytes, so shorter files are rejected without being opened.
    if (file.length() < 6L) {
      Logger2.log(file.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[] {}, 122) + file.length());
      
      return false;
    } 
    
    boolean result = false;
    FileInputStream input = null;
    try {
      input = new FileInputStream(file);
      byte[] buffer = new byte[6];
      int readed = input.read(buffer);
      // A single read may return fewer bytes than asked for, and that case is reported as not a
      // GIF. The finally block still closes the stream after this early return.
      if (readed < 6) {
        Logger2.log(file.getAbsolutePath() + Base64DecryptUtils.decrypt(new byte[] {}, 194) + readed + Base64DecryptUtils.decrypt(new byte[] {}, 110));

      
        return false;
      }
    
      // header bytes "GIF87a" or "GIF89a"
      boolean isGif = (buffer[0] == 71 && buffer[1] == 73 && buffer[2] == 70 && buffer[3] == 56 && (buffer[4] == 55 || buffer[4] == 57) && buffer[5] == 97);

      
      result = isGif;
    } catch (Exception e) {
      Logger2.logException(e.getMessage(), e);
    }
    finally {
      
      try {
        if (input != null) {
          input.close();
        }
      } catch (Exception exception) {
        
        Logger2.logException(exception.getMessage(), exception);
      } 
    } 
    
    return result;
  }

  
  /**
   * Mutable result of computeTargetSize. The static accessors take the holder as a parameter, and
   * each setter returns the value it stored.
   */
  public static class SizeHolder
  {
    public int width = 0;
    public int height = 0;
    public boolean scaled;
    
    public SizeHolder() {}
    
    public final int getWidth() { return this.width; } public final int getHeight() {
      return this.height;
    }
    
    public static int widthOf(SizeHolder holder) { return holder.getWidth(); } public static int heightOf(SizeHolder holder) {
      return holder.getHeight();
    }
    public static int setWidth(SizeHolder holder, int width) {
      return holder.width = width;
    } public static int setHeight(SizeHolder holder, int height) {
      return holder.height = height;
    }
    public static boolean setScaled(SizeHolder holder, boolean scaled) {
      return holder.scaled = scaled;
    } public static boolean isScaled(SizeHolder holder) {
      return holder.scaled;
    }
  }
}
