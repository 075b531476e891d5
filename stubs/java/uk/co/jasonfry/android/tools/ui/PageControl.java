// Stand-in for the PageControl widget of jasonfry's android-tools (not served here): a row of
// indicator dots, the current page's dot drawn with the active drawable.
package uk.co.jasonfry.android.tools.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PageControl extends LinearLayout {
    private Drawable active, inactive;
    private int indicatorSize = 10;
    private int currentPage = 0;

    public PageControl(Context context) {
        this(context, null);
    }

    public PageControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorSize(int size) {
        indicatorSize = size;
        setPageCount(getChildCount());
    }

    public void setActiveDrawable(Drawable drawable) {
        active = drawable;
        setCurrentPage(currentPage);
    }

    public void setInactiveDrawable(Drawable drawable) {
        inactive = drawable;
        setCurrentPage(currentPage);
    }

    public void setPageCount(int count) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(indicatorSize, indicatorSize);
            lp.setMargins(indicatorSize / 2, 0, indicatorSize / 2, 0);
            addView(dot, lp);
        }
        setCurrentPage(currentPage);
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == page ? active : inactive);
        }
    }
}
