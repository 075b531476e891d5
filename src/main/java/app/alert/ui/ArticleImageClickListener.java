/*
 * Opens ImageActivity for the alert image, passing the URL and caption that the response listener
 * stored on the fragment as the ARTICLE_IMAGE and ARTICLE_IMAGE_TEXT extras.
 */
package app.alert.ui;

import android.content.Intent;
import android.view.View;

import com.apps.articles.ImageActivity;

class ArticleImageClickListener implements View.OnClickListener
{
  private final AlertResponseListener listener;

  ArticleImageClickListener(AlertResponseListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void onClick(View v)
  {
    Intent i = new Intent(listener.fragment.getActivity(), ImageActivity.class);
    i.putExtra("ARTICLE_IMAGE", listener.fragment.imageUrl);
    i.putExtra("ARTICLE_IMAGE_TEXT", listener.fragment.imageText);
    listener.fragment.startActivity(i);
  }
}
