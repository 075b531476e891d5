/*
 * Volley success handler that puts an article's HTML body into the owning fragment's text view and
 * loads or hides its small image. Each array element overwrites the previous one, so the last
 * well-formed element decides what is shown.
 */
package com.apps.articles;

import android.text.Html;
import android.view.View;

import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArticleTextListener implements com.android.volley.Response.Listener<JSONArray> {
    final ArticleFragment owner;
    final NetworkImageView smallImage;
    ArticleTextListener(ArticleFragment owner, NetworkImageView smallImage) {
        this.owner = owner;
        this.smallImage = smallImage;
    }
    @Override
    public void onResponse(JSONArray response) {

        for (int i = 0; i < response.length(); i++) {

            try {

                JSONObject objectInArray = response.getJSONObject(i);

                String contents = objectInArray.getString("text");

                // The text is rendered from HTML, so markup in the response is formatted rather
                // than shown as tags.
                owner.articleText.setText(Html.fromHtml(contents));

                // An empty smallimage hides the view; any other value is loaded through the
                // fragment's image loader.
                if ("".equals(objectInArray.getString("smallimage")))

                    smallImage.setVisibility(View.GONE);
                else
                    smallImage.setImageUrl(objectInArray.getString("smallimage"),
                            owner.imageLoader);

                // The activity is null once the fragment is detached, so the spinner is only
                // stopped when it is still attached.
                if (owner.getActivity() != null) {

                    owner.getActivity().setProgressBarIndeterminateVisibility(false);
                }

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

    }
}
