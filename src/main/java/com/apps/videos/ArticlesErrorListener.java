/*
 * Volley error callback for the article-details request. It shows a localized problem message
 * where the article text would be and stops the action-bar progress spinner.
 */
package com.apps.videos;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.seltevex.sudanweather.R;

class ArticlesErrorListener implements Response.ErrorListener {
	final CustomYouTubeActivity activity;
	
	ArticlesErrorListener(CustomYouTubeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.articleText.setText(activity.getResources().getString(R.string.problem_with_article));
		activity.setProgressBarIndeterminateVisibility(false);
	}

}
