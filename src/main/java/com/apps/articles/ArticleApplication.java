/*
 * Application singleton that lazily creates one shared Volley request queue and one image loader.
 * The instance is set in onCreate, so getInstance returns null before the application is created.
 */
package com.apps.articles;

import android.app.Application;

public class ArticleApplication extends Application{
	 
    public static final String TAG = "i";
 
    private com.android.volley.RequestQueue requestQueue;
 
    private com.android.volley.toolbox.ImageLoader imageLoader;
 
    private static ArticleApplication instance;
 
    public static synchronized ArticleApplication getInstance() {
        return instance;
    }
 
    /**
     * getRequestQueue is called first so that the queue exists before the image loader is built on
     * it with a BitmapLruCache.
     */
    public com.android.volley.toolbox.ImageLoader getImageLoader() {
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new com.android.volley.toolbox.ImageLoader(requestQueue,
                    new BitmapLruCache());
        }
 
        return this.imageLoader;
    }
 
    public com.android.volley.RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            this.requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(getApplicationContext());
        }
 
        return this.requestQueue;
    }
 
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
 
    /**
     * Every request is tagged with TAG, so all of them can be cancelled together through the queue
     * by that tag.
     */
    public <T> void addToRequestQueue(com.android.volley.Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
