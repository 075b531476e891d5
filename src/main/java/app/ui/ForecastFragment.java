/*
 * On each view creation it makes a FrameLayout with a generated id and commits a child transaction
 * that adds the given page into it. The transaction goes on the child back stack when the flag is
 * set.
 */
package app.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Hosts a widget's forecast page; with addToBackStack, Back returns to the previous page. */
public class ForecastFragment extends Fragment {
	private final Fragment page;
	private final boolean addToBackStack;

	public ForecastFragment(Fragment page, boolean addToBackStack) {
		this.page = page;
		this.addToBackStack = addToBackStack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout frame = new FrameLayout(getActivity());
		// The child transaction needs a container id inside this view; View.generateViewId needs
		// API level 17 or later.
		frame.setId(View.generateViewId());
		if (getChildFragmentManager().findFragmentById(frame.getId()) == null) {
			android.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction().add(frame.getId(), page);
			if (addToBackStack)
				transaction.addToBackStack(null);
			transaction.commit();
		}
		return frame;
	}
}
