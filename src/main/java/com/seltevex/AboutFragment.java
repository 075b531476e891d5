/*
 * Shows the about screen: the WebView in the about layout loads a privacy page whose lang
 * parameter is the device's default language code, for example "fr" on a French device.
 */
package com.seltevex;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.seltevex.sudanweather.R;

import java.util.Locale;

public class AboutFragment extends Fragment {
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {  
		rootView = inflater.inflate(R.layout.aboutlayout, container, false);
		WebView myWebView = (WebView) rootView.findViewById(R.id.webview);
		String language = Locale.getDefault().getLanguage();
		myWebView.loadUrl("http://www.weather-app.example/myprivacy.php?app=wsear&lang="+language);
		return rootView;
	}

}
