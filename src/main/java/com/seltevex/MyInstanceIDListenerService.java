/*
 * Handles Firebase token refreshes by storing the new token and sending it to the backend through
 * two tasks. The first token ever received, detected by an empty stored value, also triggers
 * TokenRegistrationTask, while TokenUpdateTask runs on every refresh.
 */
package com.seltevex;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private String getStoredToken(Context context) {
        SharedPreferences prefs = getPrefs(context);
        String token = prefs.getString("fcm_token", "");
        return token;
    }

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        System.err.println("Token refreshed");
        // This check must come before saveToken below; otherwise the stored token would never be
        // empty here and registration would never run.
        if ("".equals(getStoredToken(getApplicationContext()))) {
            new TokenRegistrationTask(getApplicationContext(), refreshedToken).execute();
        }
        saveToken(getApplicationContext(), refreshedToken);
        new TokenUpdateTask(getApplicationContext(), refreshedToken).execute();
    }

    private SharedPreferences getPrefs(Context context) {
        // Reading and saving both use the preferences file named after MainActivity, so they see
        // the same token.
        String name = MainActivity.class.getSimpleName();
        return getSharedPreferences(name, MODE_PRIVATE);
    }

    private void saveToken(Context context, String token) {
        SharedPreferences prefs = context.getSharedPreferences(
                MainActivity.class.getSimpleName(), context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("fcm_token", token);
        editor.commit();
    }
}
