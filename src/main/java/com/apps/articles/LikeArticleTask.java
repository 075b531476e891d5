package com.apps.articles;

import android.os.AsyncTask;

import com.apps.util.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;

/**
 * Sends one like for an article in the background. It posts the article id and the stored user id
 * as a UTF-8 form to the controller's like URL. When the task finishes, it notifies the article's
 * observers. The task arguments are not used.
 */
public class LikeArticleTask extends AsyncTask<String, String, String> {

    private String response;

    private ArticleModel article;

    public LikeArticleTask(ArticleModel article) {

        this.article = article;
    }

    @Override
    protected String doInBackground(String... args) {

        // The progress callback is empty, so this update has no visible effect.
        publishProgress("");

        HttpClient httpclient = new DefaultHttpClient();

        try {

            WeatherSettings forecast =
                    (WeatherSettings) ServiceLocator.instance.getService(WeatherController.class.getName());

            HttpPost httppost = new HttpPost(((WeatherController) forecast).addLikeUrl);

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

            nameValuePairs.add(new BasicNameValuePair("articleid", String.valueOf(article.getArticleId())));

            nameValuePairs.add(new BasicNameValuePair("userid", forecast.loadUserId()));

            UrlEncodedFormEntity form = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);

            httppost.setEntity(form);

            HttpResponse response = httpclient.execute(httppost);

            // Only the status line text is kept; on any exception the field stays null and that is
            // returned.
            this.response = response.getStatusLine().toString();

        } catch (Exception e) {

            e.printStackTrace();
        } finally {
            // The client's connections are shut down whether or not the post succeeded.
            httpclient.getConnectionManager().shutdown();
        }

        return response;
    }

    @Override
    protected void onPostExecute(String result) {

        // Observers are notified on the UI thread whatever the result, including when the post
        // failed.
        article.notifyObservers();
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(String... values) {
    }
}
