/*
 * Opens ImageActivity for the activity's main image, imageUrl0, with imageText as the title,
 * through the extras that ImageActivity reads.
 */
package com.apps.articles;

import android.content.Intent;
import android.view.View;

class MainImageClickListener implements View.OnClickListener {

	final ArticleActivity activity;

	MainImageClickListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity, ImageActivity.class);
		intent.putExtra("ARTICLE_IMAGE", this.activity.imageUrl0);
		intent.putExtra("ARTICLE_IMAGE_TEXT", this.activity.imageText);
		this.activity.startActivity(intent);
	}
}
