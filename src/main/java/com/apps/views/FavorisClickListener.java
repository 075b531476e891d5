/*
 * On any click, refreshes the controller's activity reached through the given FavorisLayout.
 */
package com.apps.views;

import android.view.View;

class FavorisClickListener implements View.OnClickListener{

	final FavorisLayout favorisLayout;
	
	FavorisClickListener(final FavorisLayout favoris){
		favorisLayout = favoris;
	}
	
	@Override
	public void onClick(View v) {
		favorisLayout.controller.getActivity().refresh();
	}

}
