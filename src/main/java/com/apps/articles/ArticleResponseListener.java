/*
 * Turns the article JSON array into an ArticleModel and fills the article activity's views. These
 * are two HTML bodies with clickable links and inline images, a category badge, and the like and
 * comment counts. Each entry overwrites the previous one, so when there are several entries the
 * last one parsed wins. The spinner stops after the loop even if parsing failed.
 */
package com.apps.articles;

import android.text.Html;

import com.apps.util.WeatherUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ArticleResponseListener implements com.android.volley.Response.Listener<JSONArray> {

	final ArticleActivity activity;

	ArticleResponseListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final JSONArray response) {
		// Parsing json
		for (int i = 0; i < response.length(); i++) {
			// A missing key or a wrong type throws, which skips the rest of that entry; views
			// already set for it stay set.
			try {
				final JSONObject entry = response.getJSONObject(i);

				final ArticleModel article = new ArticleModel();
				article.setTitle(entry.getString("title"));

				if (entry.getString("type").equals("IMAGE")) {
					article.setMediaType(MediaType.IMAGE);
				}
				else {
					article.setMediaType(MediaType.VIDEO);
				}

				article.setSmallImage(entry.getString("smallimage"));
				article.setImage(entry.getString("image"));
				article.setShortText(entry.getString("shorttext"));
				article.setDate(entry.getString("date"));

				article.setSource(entry.getString("source"));
				article.setArticleId(entry.getInt("id"));
				article.setCountry(entry.getString("country"));
				article.setCommentCount(entry.getInt("comments"));
				article.setSecondaryImages(entry.getString("secondaryimages").split(";"));

				// Any value above 0 turns the flag off, while 0 or less leaves the default of
				// allowed.
				if (entry.getInt("commentallowed") > 0) {
					article.setCommentsAllowed(false);
				}
				if (entry.getInt("likeallowed") > 0) {
					article.setLikesAllowed(false);
				}
				article.setLikeCount(entry.getInt("likes"));

				// The activity becomes an observer only here, so the setCommentCount and
				// setLikeCount calls above do not notify it.
				article.addObserver(activity);

				this.activity.article = article;

				this.activity.commentsCount = entry.getInt("comments");

				this.activity.likesCount = entry.getInt("likes");

				this.activity.bodyText.setMovementMethod(LinkMovementFactory.getInstance(this.activity));

				this.activity.bodyText.setText(Html.fromHtml(entry.getString("text"), new HtmlImageGetter(this.activity, this.activity.bodyText), null));

				this.activity.bodyText2.setMovementMethod(LinkMovementFactory.getInstance(this.activity));
				this.activity.bodyText2.setText(Html.fromHtml(entry.getString("text2"), new HtmlImageGetter(this.activity, this.activity.bodyText2), null));

				// The category stays FORECAST for any field other than ALERT or DISASTER, so an
				// unknown value shows the forecast drawable.
				ArticleCategory ac = ArticleCategory.FORECAST;

				if (entry.getString("field").equals("ALERT")) {
					ac = ArticleCategory.ALERT;
				}
				else if (entry.getString("field").equals("DISASTER")) {
					ac = ArticleCategory.DISASTER;
				}

				this.activity.categoryText.setBackgroundResource(WeatherUtils.getArticleDrawable(ac));

				// The counts are pushed to the menu only once the menu exists.
				if (this.activity.menu != null) {
					this.activity.updateCommentsCount();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		this.activity.setProgressBarIndeterminateVisibility(false);
	}
}
