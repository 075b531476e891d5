/*
 * A BaseAdapter over a fixed list of ArticleModel. getView reuses a recycled row when one is
 * given, otherwise inflates article_row. It sets every field on each call, so a recycled row shows
 * nothing of its earlier article. Volley's NetworkImageView fetches the thumbnail through the
 * app-wide image loader.
 */
package com.apps.articles;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.apps.util.WeatherUtils;
import com.seltevex.sudanweather.R;

import java.util.List;

/** The rows of an article list: title, date, source, thumbnail and the category's colour. */
public class ArticleItemAdapter extends BaseAdapter {
	private final Activity activity;
	private final List<ArticleModel> articles;

	public ArticleItemAdapter(Activity activity, List<ArticleModel> articles) {
		this.activity = activity;
		// The list is held by reference, so changes to it show only after the adapter is told the
		// data changed.
		this.articles = articles;
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row without checking its layout, which is sound because every row
		// here is article_row.
		View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.article_row, parent, false);
		ArticleModel article = articles.get(position);
		((TextView) row.findViewById(R.id.article_title)).setText(article.getTitle());
		((TextView) row.findViewById(R.id.article_date)).setText(article.getDate());
		((TextView) row.findViewById(R.id.article_source)).setText(article.getSource());
		// Colours a strip in the row by category, with the drawable resource that WeatherUtils
		// returns.
		row.findViewById(R.id.article_category).setBackgroundResource(WeatherUtils.getArticleDrawable(article.getCategory()));
		((NetworkImageView) row.findViewById(R.id.article_thumbnail)).setImageUrl(article.getSmallImage(),
				ArticleApplication.getInstance().getImageLoader());
		return row;
	}
}
