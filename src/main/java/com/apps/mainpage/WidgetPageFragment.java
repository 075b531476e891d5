/*
 * Creates a WebView in onCreateView and loads the maps URL with type and widgetid query parameters
 * taken from the fields. setType and setWidgetId must run before the view is created; otherwise
 * the URL carries type=null and widgetid=0.
 */
package com.apps.mainpage;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.weather2.WeatherController;

/** The forecast page of one widget: the server's maps page for the widget's type and id. */
public class WidgetPageFragment extends Fragment {
	private String type;
	private int widgetId;

	public void setType(String type) {
		this.type = type;
	}

	public void setWidgetId(int widgetId) {
		this.widgetId = widgetId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView page = new WebView(getActivity());
		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to another app.
		page.setWebViewClient(new WebViewClient());
		page.loadUrl(WeatherController.mapsUrl + "?type=" + type + "&widgetid=" + widgetId);
		return page;
	}
}
