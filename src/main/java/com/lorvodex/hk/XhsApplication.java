/*
 * Keeps the application context in a static field so code without its own Context can reach it,
 * and builds on first request one shared image loader. That loader sends its requests through the
 * queue from RequestCanceller and caches bitmaps by URL.
 */
package com.lorvodex.hk;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.lorvodex.hk.request.RequestCanceller;

/**
 * Application class; keeps the app context and a shared image loader.
 */
public class XhsApplication extends Application {

    private static ImageLoader imageLoader;

    public static Context sContext = null; //this is the application context

    @Override
    protected void attachBaseContext(Context context) {

        super.attachBaseContext(context);

        // Set this early so the context exists before onCreate runs; onCreate then replaces it
        // with the Application itself.
        sContext = context;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        sContext = this;
    }

    public static synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            synchronized (XhsApplication.class) {
                if (imageLoader == null) {
                    RequestQueue requestQueue = RequestCanceller.getRequestQueue();
                    // With no sizeOf override each entry counts as one, so at most 20 bitmaps stay
                    // cached before the least recently used is evicted.
                    LruCache<String, Bitmap> lruCache = new LruCache<String, Bitmap>(20);
                    ImageLoader.ImageCache imageCache = new BitmapLruCache(lruCache);
                    imageLoader = new ImageLoader(requestQueue, imageCache);
                }
            }
        }
        return imageLoader;
    }

    public static Context getAppContext() {
        return XhsApplication.sContext;
    }
}
