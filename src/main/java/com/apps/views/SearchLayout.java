/*
 * Shows one forecast day split into four period cells (morning, noon, evening, night) inside a
 * scroll view. The cells sit under a header with city and date and above a progress bar and a
 * last-update line. Two XML attributes, a day key and a display mode, choose the background and
 * whether a close button appears. Controller data changes drive the view: onDataChanged sets
 * visibility and header text, then looks up the city's CityWeather in the repository. If a model
 * exists it subscribes to it; if not, it registers for the city's data load. Clicking close fades
 * the panel and then clears the controller's day state.
 */
package com.apps.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.weather2.CityDataListener;
import app.weather2.CityRepository;
import app.weather2.CityWeather;
import app.weather2.DayPart;
import app.weather2.WeatherSettings;
import app.weather2.ForecastDay;
import app.weather2.ForecastListener;
import app.weather2.WeatherController;
import app.weather2.WeatherModelListener;

import com.apps.util.ServiceLocator;
import com.apps.util.ViewIds;
import com.seltevex.sudanweather.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SearchLayout extends LinearLayout implements ForecastListener, WeatherModelListener, CityDataListener, View.OnClickListener, Animation.AnimationListener {

	/**
	 * NORMAL shows only the day in the header and uses the search background. WINDOWED adds a
	 * close button. A missing attribute defaults to WINDOWED.
	 */
	private final String normalMode = "NORMAL";
	private final String windowedMode = "WINDOWED";	
	private ScrollView scrollView;
	private AutoCompleteTextView cityInput;
	private LinearLayout periodsLayout;	
	private ArrayList<LinearLayout> dayLayouts;
	private CityWeather weatherModel;
	private CityRepository forecastFactory; 
	private WeatherSettings controller;
	private  TextView headerText;		
	private  TextView lastUpdateText;		
	/**
	 * Holds an attribute value such as "day1" to "day7" or "current", which parseDay turns into a
	 * ForecastDay.
	 */
	private String dayKey = "day1";
	private String displayMode = windowedMode;
	private ArrayList<PeriodWeatherDataView> periodViews;
	ProgressBar progressBar;
	private Animation clickAnimation;	
	private Animation fadeOutAnimation;

	public SearchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		ServiceLocator locator = ServiceLocator.instance;
		forecastFactory = (CityRepository)locator.getService(CityRepository.class.getName());
		locator = ServiceLocator.instance;
		controller = (WeatherSettings)locator.getService(WeatherController.class.getName());
		
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SearchLayout,0,0);
		// getString returns null for an unset attribute; the null checks just below handle that
		// case.
		dayKey = a.getString(0);
		displayMode = a.getString(1);
		a.recycle();
		// The backgrounds are set in sequence, so later ones win: the default first, then the
		// right or left edge for day1 or day7, and NORMAL mode's search background over both.
		setBackgroundResource(R.drawable.detailedboth);
		
		if(displayMode == null)
			displayMode = windowedMode;
		if(dayKey == null)
			dayKey = "day1";
		
		if(dayKey.equals("day1"))
			setBackgroundResource(R.drawable.detailed_right);
		else if(dayKey.equals("day7"))
			setBackgroundResource(R.drawable.detailed_left);
		    
		if(displayMode.equals(normalMode)) 
			setBackgroundResource(R.drawable.searchbackgroundpng);
		
		periodViews = new ArrayList<PeriodWeatherDataView>();
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		scrollView = new ScrollView(context, attrs);		
		scrollView.setId(ViewIds.generateViewId());
		
		//AutoCompleteTextView			
		cityInput = new AutoCompleteTextView(context,attrs);
		cityInput.setLayoutParams(params);
		cityInput.setHint("Entrer le nom de la ville");
		
		//Periods data layout params
		
		periodsLayout = new LinearLayout(context, attrs);				
		// Weight 1 lets this row take the leftover space along the parent's orientation. The
		// scroll view later reuses these same params.
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,1);
		periodsLayout.setOrientation(HORIZONTAL);
		periodsLayout.setLayoutParams(params);
				
		dayLayouts = new ArrayList<LinearLayout>();
				
		//Setup cells for every period
		
		
		for(int i=0;i<4;++i){		
			PeriodWeatherDataView periodDataView = new PeriodWeatherDataView(context);
			periodViews.add(periodDataView);
			periodsLayout.addView(periodDataView);							
		}		
		
		periodViews.get(0).setDay(parseDay(dayKey));
		periodViews.get(1).setDay(parseDay(dayKey));
		periodViews.get(2).setDay(parseDay(dayKey));
		periodViews.get(3).setDay(parseDay(dayKey));
		

		//We use 4 periods on the day
		periodViews.get(0).setPeriod(DayPart.MORNING);							
		periodViews.get(1).setPeriod(DayPart.NOON);
		periodViews.get(2).setPeriod(DayPart.EVENING);
		periodViews.get(3).setPeriod(DayPart.NIGHT);
		
		// On day seven the night cell is hidden.
		if(parseDay(dayKey).equals(ForecastDay.DAY_SEVEN)){
			periodViews.get(3).setVisibility(View.GONE);
		}
		
		LinearLayout l1 = new LinearLayout(context, attrs);
		RelativeLayout headerLayout = new RelativeLayout(context, attrs);
			
		l1.setOrientation(HORIZONTAL);		
																
		scrollView.setLayoutParams(params);
		
		
		
		scrollView.addView(periodsLayout);
		
		progressBar = new ProgressBar(context,attrs);		
		headerText = new TextView(context, attrs);
		headerText.setTextSize(19);
		
		// Placeholder text, replaced on the first onDataChanged.
		headerText.setText(" Riyad, Lun 15");
		headerText.setTextColor(Color.WHITE);
		
		ImageView icon = new ImageView(context, attrs);
		ImageView close = new ImageView(context, attrs);
		RelativeLayout.LayoutParams rlP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlP.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		close.setLayoutParams(rlP);
		close.setBackgroundResource(R.drawable.close_small);
		close.setOnClickListener(this);
		
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		icon.setLayoutParams(params3);		
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);		
		// The header text has params of its own: a RelativeLayout keeps each child's place in its
		// params, so params shared with the icon would give the text the icon's empty size.
		headerText.setLayoutParams(params1);
					
		headerLayout.addView(icon);
		headerLayout.addView(headerText);
		
		if(windowedMode.equals(displayMode))
			headerLayout.addView(close);
		
		l1.addView(headerLayout);
		
		addView(l1);		
		addView(scrollView);		
		lastUpdateText = new TextView(context, attrs);
		lastUpdateText.setTextColor(Color.WHITE);
		lastUpdateText.setTextSize(10);
		// Placeholder, replaced in onDataChanged once a model reports a non-empty last-update
		// value.
		lastUpdateText.setText(" Derni\ufffdre mise \ufffd jour \ufffd ");
		addView(progressBar);
		addView(lastUpdateText);
		
		// Registered only after every child exists, because onDataChanged writes to the header,
		// the progress bar and the last-update text.
		controller.addListener(this);
		clickAnimation =  AnimationUtils.loadAnimation(controller.getActivity(), R.anim.image_click);
		fadeOutAnimation = AnimationUtils.loadAnimation(controller.getActivity(), R.anim.fadeout);
	}
	
	/**
	 * Any key not listed maps to NONE. The argument is always dayKey, which the constructor never
	 * leaves null.
	 */
	private ForecastDay parseDay(String day){
		
		if(day.equals("current")){
			return ForecastDay.CURRENT;
		}else if(day.equals("day1")){			
			return ForecastDay.DAY_ONE;
		}else if(day.equals("day2")){
			return ForecastDay.DAY_TWO;
		}else if(day.equals("day3")){
			return ForecastDay.DAY_THREE;
		}else if(day.equals("day4")){
			return ForecastDay.DAY_FOUR;
		}else if(day.equals("day5")){
			return ForecastDay.DAY_FIVE;
		}else if(day.equals("day6")){
			return ForecastDay.DAY_SIX;
		}else if(day.equals("day7")){
			return ForecastDay.DAY_SEVEN;
		}else{
			return ForecastDay.NONE;
		}
		
	}
	
    /**
     * Formats today's date as slash-separated two-digit month, day and year.
     */
    private String getDate(){
    	
    	Date date = new Date();
    	// formatter converts the date to the desired format 
    	SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy");
    	return formatter.format(date);
    }
    
    
	@Override
	public void onModelChanged(CityWeather model) {
		
		// Passes the same model to all four cells. forceLayout then marks this view for re-layout
		// on the next pass.
		for(int i=0;i<periodViews.size();++i){
			periodViews.get(i).setModel(model);
		}
			
		forceLayout();
	}
	
	@Override
	public void onDataChanged() {
		
		// The panel is visible only while the controller reports the splash as visible.
		if(controller.isSplashVisible()){
			setVisibility(VISIBLE);
			forceLayout();
		}else{
			setVisibility(GONE);
		}
		
		if(controller.isContentReady()){
			progressBar.setVisibility(VISIBLE);
			lastUpdateText.setVisibility(GONE);
		}else{
			lastUpdateText.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
		}
		
		// NORMAL mode shows only the date label; other modes prefix it with the displayed city
		// name.
		if(this.displayMode.equals(this.normalMode))
			headerText.setText(getDayLabel(this.parseDay(dayKey)));
		else
			headerText.setText(" " + controller.getDisplayedCity() + "" +"  " + getDayLabel(this.parseDay(dayKey)));
		
		int cityId = controller.getCityId();
		
		{
			// Detaches from the old model before the lookup, so at most one model notifies this
			// view.
			if(this.weatherModel != null)
				this.weatherModel.removeListener(this);
			weatherModel = forecastFactory.getWeatherModel(cityId);
			if(this.weatherModel != null){
				weatherModel.addListener(this);
				onModelChanged(weatherModel);
				String lastUpdated = weatherModel.getLastUpdated();			
				// A model is expected to return a non-null last-update string; an empty one keeps
				// the current text.
				if(lastUpdated.length() > 0)
					lastUpdateText.setText(" Derni\ufffdre mise \ufffd jour le " + lastUpdated);	
			}else{				
				// With no model yet, onCityDataLoaded waits for a loaded model whose city name
				// matches the displayed city.
				this.forecastFactory.registerListener(this);
			}
		}
		
	}
	
	@Override
	public void onAnimationStart(Animation arg0) {
	}
	
	@Override
	public void onAnimationRepeat(Animation arg0) {
	}
	
	@Override
	public void onAnimationEnd(Animation arg0) {
		// Only clickAnimation gets this listener, so the day state is cleared once the close
		// icon's click animation ends.
		controller.setDayState(ForecastDay.NONE);
	}

	@Override
	public void onClick(View v) {
		// The panel fades out while the clicked icon plays its click animation, and only the
		// latter's end is observed.
		clickAnimation.setAnimationListener(this);
		this.startAnimation(fadeOutAnimation);
		v.startAnimation(clickAnimation);
	}
	
	/**
	 * Changes the day of all four cells without touching dayKey, so the header still follows the
	 * XML day.
	 */
	public void setDay(ForecastDay day){
		periodViews.get(0).setDay(day);
		periodViews.get(1).setDay(day);
		periodViews.get(2).setDay(day);
		periodViews.get(3).setDay(day);
	}

	/**
	 * Attaches a caller-supplied model in place of the repository lookup; a null model only
	 * detaches the current one.
	 */
	public void setWeatherDataModel(CityWeather model) {
		if(this.weatherModel != null)
			this.weatherModel.removeListener(this);
		if(model != null){
			model.addListener(this);
			onModelChanged(model);
			weatherModel = model;
		}
	} 

	/**
	 * Parses the controller's selected date as yyyy-MM-dd, adds addedDay whole days in
	 * milliseconds and formats the result as " EEE d" in an Arabic locale. For example, addedDay 2
	 * adds 172,800,000 ms, and the largest value used here, 6, still fits in an int.
	 */
	public String formatDate(int addedDay){
        String format = " EEE d";

        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(controller.getSelectedDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return new SimpleDateFormat(format, new Locale("AR", "AR")).format(date.getTime() + (1000 * 60 * 60 * 24 * addedDay));
	}
	
	/**
	 * DAY_ONE is the selected date itself and each later day adds one, so DAY_THREE calls
	 * formatDate(2). CURRENT gets a fixed word, and NONE falls through to an empty label.
	 */
	public String getDayLabel(ForecastDay day){		
		switch(day){
		case DAY_ONE:
			return formatDate(0);
		case DAY_TWO:
			return formatDate(1);
		case DAY_THREE:
			return formatDate(2);
		case DAY_FOUR:
			return formatDate(3);
		case DAY_FIVE:
			return formatDate(4);
		case DAY_SIX:
			return formatDate(5);
		case DAY_SEVEN:
			return formatDate(6);	
		case CURRENT:
			return "Maintenant";
		}
		
		return "";
	}

	@Override
	public void onCityDataLoaded(CityWeather model) {
		// Ignored once a model is set, so only the first matching load is taken.
		if(this.weatherModel == null){
			if(model.getCityName().equals(controller.getDisplayedCity())){
				weatherModel = model;				
				onModelChanged(weatherModel);
			}
		}
	}
}
