package com.apps.videos;

import b.a.a.q;
import b.a.a.v;

import com.seltevex.sudanweather.R;

class ArticlesErrorListener implements q.a_2 {
	final CustomYouTubeActivity activity;
	
	ArticlesErrorListener(CustomYouTubeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(v error) {
		// On any request failure the article text shows an error message and the progress
		// indicator stops.
		activity.articleText.setText(activity.getResources().getString(R.string.problem_with_article));
		activity.setProgressBarIndeterminateVisibility(false);
	}

}
