/*
 * On a failed list request this turns off the spinner if the fragment is still attached to an
 * activity, and leaves the list as it is.
 */
package com.apps.articles;

class ArticlesErrorListener implements com.android.volley.Response.ErrorListener {
    final ArticlesFragment fragment;
    ArticlesErrorListener(ArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        if(fragment.getActivity() != null)

            fragment.getActivity().setProgressBarIndeterminateVisibility(false);
    }
}
