/*
 * Keeps decoded bitmaps keyed by URL behind soft references, so the garbage collector can reclaim
 * them when memory is short. Every method is synchronized on the instance.
 */
package com.norteren.bgt.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public final class BitmapCache {
    private HashMap cache;

    public BitmapCache() {
        this.cache = new HashMap();
    }

    /**
     * Returns null for an empty URL, an unknown URL, or an entry whose bitmap was collected or
     * recycled; such dead entries stay in the map.
     */
    public final synchronized Bitmap getBitmap(String url) {
        Bitmap bitmap = null;

        if (TextUtils.isEmpty(url)) {
            return null;
        }


        if (this.cache.containsKey(url)) {
            SoftReference ref = (SoftReference) this.cache.get(url);
            bitmap = (Bitmap) ref.get();
            if (bitmap == null || bitmap.isRecycled()) {
                return null;
            }
        }


        return bitmap;
    }

    public final synchronized void putBitmap(String url, Bitmap bitmap) {
        if (url == null || bitmap == null) {
            return;
        }

        // An existing live bitmap is kept and the new one is ignored; the entry is replaced only
        // when its bitmap is gone or recycled.
        if (this.cache.containsKey(url)) {
            SoftReference ref = (SoftReference) this.cache.get(url);
            Bitmap cached = (Bitmap) ref.get();
            if (cached == null || cached.isRecycled()) {
                this.cache.put(url, new SoftReference(bitmap));
            }
        } else {
            this.cache.put(url, new SoftReference(bitmap));
        }
        Log.d("ImageCache", "Add image to cache. Url = " + url);
    }

    public final synchronized void removeBitmap(String url) {
        try {
            if (url == null || !this.cache.containsKey(url) ||
                    this.cache.get(url) == null) {
                return;
            }
            // Removing an entry also recycles its bitmap, so callers must not keep drawing it
            // afterwards.
            SoftReference ref = (SoftReference) this.cache.remove(url);
            Bitmap bitmap = (Bitmap) ref.get();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                Log.i("ImageCache", "Recycle Bitmap " + url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
