/*
 * Opens ImageActivity for imageUrl1, the activity's second image field, and passes imageText as
 * the title through the extras that ImageActivity reads.
 */
package com.apps.articles;

import android.content.Intent;
import android.view.View;

class SecondImageClickListener implements View.OnClickListener {

	final ArticleActivity activity;

	SecondImageClickListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity, ImageActivity.class);
		intent.putExtra("ARTICLE_IMAGE", this.activity.imageUrl1);
		intent.putExtra("ARTICLE_IMAGE_TEXT", this.activity.imageText);
		this.activity.startActivity(intent);
	}
}
