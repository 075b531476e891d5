/*
 * Opens ImageActivity for the activity's imageUrl and passes imageText as the screen title, using
 * the ARTICLE_IMAGE and ARTICLE_IMAGE_TEXT extras that ImageActivity reads.
 */
package com.apps.articles;

import android.content.Intent;
import android.view.View;

class AltImageClickListener implements View.OnClickListener {

    final ArticleActivity activity;

    AltImageClickListener(final ArticleActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
	final Intent intent = new Intent(this.activity, ImageActivity.class);
	intent.putExtra("ARTICLE_IMAGE", this.activity.imageUrl);
	intent.putExtra("ARTICLE_IMAGE_TEXT", this.activity.imageText);
	this.activity.startActivity(intent);
    }
}
