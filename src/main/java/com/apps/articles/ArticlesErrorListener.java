package com.apps.articles;

/**
 * On failure it only stops the spinner; the list keeps whatever it already held.
 */
class ArticlesErrorListener implements b.a.a.q.a_2 {
    final ArticlesFragment fragment;
    ArticlesErrorListener(ArticlesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b.a.a.v error) {

        if(fragment.getActivity() != null)

            fragment.getActivity().setProgressBarIndeterminateVisibility(false);
    }
}
