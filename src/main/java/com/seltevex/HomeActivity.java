/*
 * Shows a seven-cell grid of snapshots of the day forecast panels, which live in another activity
 * reached through the shared settings object, and jumps to the chosen day. While this screen is
 * open, the swipe view holding those panels is hidden. Picking a cell scrolls that swipe view to
 * the same page, shows it again and finishes this activity, and Back also makes it visible again.
 * Each cell is drawn by rendering the matching day layout into a bitmap, so those layouts must
 * already be measured when the grid is built.
 */
package com.seltevex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.seltevex.sudanweather.R;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;
import com.apps.util.ServiceLocator;

import uk.co.jasonfry.android.tools.ui.SwipeView;

public class HomeActivity extends Activity implements AdapterView.OnItemClickListener {
    GridView gridView;
    private WeatherSettings settings;

    /**
     * Seven entries, one per grid cell; each is only the image shown until the cell's snapshot
     * replaces it.
     */
    private static final Integer[] dayIcons = new Integer[]{
            R.drawable.arrow1,
            R.drawable.arrow1,
            R.drawable.arrow1,
            R.drawable.arrow1,
            R.drawable.arrow1,
            R.drawable.arrow1,
            R.drawable.arrow1
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Restores the swipe view hidden in onCreate after the default Back handling finishes this
        // activity.
        settings.getActivity().findViewById(R.id.real_view_switcher).setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homelayout);
        settings = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
        gridView = (GridView) findViewById(R.id.gridView1);
        gridView.setOnItemClickListener(this);
        gridView.setAdapter(new DayAdapter(this, dayIcons));
        // Hidden so it does not show through while the grid is up; onItemClick and onBackPressed
        // make it visible again.
        settings.getActivity().findViewById(R.id.real_view_switcher).setVisibility(View.INVISIBLE);
    }

    public class DayAdapter extends BaseAdapter {
        private Activity context;
        public Integer[] images;

        public DayAdapter(HomeActivity localContext, Integer[] imageIds) {

            context = localContext;
            images = imageIds;
        }

        @Override
        public int getCount() {
            // Fixed at seven to match dayIcons and the cases 0 to 6 in getView; a larger count
            // would index past the array.
            return 7;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        // create a new ImageView for each item referenced by the Adapter
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(images[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each cell is 100 by 120 pixels, and CENTER_CROP scales the snapshot to fill that
            // box, cropping the overflow.
            imageView.setLayoutParams(new GridView.LayoutParams(100, 120));
            // Position n maps to the layout for day n+1; for example, position 2 snapshots
            // day3Layout. The snapshot replaces the arrow image set above.
            switch (position) {
                case 0:
                    RelativeLayout day1Layout = (RelativeLayout) settings.getActivity().findViewById(R.id.day1Layout);
                    imageView.setImageBitmap(captureView(day1Layout));
                    break;
                case 1:
                    RelativeLayout day2Layout = (RelativeLayout) settings.getActivity().findViewById(R.id.day2Layout);
                    imageView.setImageBitmap(captureView(day2Layout));
                    break;
                case 2:
                    RelativeLayout day3Layout = (RelativeLayout) settings.getActivity().findViewById(R.id.day3Layout);
                    imageView.setImageBitmap(captureView(day3Layout));
                    break;
                case 3:
                    RelativeLayout day4Layout = (RelativeLayout) settings.getActivity().findViewById(R.id.day4Layout);
                    imageView.setImageBitmap(captureView(day4Layout));
                    break;
                case 4:
                    RelativeLayout day5Layout = (RelativeLayout) settings.getActivity().findViewById(R.id.day5Layout);
                    imageView.setImageBitmap(captureView(day5Layout));
                    break;
                case 5:
                    RelativeLayout day6Layout = (RelativeLayout) settings.getActivity().findViewById(R.id.day6Layout);
                    imageView.setImageBitmap(captureView(day6Layout));
                    break;
                case 6:
                    RelativeLayout day7Layout = (RelativeLayout) settings.getActivity().findViewById(R.id.day7Layout);
                    imageView.setImageBitmap(captureView(day7Layout));
                    break;
                default:
                    break;
            }

            return imageView;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        SwipeView mViewPager = (SwipeView) settings.getActivity().findViewById(R.id.real_view_switcher);
        // The clicked grid position is used directly as the swipe view page, so the page order
        // must match the day order of the grid.
        mViewPager.scrollToPage(position);
        mViewPager.setVisibility(View.VISIBLE);
        finish();
    }

    /**
     * Renders a view into a new ARGB_8888 bitmap of the view's current size: the background
     * drawable is painted first, or white if the view has none, and then the view itself on top.
     * The view must have a non-zero width and height, since Bitmap.createBitmap rejects zero
     * dimensions.
     */
    public Bitmap captureView(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        v.draw(canvas);
        return bitmap;
    }
}
