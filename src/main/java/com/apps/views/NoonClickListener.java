/*
 * Click handler for the noon entry of a CircleMenuView. It closes the menu, sets the controller's
 * period for the selected day to NOON and swaps the noon icon to its selected image.
 */
package com.apps.views;

import android.view.View;
import android.widget.ImageView;

import app.weather2.DayPart;

import com.seltevex.sudanweather.R;

class NoonClickListener implements View.OnClickListener {

	final CircleMenuView circleMenuView;
	
	NoonClickListener(CircleMenuView view){
		this.circleMenuView = view;
	}

	public void onClick(View v) {
		circleMenuView.closeMenu();
		circleMenuView.controller.setDayPeriod(circleMenuView.controller.getSelectedDay(), DayPart.NOON);
		
		((ImageView)circleMenuView.noonIcon).setImageResource(R.drawable.sunday_selected);
		
	}
}
