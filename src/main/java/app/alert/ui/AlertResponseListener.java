/*
 * Fills the alert fragment's views from the alert JSON array and turns off the progress indicator
 * once an entry has been handled.
 */
package app.alert.ui;

import android.text.Html;
import android.view.View;

import com.android.volley.Response;

import com.android.volley.toolbox.NetworkImageView;
import com.apps.util.WeatherUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AlertResponseListener implements Response.Listener<JSONArray>
{
  private final NetworkImageView imageView;
  final AlertFragment fragment;

  AlertResponseListener(AlertFragment alertFragment, NetworkImageView imageView)
  {
    this.fragment = alertFragment;
    this.imageView = imageView;
  }

  @Override
  public void onResponse(JSONArray response)
  {

    // Each element writes to the same views, so with several entries the last one is what remains
    // on screen. An empty array changes nothing, and nothing here turns the indicator off in that
    // case.
    for (int i = 0; i < response.length(); i++)
    {
      try
      {
        JSONObject articledetailjson = response.getJSONObject(i);

        fragment.bodyText.setText(Html.fromHtml(articledetailjson.getString("text")));

        // The image is shown only when "smallimage" is non-empty. Its URL and "imagetext" are kept
        // on the fragment because the click listener reads them from there.
        if (articledetailjson.getString("smallimage") != null
          && !"".equals(articledetailjson.getString("smallimage")))
        {
          imageView.setVisibility(View.VISIBLE);
          fragment.imageUrl = articledetailjson.getString("smallimage");
          fragment.imageText = articledetailjson.getString("imagetext");
          imageView.setImageUrl(fragment.imageUrl, fragment.requestQueue);

          imageView.setOnClickListener(new ArticleImageClickListener(this));
        }
        else
        {
          imageView.setVisibility(View.GONE);
        }

        fragment.validityText.setText(articledetailjson.getString("validity"));
        fragment.levelText.setText(articledetailjson.getString("leveltext"));
        fragment.categoryText.setText(articledetailjson.getString("categorytext"));
        // The integer level and the category string are mapped by WeatherUtils to background
        // resources.
        fragment.levelLayout.setBackgroundResource(WeatherUtils.getLevelColor(articledetailjson.getInt("level")));
        fragment.categoryLayout
          .setBackgroundResource(WeatherUtils.getAlertDrawable(articledetailjson.getString("category")));

        if (fragment.getActivity() != null)
        {
          fragment.getActivity().setProgressBarIndeterminateVisibility(false);
        }

      }
      catch (JSONException e1)
      {
        // A missing key or a wrong type stops only this element. Views already set keep their new
        // values, and the loop goes on with the next element.
        e1.printStackTrace();
        if (fragment.getActivity() != null)
        {
          fragment.getActivity().setProgressBarIndeterminateVisibility(false);
        }
      }

    }

  }

}
