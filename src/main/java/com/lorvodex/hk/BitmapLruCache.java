package com.lorvodex.hk;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Image cache for the image loader, backed by an LruCache.
 */
final class BitmapLruCache implements ImageLoader.ImageCache {
    /**
     * A LRU cache holding Bitmap objects.
     */
    final LruCache<String, Bitmap> cache;

    /**
     * Keys are image URLs and values are Bitmaps.
     */
    BitmapLruCache(LruCache<String, Bitmap> cache) {
        this.cache = cache;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        this.cache.put(url, bitmap);
    }

    @Override
    public Bitmap getBitmap(String url) {
        // Returns null on a miss, which makes the loader fetch the image.
        return this.cache.get(url);
    }
}
