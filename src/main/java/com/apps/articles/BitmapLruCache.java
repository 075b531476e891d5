/*
 * Volley image cache that keeps bitmaps by URL in an LRU map measured in kilobytes. Its default
 * capacity is one eighth of the VM's maximum heap, and each entry costs its pixel bytes divided by
 * 1024, so both figures use the same unit.
 */
package com.apps.articles;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends android.support.v4.util.LruCache<String, Bitmap>

        implements ImageLoader.ImageCache {

    public BitmapLruCache() {

        this(defaultCacheSize());
    }

    public static int defaultCacheSize() {

        // Heap limit in KB; for example, a 64 MB heap gives 65536, and dividing by 8 gives an 8192
        // KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        final int cacheSize = maxMemory / 8;

        return cacheSize;
    }

    public BitmapLruCache(int maxSize) {

        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {

        // Row bytes times height gives the pixel memory. For example, a 100×100 ARGB_8888 bitmap
        // is 400 × 100 = 40000 bytes, which rounds down to 39 KB. Bitmaps under 1 KB therefore
        // count as 0.
        return (value.getRowBytes() * value.getHeight()) / 1024;
    }

    // Both cache methods delegate to the superclass's implementation.

    @Override
    public Bitmap getBitmap(String url) {

        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {

        put(url, bitmap);
    }
}
