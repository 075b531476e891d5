/*
 * Click handler for the night entry of a CircleMenuView. It closes the menu, switches the
 * controller's selected day to the NIGHT period and marks the night icon as selected.
 */
package com.apps.views;

import android.view.View;
import android.widget.ImageView;

import app.weather2.DayPart;

import com.seltevex.sudanweather.R;

class NightClickListener implements View.OnClickListener{

	final CircleMenuView circleMenuView;
	
	NightClickListener(CircleMenuView view){
		this.circleMenuView = view;
	}

	public void onClick(View v) {
		circleMenuView.closeMenu();
		circleMenuView.controller.setDayPeriod(circleMenuView.controller.getSelectedDay(),DayPart.NIGHT);
		((ImageView)circleMenuView.nightIcon).setImageResource(R.drawable.night_selected);
	}
}
