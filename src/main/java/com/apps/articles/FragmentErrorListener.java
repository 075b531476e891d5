/*
 * Handles a failed article request. The error text is shown only while the fragment is attached,
 * and the spinner is stopped only if an activity is still present.
 */
package com.apps.articles;

import com.seltevex.sudanweather.R;

class FragmentErrorListener implements com.android.volley.Response.ErrorListener {
	final ArticleFragment fragment;

	FragmentErrorListener(final ArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(final com.android.volley.VolleyError error) {

		if (fragment.isAdded()) {

			fragment.articleText.setText(fragment.getResources().getString(R.string.error_article));
		}
		if (fragment.getActivity() != null) {
			fragment.getActivity().setProgressBarIndeterminateVisibility(false);
		}
	}

}
