package com.apps.articles;

import android.app.Application;

/**
 * Holds the single request queue and image loader. instance is set in onCreate, so getInstance
 * returns null before then.
 */
public class ArticleApplication extends Application{
	 
    public static final String TAG = "i";
 
    private b.a.a.p requestQueue;
 
    private com.android.volley.toolbox.m imageLoader;
 
    private static ArticleApplication instance;
 
    public static synchronized ArticleApplication getInstance() {
        return instance;
    }
 
    /**
     * The queue is created first because the loader is built on it; later calls return the same
     * loader.
     */
    public com.android.volley.toolbox.m getImageLoader() {
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new com.android.volley.toolbox.m(requestQueue,
                    new BitmapLruCache());
        }
 
        return this.imageLoader;
    }
 
    public b.a.a.p getRequestQueue() {
        if (this.requestQueue == null) {
            this.requestQueue = com.android.volley.toolbox.t.a(getApplicationContext());
        }
 
        return this.requestQueue;
    }
 
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
 
    public <T> void addToRequestQueue(b.a.a.o<T> req) {
        // Every request carries the same tag, so all of them can be matched together by it.
        req.setTag(TAG);
        getRequestQueue().a(req);
    }
}
