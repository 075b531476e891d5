// Stand-in for the SwipeView widget of jasonfry's android-tools (not served here), written from
// the app's calls: a horizontal pager whose pages sit in one LinearLayout, one page per screen
// width; a swipe snaps to the nearest page and reports the change, and a PageControl follows it.
package uk.co.jasonfry.android.tools.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SwipeView extends HorizontalScrollView {
    public interface OnPageChangedListener {
        void onPageChanged(int oldPage, int newPage);
    }

    private final LinearLayout container;
    private PageControl pageControl;
    private OnPageChangedListener listener;
    private int currentPage = 0;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        super.addView(container, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** Pages declared in XML (or added later) go into the page container. */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        if (child == container) super.addView(child, index, params);
        else container.addView(child, index < 0 ? -1 : index, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addView(View child) {
        addView(child, -1, child.getLayoutParams());
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, child.getLayoutParams());
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    public LinearLayout getChildContainer() {
        return container;
    }

    public int getPageCount() {
        return container.getChildCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < container.getChildCount(); i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getChildAt(i).getLayoutParams();
            lp.width = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        scrollTo(currentPage * getWidth(), 0);
    }

    public void setPageControl(PageControl pageControl) {
        this.pageControl = pageControl;
        pageControl.setPageCount(getPageCount());
        pageControl.setCurrentPage(currentPage);
    }

    public void setOnPageChangedListener(OnPageChangedListener listener) {
        this.listener = listener;
    }

    public void scrollToPage(int page) {
        goTo(page, false);
    }

    public void smoothScrollToPage(int page) {
        goTo(page, true);
    }

    private void goTo(int page, boolean smooth) {
        int old = currentPage;
        currentPage = Math.max(0, Math.min(page, Math.max(0, getPageCount() - 1)));
        if (smooth) smoothScrollTo(currentPage * getWidth(), 0);
        else scrollTo(currentPage * getWidth(), 0);
        if (pageControl != null) pageControl.setCurrentPage(currentPage);
        if (old != currentPage && listener != null) listener.onPageChanged(old, currentPage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getWidth() > 0) {
            smoothScrollToPage((getScrollX() + getWidth() / 2) / getWidth());
        }
        return handled;
    }
}
