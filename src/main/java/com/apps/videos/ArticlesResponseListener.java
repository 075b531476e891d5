/*
 * Parses the article-details JSON array from Volley into ArticleModel objects and pushes each one
 * onto CustomYouTubeActivity: text, category background, counters and the observed article. Each
 * element overwrites the activity's article, so the last one parsed wins. The spinner stops once
 * the loop ends, even when the array is empty.
 */
package com.apps.videos;

import android.text.Html;

import com.android.volley.Response;

import com.apps.articles.ArticleCategory;
import com.apps.articles.ArticleModel;
import com.apps.articles.MediaType;
import com.apps.util.WeatherUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArticlesResponseListener implements Response.Listener<JSONArray> {
	final CustomYouTubeActivity activity;
	
	ArticlesResponseListener(CustomYouTubeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(JSONArray array) {
		for (int i =0; i< array.length(); i++) {
			try {
				// A missing or mistyped key throws JSONException, and the catch skips the rest of
				// that element. The activity is first touched at the category background, so a
				// failure before that point leaves it unchanged.
				JSONObject obj = array.getJSONObject(i);
				ArticleModel article = new ArticleModel();
				article.setTitle(obj.getString("title"));
				// Setup the media type
				if (obj.getString("type").equals("IMAGE")) {
					
					article.setMediaType(MediaType.IMAGE);
				
				} else {
					article.setMediaType(MediaType.VIDEO);
				}
				article.setSmallImage(obj.getString("smallimage"));
				article.setImage(obj.getString("image"));
				article.setShortText(obj.getString("shorttext"));
				article.setDate(obj.getString("date"));
				article.setSource(obj.getString("source"));
				article.setArticleId(obj.getInt("id"));
				article.setCountry(obj.getString("country"));
				article.setCommentCount(obj.getInt("comments"));
				// A positive flag disables comments, and likes below. For zero or negative the
				// setter is not called at all.
				if (obj.getInt("commentallowed") > 0) {
					article.setCommentsAllowed(false);
				}
				if (obj.getInt("likeallowed") > 0) {
					article.setLikesAllowed(false);
				}
				
				ArticleCategory category;
				// Any field value other than ALERT or DISASTER keeps the FORECAST default.
				category = ArticleCategory.FORECAST;
				if (obj.getString("field").equals("ALERT")) {
					category = ArticleCategory.ALERT;
				} else if (obj.getString("field").equals("DISASTER")) {
					category = ArticleCategory.DISASTER;
				}
				
				activity.categoryView.setBackgroundResource(WeatherUtils.getArticleDrawable(category));
				article.setLikeCount(obj.getInt("likes"));
				
				article.addObserver(activity);
				activity.article = article;
				activity.commentsCount = obj.getInt("comments");
				activity.likesCount = obj.getInt("likes");
				activity.articleText.setText(Html.fromHtml(obj.getString("text")));
				// The menu is null until onCreateOptionsMenu runs. In that case
				// onCreateOptionsMenu calls updateCommentsCount itself later and picks up the
				// stored article.
				if (activity.menu != null) {
					activity.updateCommentsCount();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		activity.setProgressBarIndeterminateVisibility(false);
	}

}
