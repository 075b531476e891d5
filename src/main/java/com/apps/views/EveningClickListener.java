/*
 * Click handler for the evening entry of a CircleMenuView. It closes the menu, sets the
 * controller's period for the selected day to EVENING and switches the evening icon to its
 * selected image.
 */
package com.apps.views;

import android.view.View;
import android.widget.ImageView;

import app.weather2.DayPart;

import com.seltevex.sudanweather.R;

class EveningClickListener implements View.OnClickListener {

	final CircleMenuView circleMenuView;
	
	EveningClickListener(CircleMenuView view){
		this.circleMenuView = view;
	}
	
	public void onClick(View v) {
		circleMenuView.closeMenu();
		circleMenuView.controller.setDayPeriod(circleMenuView.controller.getSelectedDay(),DayPart.EVENING);
		((ImageView)circleMenuView.eveningIcon).setImageResource(R.drawable.sunset_selected);
		
	}
}
