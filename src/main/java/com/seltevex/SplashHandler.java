/*
 * Turns every message, whatever its content, into a PostToUiRunnable run on the splash's UI
 * thread.
 */
package com.seltevex;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler { final SplashActivity splash; SplashHandler(SplashActivity splashActivity){splash = splashActivity;}
	@Override public void handleMessage(Message msg){
		splash.runOnUiThread(new PostToUiRunnable(this));
	}
}
