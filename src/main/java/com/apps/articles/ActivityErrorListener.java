package com.apps.articles;

import com.seltevex.sudanweather.R;

class ActivityErrorListener implements b.a.a.q.a_2 {

	final ArticleActivity activity;

	ActivityErrorListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	/**
	 * Any request error replaces the body with a fixed message and stops the spinner.
	 */
	@Override
	public void a(final b.a.a.v error) {
		this.activity.bodyText.setText(this.activity.getResources().getString(R.string.problem_with_article));

		this.activity.setProgressBarIndeterminateVisibility(false);
	}
}
