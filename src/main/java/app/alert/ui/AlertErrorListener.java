/*
 * Handles a failed alert request by turning off the activity's indeterminate progress indicator,
 * and skips that when the fragment is no longer attached to an activity.
 */
package app.alert.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AlertErrorListener implements Response.ErrorListener
{
  private final AlertFragment fragment;

  AlertErrorListener(AlertFragment alertFragment)
  {
    this.fragment = alertFragment;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    // Progressbar
    if (fragment.getActivity() != null)
    {
      fragment.getActivity().setProgressBarIndeterminateVisibility(false);
    }
  }
}
