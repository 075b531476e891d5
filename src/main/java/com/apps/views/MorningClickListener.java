/*
 * Click handler for the morning entry of a CircleMenuView. It closes the menu, sets the selected
 * day's period in the controller to MORNING and shows the morning icon's selected image.
 */
package com.apps.views;

import android.view.View;
import android.widget.ImageView;

import app.weather2.DayPart;

import com.seltevex.sudanweather.R;

class MorningClickListener implements View.OnClickListener{
	
	final CircleMenuView circleMenuView;
	
	MorningClickListener(CircleMenuView view){
		this.circleMenuView = view;
	}
	
	public void onClick(View v) {
		
		circleMenuView.closeMenu();
		circleMenuView.controller.setDayPeriod(circleMenuView.controller.getSelectedDay(),DayPart.MORNING);
		((ImageView)circleMenuView.morningIcon).setImageResource(R.drawable.sunrize_selected);
	}
}
