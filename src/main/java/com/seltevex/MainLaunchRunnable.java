/*
 * On the UI thread, asks the splash to launch the main screen unless that already happened or an
 * ad was shown.
 */
package com.seltevex;

class MainLaunchRunnable implements Runnable { final PostToUiRunnable postToUiRunnable; MainLaunchRunnable(PostToUiRunnable postToUiRunnable){this.postToUiRunnable=postToUiRunnable;} @Override public void run(){if ((!postToUiRunnable.splashHandler.splash.mainLaunched)&&(!postToUiRunnable.splashHandler.splash.adShown)) postToUiRunnable.splashHandler.splash.launchMainIfReady();}} // implements Runnable
