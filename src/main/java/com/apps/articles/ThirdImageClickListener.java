/*
 * Opens ImageActivity for imageUrl2, the activity's third image field, and passes imageText as the
 * title through the extras that ImageActivity reads.
 */
package com.apps.articles;

import android.content.Intent;
import android.view.View;

class ThirdImageClickListener implements View.OnClickListener {

	final ArticleActivity activity;

	ThirdImageClickListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity, ImageActivity.class);
		intent.putExtra("ARTICLE_IMAGE", this.activity.imageUrl2);
		intent.putExtra("ARTICLE_IMAGE_TEXT", this.activity.imageText);
		this.activity.startActivity(intent);
	}
}
