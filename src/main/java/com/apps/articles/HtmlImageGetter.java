/*
 * Returns an empty LevelListDrawable at once, since Html needs a Drawable synchronously, and fills
 * it when the image loader answers.
 */
package com.apps.articles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Images of an HTML text: each one is fetched through the app's image loader and, once it
 * arrives, drawn in place and the text view redrawn.
 */
public class HtmlImageGetter implements Html.ImageGetter {
	private final Context context;
	private final TextView view;

	public HtmlImageGetter(Context context, TextView view) {
		this.context = context;
		this.view = view;
	}

	@Override
	public Drawable getDrawable(String source) {
		final LevelListDrawable drawable = new LevelListDrawable();
		// Zero bounds, so the image takes no room in the text until its bitmap arrives.
		drawable.setBounds(0, 0, 0, 0);
		ArticleApplication.getInstance().getImageLoader().get(source, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				Bitmap bitmap = response.getBitmap();
				// The loader may answer first with an immediate null bitmap before the real one,
				// so null is skipped.
				if (bitmap == null)
					return;
				drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
				// The bounds take the bitmap's own pixel size, with no scaling to the view's
				// width.
				drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
				// Level 1 selects the bitmap just added; at the default level 0 nothing is drawn.
				drawable.setLevel(1);
				// Setting the same text again makes the view lay out and draw it with the new
				// bounds.
				view.setText(view.getText());
			}

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		return drawable;
	}
}
