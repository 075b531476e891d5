/*
 * The four kinds of article; the row adapter picks each one's colour drawable through
 * WeatherUtils.getArticleDrawable.
 */
package com.apps.articles;

public enum ArticleCategory {
	ALERT, DISASTER, NEWS, FORECAST
}
