/*
 * Handles a failed article request by putting the localized problem message into the body text and
 * stopping the title-bar progress spinner.
 */
package com.apps.articles;

import com.seltevex.sudanweather.R;

class ActivityErrorListener implements com.android.volley.Response.ErrorListener {

	final ArticleActivity activity;

	ActivityErrorListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(final com.android.volley.VolleyError error) {
		this.activity.bodyText.setText(this.activity.getResources().getString(R.string.problem_with_article));

		this.activity.setProgressBarIndeterminateVisibility(false);
	}
}
