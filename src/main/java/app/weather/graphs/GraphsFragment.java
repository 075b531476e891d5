/*
 * A fragment whose view is a WebView with JavaScript enabled. It loads the URL that pageUrl reads
 * from the controller, and subclasses override pageUrl to show another page in the same view.
 */
package app.weather.graphs;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;

/** The graphs page: the server's graphs page in a web view. */
public class GraphsFragment extends Fragment {

	/**
	 * Called once per view creation; the default is the controller's graphsUrl field.
	 */
	protected String pageUrl(WeatherController controller) {
		return controller.graphsUrl;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		WebView page = new WebView(getActivity());
		page.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps links inside this view instead of handing them to a browser.
		page.setWebViewClient(new WebViewClient());
		// The controller must already be registered with the service locator when the view is
		// built.
		page.loadUrl(pageUrl((WeatherController) ServiceLocator.getService(WeatherController.class.getName())));
		return page;
	}
}
