/*
 * Full-screen viewer for one article image. It reads the image URL and caption from the intent
 * extras, loads the image through the shared Volley image loader and shows the caption as the
 * action bar title. The up button closes it, and the font action opens the text size dialog of the
 * weather settings activity.
 */
package com.apps.articles;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.android.volley.toolbox.NetworkImageView;
import com.apps.util.ServiceLocator;
import com.seltevex.sudanweather.R;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;

public class ImageActivity extends Activity {
	
	com.android.volley.toolbox.ImageLoader imageLoader = com.apps.articles.ArticleApplication.getInstance().getImageLoader();
	private int pageSize=1 ; 
	private int startIndex=0 ; 
	private int loadedCount=0 ; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.image_activity_layout);

		getActionBar().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.mybackactionbar));

		getActionBar().setDisplayHomeAsUpEnabled(true);

		if (imageLoader == null)
			imageLoader = ArticleApplication.getInstance().getImageLoader();
		
		NetworkImageView imageView = (NetworkImageView) findViewById(R.id.articleimage);

		Intent intent = getIntent();
		
		// A null or empty URL hides the image view instead of loading anything.
		if(intent.getStringExtra("ARTICLE_IMAGE") != null && !"".equals(intent.getStringExtra("ARTICLE_IMAGE"))){
			
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageUrl(intent.getStringExtra("ARTICLE_IMAGE"), imageLoader);
		}else{
			
			imageView.setVisibility(View.GONE);
		}

		getActionBar().setTitle(intent.getStringExtra("ARTICLE_IMAGE_TEXT"));
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		
		int id = item.getItemId();

		if (id == android.R.id.home) {
			super.finish();
		}else if (id == R.id.increase_font_action) {
			((WeatherSettings) ServiceLocator.getService(WeatherController.class.getName())).getActivity().showTextSizeDialog(ImageActivity.this);
		}
		// Returns true for every item, so any selection counts as handled.
		return true;
	}

}
