/*
 * A runnable that does nothing; it only keeps its loader thread reference.
 */
package com.seltevex;

class NoOpRunnable implements Runnable { final SplashLoaderThread splashLoaderThread; NoOpRunnable(SplashLoaderThread splashLoaderThread){this.splashLoaderThread=splashLoaderThread;} @Override public void run(){} }
