/*
 * Unless the splash is finishing, queues a MainLaunchRunnable on its UI thread; any exception is
 * swallowed.
 */
package com.seltevex;

class PostToUiRunnable implements Runnable { final SplashHandler splashHandler; PostToUiRunnable(SplashHandler splashHandler){this.splashHandler=splashHandler;} @Override public void run(){ try{if (!splashHandler.splash.isFinishing()){ splashHandler.splash.runOnUiThread(new MainLaunchRunnable(this)); } } catch (Exception e){ } }}
