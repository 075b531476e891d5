/*
 * Opens ImageActivity for the activity's imageUrl3 with imageText as its title; it differs from
 * the other image listeners only in which URL field it sends.
 */
package com.apps.articles;

import android.content.Intent;
import android.view.View;

class FourthImageClickListener implements View.OnClickListener {

	final ArticleActivity activity;

	FourthImageClickListener(final ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent(this.activity, ImageActivity.class);
		intent.putExtra("ARTICLE_IMAGE", this.activity.imageUrl3);
		intent.putExtra("ARTICLE_IMAGE_TEXT", this.activity.imageText);
		this.activity.startActivity(intent);
	}
}
