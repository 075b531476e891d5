package app.alert.ui;

import app.net.HttpResponse;
import app.net.RequestError;

class AlertErrorListener implements HttpResponse.ErrorListener
{
  private final AlertFragment fragment;

  AlertErrorListener(AlertFragment alertFragment)
  {
    this.fragment = alertFragment;
  }

  @Override
  public void onErrorResponse(RequestError error)
  {
    // Progressbar
    if (fragment.getActivity() != null)
    {
      fragment.getActivity().setProgressBarIndeterminateVisibility(false);
    }
  }
}
