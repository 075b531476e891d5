/*
 * Builds the articles list for one category. It inflates the list view and sends a JSON request
 * for the list. It wraps the article adapter in an ad adapter that places medium rectangle ads
 * among the rows. The shared articles list is filled by ArticlesLoadListener and read by
 * ArticleItemClickListener through this fragment's package-visible fields.
 */
package com.apps.articles;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.apps.util.ServiceLocator;
import com.google.android.gms.ads.AdSize;
import com.seltevex.sudanweather.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.weather2.WeatherSettings;
import app.weather2.ForecastResponse;
import app.weather2.WeatherController;

public class ArticlesFragment extends Fragment {
    ArticleItemAdapter itemAdapter;
    List<ArticleModel> articles = new ArrayList<>();
    AdWrapperAdapter listAdapter;
    View rootView;
    /**
     * Used as the cat parameter of the list request; the no-argument constructor keeps "local".
     */
    private String category = "local";

    public ArticlesFragment() {
    }

    public ArticlesFragment(String category) {
        this.category = category;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_listview, container, false);

        // The spinner starts here and is turned off by the load or error listener.
        if (getActivity() != null)
            getActivity().setProgressBarIndeterminateVisibility(true);

        final WeatherSettings forecast =
                (WeatherSettings) ServiceLocator.instance.getService(WeatherController.class.getName());

        final ListView articlesList = (ListView) rootView.findViewById(R.id.articlesList);

        articlesList.setOnItemClickListener(new ArticleItemClickListener(this));

        // The request URL appends the category, a fixed count value, the display language and a
        // fixed AR language to the controller's base list URL.
        String articlesListRequestUrl = ((WeatherController) forecast).articlesListUrl + "&cat=" + category
                + "&count=Sudan&phonelang=" + Locale.getDefault().getDisplayLanguage() + "&lang=AR";

        JsonArrayRequest articlesRequest = new JsonArrayRequest(articlesListRequestUrl,

                new ArticlesLoadListener(this), new ArticlesErrorListener(this));

        // The adapters are set up before the request is queued, so itemAdapter exists when the
        // load listener calls notifyDataSetChanged.
        listAdapter = new AdWrapperAdapter(getActivity());

        listAdapter.setAdSize(AdSize.MEDIUM_RECTANGLE);
        ForecastResponse response = forecast.getDataProvider();
        // A non-empty list ad unit id from the controller's data wins; otherwise the string
        // resource is used.
        if (response != null && response.getListAdUnitId() != null && !"".equals(response.getListAdUnitId())) {
            listAdapter.setAdUnitId(response.getListAdUnitId());
        } else {
            listAdapter.setAdUnitId(getString(R.string.ad_articles_list_rectangle_bloc_id_admob));
        }

        itemAdapter = new ArticleItemAdapter(getActivity(), articles);

        listAdapter.setWrappedAdapter(itemAdapter);

        // These spacing values are passed as they stand to AdWrapperAdapter, which does the row
        // mapping used by toWrappedPosition.
        listAdapter.setAdInterval(3);

        listAdapter.setFirstAdPosition(5);

        listAdapter.setAdOffset(1);

        articlesList.setAdapter(listAdapter);

        ArticleApplication.getInstance().addToRequestQueue(articlesRequest);

        return rootView;
    }
}
