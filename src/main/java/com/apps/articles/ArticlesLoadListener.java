/*
 * Turns the list response into ArticleModel objects and appends them to the fragment's shared
 * list, then refreshes the adapter and stops the spinner. Each element is parsed on its own, so
 * one bad element does not stop the rest.
 */
package com.apps.articles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArticlesLoadListener implements com.android.volley.Response.Listener<JSONArray> {
    final ArticlesFragment fragment;
    ArticlesLoadListener(ArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {

        // Articles are appended and never cleared, so a second response adds to the existing
        // entries.
        for (int i = 0; i < response.length(); i++) {

            try {

                JSONObject objectInArray = response.getJSONObject(i);

                ArticleModel article = new ArticleModel();

                article.setTitle(objectInArray.getString("title"));

                // Any type other than exactly "IMAGE" counts as video, which later sends taps to
                // the YouTube activity.
                if (objectInArray.getString("type").equals("IMAGE")) {

                    article.setMediaType(MediaType.IMAGE);
                } else {

                    article.setMediaType(MediaType.VIDEO);
                }

                // A field value that is not ALERT, DISASTER or NEWS falls back to FORECAST.
                if (objectInArray.getString("field").equals("ALERT")) {

                    article.setCategory(ArticleCategory.ALERT);
                } else if (objectInArray.getString("field").equals("DISASTER")) {

                    article.setCategory(ArticleCategory.DISASTER);
                } else if (objectInArray.getString("field").equals("NEWS")) {

                    article.setCategory(ArticleCategory.NEWS);
                } else {

                    article.setCategory(ArticleCategory.FORECAST);
                }

                article.setSmallImage(objectInArray.getString("smallimage"));

                article.setHeadline(objectInArray.getString("imagetext"));

                article.setImage(objectInArray.getString("image"));

                article.setShortText(objectInArray.getString("shorttext"));

                article.setDate(objectInArray.getString("date"));

                article.setSource(objectInArray.getString("source"));

                article.setArticleId(objectInArray.getInt("id"));

                article.setCountry(objectInArray.getString("country"));

                article.setCommentCount(objectInArray.getInt("comments"));

                article.setLikeCount(objectInArray.getInt("likes"));

                article.setSubtitle(objectInArray.getString("subcategory"));

                // Splitting on ";" gives one entry per image; an empty string yields a single
                // empty entry, which ArticleActivity treats as no image.
                article.setSecondaryImages(objectInArray.getString("secondaryimages").split(";"));

                // The article is added only after every field has parsed; a missing key throws
                // before this line and drops the element.
                fragment.articles.add(article);

            } catch (JSONException e) {

                e.printStackTrace();
            }
        }

        // Runs once after the loop, even when the response is empty.
        fragment.itemAdapter.notifyDataSetChanged();

        if(fragment.getActivity() != null)

            fragment.getActivity().setProgressBarIndeterminateVisibility(false);
    }
}
