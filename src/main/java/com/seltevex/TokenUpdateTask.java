/*
 * Runs on a background thread: it reads the user id from the default shared preferences and builds
 * a UTF-8, form-encoded body of token, user id and a fixed country. It POSTs that body to url()
 * and returns the HTTP status code. Subclasses change only the target, by overriding url(). Any
 * exception, such as a null token or no network, yields -1 instead of a status.
 */
package com.seltevex;

import android.content.Context;
import android.os.AsyncTask;

import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Sends the current push token to the server (tokens/update.php) with the user id. */
class TokenUpdateTask extends AsyncTask<Void, Void, Integer> {
    final Context context;
    final String token;

    TokenUpdateTask(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    String url() {
        return ((WeatherController) ServiceLocator.getService(WeatherController.class.getName())).serverBaseUrl + "tokens/update.php";
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            // If the preference is missing, the key name itself is used as the id.
            String userId = android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                    .getString("sudanweatherusrid", "sudanweatherusrid");
            byte[] body = ("token=" + URLEncoder.encode(token, "UTF-8") + "&usrid=" + URLEncoder.encode(userId, "UTF-8")
                    + "&country=Sudan").getBytes("UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
            // getResponseCode sends the request and waits for the server's status line; the
            // response body is never read.
            int status = connection.getResponseCode();
            connection.disconnect();
            return status;
        } catch (Exception e) {
            return -1;
        }
    }
}
