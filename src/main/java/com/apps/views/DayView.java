/*
 * Builds a vertical tile with a day label, a DayWeatherDataView for that day and an icon. It
 * registers with the controller when constructed and with a CityWeather model through setModel. A
 * model change rewrites the label from the controller's selected date. A controller data change
 * hides the icon for SMALL tiles and shows it for LARGE ones, once a model is set. Clicking the
 * tile opens the city selection activity. setModel fills the label at once using the current day,
 * so calling setDay afterwards leaves the label stale until the model changes again.
 */
package com.apps.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.weather2.CityWeather;
import app.weather2.DayPart;
import app.weather2.WeatherSettings;
import app.weather2.ForecastDay;
import app.weather2.ForecastListener;
import app.weather2.WeatherController;
import app.weather2.WeatherModelListener;

import com.apps.util.ServiceLocator;
import com.apps.util.WeatherUtils;
import com.seltevex.SelectCityActivity;
import com.seltevex.sudanweather.R;

public class DayView extends LinearLayout implements WeatherModelListener, ForecastListener, View.OnClickListener {

	private WeatherSettings controller;
	private int smallTextSize  = 8;
	private int largeTextSize =  13;
	private int mediumTextSize = 12;
	private ForecastDay day = ForecastDay.DAY_ONE;
	private TextView dayLabel;	
	private DayWeatherDataView periodView;
	private ImageView iconView;
	private CityWeather weatherModel;
	private DayViewSize size = DayViewSize.SMALL;
	
	/*
	 * Must use .setDay to display data corectly
	 * Must use .setModel to set the model
	 */
	public DayView(Context context, AttributeSet attrs,DayViewSize viewSize) {
		super(context, attrs);

		size = viewSize;
		ServiceLocator locator = ServiceLocator.instance;
		controller = (WeatherSettings)locator.getService(WeatherController.class.getName());
		controller.addListener(this);
		
		setBackgroundResource(R.drawable.blue951);
		
		LayoutParams params;
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		
		//Verticaly
		setOrientation(VERTICAL);
		setPadding(6, 2, 3, 8);
		
		dayLabel = new TextView(context,attrs);
		dayLabel.setLayoutParams(params);
		dayLabel.setText("Lun");
		
		// SMALL tiles use plain 8sp text; LARGE tiles use 13sp bold.
		if(size.equals(DayViewSize.SMALL))
			dayLabel.setTextSize(smallTextSize);
		else {
			dayLabel.setTextSize(largeTextSize);	
			dayLabel.setTypeface(null, Typeface.BOLD);			
		}
		
		dayLabel.setTextColor(Color.argb(255, 0, 0, 102));
		dayLabel.setGravity(Gravity.CENTER);
		
		periodView = new DayWeatherDataView(context);
		periodView.setLayoutParams(params);
		periodView.setPadding(0, 0, 0, 0);
		
		iconView = new ImageView(context,attrs);
		iconView.setLayoutParams(params);
		
		this.setOnClickListener(this);
		
		addView(dayLabel);
		addView(periodView);
		addView(iconView);
	}
	@Override
	public void onModelChanged(CityWeather model) {
		
		// The label is replaced only when the model has a NOON part for this day; otherwise the
		// placeholder or the previous label stays.
		if(model.getDayPart(day, DayPart.NOON) != null){
			String label = WeatherUtils.getDayLabel(day, controller.getSelectedDate());
			// Keeps the first three characters in upper case before localizing, e.g. "monday"
			// becomes "MON"; a label shorter than three characters makes substring throw.
			label = label.substring(0,3).toUpperCase();
			label = WeatherUtils.getDayNameLocalized(label, this.getResources());
			dayLabel.setText(label);
		}		
	}

	@Override
	public void onDataChanged() {
		controller.getDisplayType();
		
		if(weatherModel != null){

			// Reached only after setModel has supplied a model.
			if(size.equals(DayViewSize.SMALL))
				iconView.setVisibility(GONE);		
			else
				iconView.setVisibility(VISIBLE);			
		}
	}

	@Override
	public void onClick(View v) {
		controller.getActivity().startActivity(new Intent(controller.getActivity(), SelectCityActivity.class));
	}

	/*
	 * Please, call this just after constructing the object
	 */
	public void setDay(ForecastDay day) {
		this.day = day;
		periodView.setDay(day);
	}

	public void setModel(CityWeather model) {
		// Detaches from the previous model so that it stops notifying this view.
		if(this.weatherModel != null){
			weatherModel.removeListener(this);			
		}
		this.weatherModel = model;
		this.weatherModel.addListener(this);
		periodView.setModel(model);
		// Fills the label right away instead of waiting for the model's next change.
		onModelChanged(model);
	}
}
