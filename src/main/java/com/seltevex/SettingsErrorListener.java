/*
 * When the settings request fails, clears the activity's waiting flag and leaves every previously
 * stored setting untouched.
 */
package com.seltevex;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SettingsErrorListener implements Response.ErrorListener {
    final SplashActivity activity;

    SettingsErrorListener(SplashActivity splashActivity) {
        activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.waiting = false;

    }
}
