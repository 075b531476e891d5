/*
 * Volley JSON-array request for the article URL that supplies fixed parameters, a page key and a
 * country, through getParams, and keeps the fragment that created it.
 */
package com.apps.articles;

import java.util.HashMap;
import java.util.Map;

class ArticleRequest extends com.android.volley.toolbox.JsonArrayRequest {

	final ArticleFragment fragment;

	ArticleRequest(final ArticleFragment articleFragment, final String obj, final com.android.volley.Response.Listener listener, final com.android.volley.Response.ErrorListener errorListener) {
		super(obj, listener, errorListener);
		this.fragment = articleFragment;
	}

	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();

		params.put("p", "articles58descpt");
		params.put("country", "Sudan");

		return params;
	}

}
