/*
 * Decodes, scales and places bitmaps, retrying decodes with coarser sampling when memory runs out.
 * loadBitmap decodes a local file when its header can be read. Otherwise it queues a download of
 * the URL into that file and returns null, unless the network is 2G and images on 2G are turned
 * off. loadBitmapInto builds on it, scaling to the view's width before setting the image.
 */
package com.norteren.bgt.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.norteren.bgt.JKApp;
import com.norteren.bgt.Logger;
import com.norteren.bgt.R;
import com.norteren.bgt.pojo.DownloadInfoPOJO;
import com.norteren.bgt.ui.AutoRecycleImageView;

public final class BitmapUtils {
    /**
     * Scales to maxWidth and keeps the aspect ratio: a 200x100 bitmap with maxWidth 400 gives
     * scaleHeight 200 and factors of 2 and 2. A maxWidth of 0 returns the input unchanged, and
     * this is checked before the null test.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth) {
        if (maxWidth == 0) {
            return bitmap;
        }
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int scaleWidth = maxWidth;
        int scaleHeight = (int)(scaleWidth  * ((float)height / (float)width));

        float scaleX = ((float)scaleWidth / width);
        float scaleY = ((float)scaleHeight / height);

        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);

        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        // The source is recycled when a new bitmap was produced, so callers must use only the
        // returned one.
        if (result != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return result;
    }

    public static Bitmap loadBitmap(String url, String file) {
        Bitmap bitmap = null;
        // Returns null without touching disk or network when either string is empty.
        if (AppUtils.isEmptyString(file) || AppUtils.isEmptyString(url)) {
            return bitmap;
        }

        if (isBitmapReadable(file)) {
            bitmap = decodeSampled(file);
        } else {
            if (!Prefs.getInstance().getBoolean(SettingKey.isLoadImageWhen2G, false) && HttpDownloader.getNetworkType() == NetworkType._2G) {
                Logger.debug("Do not load image when 2G");
            } else {
                Logger.debug("Load image");
                DownloadInfoPOJO pojo = new DownloadInfoPOJO();
                pojo.mFile = file;
                pojo.mType = DownloadInfoPOJO.DownType.FILE;
                pojo.mURL = url;

                JKApp.instance.startDownload(pojo);
            }
        }

        return bitmap;
    }

    public static Bitmap loadBitmapInto(String url, String file, ImageView imageView, boolean autoRecycle) {
        Bitmap bitmap = loadBitmap(url, file);
        if (bitmap != null) {
            // getWidth is 0 until the view has been laid out, and in that case no scaling happens.
            bitmap = scaleBitmap(bitmap, imageView.getWidth());
            if (autoRecycle && imageView instanceof AutoRecycleImageView) {
                ((AutoRecycleImageView)imageView).setImageBitmap(bitmap, true);
            }
            else {
                imageView.setImageBitmap(bitmap);
            }
        }
        return bitmap;
    }

    public static boolean isBitmapReadable(String file) {
        boolean isReadable = false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = 0;
        options.inSampleSize = 1;
        options.inPurgeable = false;
        options.inInputShareable = false;
        // Only the header is read, which fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        int maxTryTime = 4;
        int tryTime = maxTryTime;
        do {
            try {
                BitmapFactory.decodeFile(file, options);
                break;
            } catch (OutOfMemoryError e) {
                if (tryTime == 0) {
                    AppUtils.showToastById(R.string.oom);
                }
                options.inSampleSize += 3;
                tryTime--;
            }
        } while (tryTime > 0);
        // Readable means the loop ended with retries left and both dimensions are positive; a file
        // that cannot be decoded does not yield positive dimensions.
        if ((tryTime != 0) && (options.outWidth > 0) && (options.outHeight > 0)) {
            isReadable = true;
        }
        else {
            isReadable = false;
        }
        return isReadable;
    }

    public static Bitmap decodeSampled(String file) {
        Bitmap bitmap = null;
        if (isBitmapReadable(file)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inPurgeable = false;
            options.inInputShareable = false;
            // Up to four attempts are made, with inSampleSize 1, 4, 7 and 10. The sample grows
            // after an out-of-memory error and also after a null result.
            int tryTime = 4;
            do {
                try {
                    bitmap = BitmapFactory.decodeFile(file, options);
                    if (bitmap != null) break;
                } catch (OutOfMemoryError e) {
                    if (tryTime == 0) {
                        AppUtils.showToastById(R.string.oom);
                    }
                }
                options.inSampleSize += 3;
                tryTime--;
            } while (tryTime > 0);
        }
        return bitmap;
    }

    public static Bitmap decodeResource(int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Unlike the file decoders, resources are decoded as purgeable with shareable input; they
        // use the same four-step sampling.
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = null;
        int tryTime = 4;
        do {
            try {
                bitmap = BitmapFactory.decodeResource(JKApp.instance.getResources(), resId, options);
                if (bitmap != null) {
                    break;
                }
            } catch (OutOfMemoryError e) {
                if (tryTime == 0) {
                    AppUtils.showToastById(R.string.oom);
                }
            }
            options.inSampleSize += 3;
            tryTime--;
        } while (tryTime > 0);
        return bitmap;
    }
}
