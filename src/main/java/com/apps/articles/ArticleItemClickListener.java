/*
 * Opens the detail screen for a tapped row of the articles list. The list position is first mapped
 * through the ad-wrapping adapter to an index in the fragment's article list. An ArticleActivity
 * intent, or a YouTube activity intent for video items, is filled with the article's fields as
 * extras. The intent is then passed to the controller's navigation handler rather than started
 * here.
 */
package com.apps.articles;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.apps.util.ServiceLocator;
import com.apps.videos.CustomYouTubeActivity;

import app.weather2.WeatherSettings;
import app.weather2.NavigationEvent;
import app.weather2.WeatherController;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
    final ArticlesFragment fragment;
    ArticleItemClickListener(ArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(fragment.getActivity(), ArticleActivity.class);

        // Ad rows shift positions, so the raw list position has to be converted before indexing
        // into articles.
        position = fragment.listAdapter.toWrappedPosition(position);

        // The bounds check guards against positions that do not map to a loaded article.
        if (fragment.articles.size() > position && fragment.articles.get(position) != null && (fragment.articles.get(position))
                .getMediaType().equals(MediaType.VIDEO))

                intent = new Intent(fragment.getActivity(), CustomYouTubeActivity.class);

        // When the index is out of range or the entry is null, the intent is still handed on, just
        // without any extras.
        if (fragment.articles.size() > position) {

            ArticleModel article = fragment.articles.get(position);

            if(article!=null) {

                intent.putExtra("ARTICLE_TITLE", article.getTitle());

                intent.putExtra("ARTICLE_ID", article.getArticleId());

                intent.putExtra("ARTICLE_TEXT", article.getSourceUrl());

                intent.putExtra("ARTICLE_SOURCE", article.getSource());

                intent.putExtra("ARTICLE_DATE", article.getDate());

                intent.putExtra("ARTICLE_IMAGE", article.getSmallImage());

                // Each secondary image becomes ARTICLE_IMAGE0, ARTICLE_IMAGE1 and so on; for "a;b"
                // that gives IMAGE0 = a and IMAGE1 = b. ArticleActivity reads only indexes 0 to 3.
                for (int i = 0; i < fragment.articles.get(position).getSecondaryImages().length; i++) {

                    intent.putExtra("ARTICLE_IMAGE" + i, article.getSecondaryImages()[i]);
                }

                intent.putExtra("ARTICLE_IMAGE_TEXT", article.getHeadline());

                intent.putExtra("ARTICLE_VIDEO", article.getImage());

                intent.putExtra("ARTICLE_SUBCATEGORY", article.getSubtitle());

                intent.putExtra("ARTICLE_COUNTRY", article.getCountry());

                intent.putExtra("COMMENTS_NUMBER", article.getCommentCount());

                intent.putExtra("LIKES_NUMBER", article.getLikeCount());
            }
        }

        ((WeatherSettings) ServiceLocator.instance.getService(WeatherController.class.getName()))
                .handleNavigation(NavigationEvent.ARTCILE_SELECTION, intent, null);
    }
}
