/*
 * Builds a horizontal bar in code: a 72-pixel toggle image, then a hidden row holding four
 * 72-pixel entry images in period order. The toggle flips that row between shown and gone. Each
 * entry gets its own listener that holds this view.
 */
package com.apps.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;
import com.seltevex.sudanweather.R;

/**
 * The period menu of the map: a button that opens four entries (morning, noon, evening, night);
 * choosing one redraws the selected day in that period and marks its icon.
 */
public class CircleMenuView extends LinearLayout {
	final WeatherSettings controller;
	View morningIcon;
	View noonIcon;
	View eveningIcon;
	View nightIcon;
	private final LinearLayout entries;

	public CircleMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The cast needs a WeatherSettings registered under WeatherController's class name before
		// this view is inflated; an object of another type throws ClassCastException here.
		controller = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
		setOrientation(HORIZONTAL);
		ImageView toggle = new ImageView(context);
		toggle.setImageResource(R.drawable.night_selected);
		toggle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (entries.getVisibility() == VISIBLE) closeMenu(); else openMenu();
			}
		});
		addView(toggle, new LayoutParams(72, 72));
		// entries must exist before the entry calls below, because each one adds its image to this
		// row.
		entries = new LinearLayout(context);
		entries.setVisibility(GONE);
		addView(entries);
		morningIcon = entry(context, new MorningClickListener(this));
		noonIcon = entry(context, new NoonClickListener(this));
		eveningIcon = entry(context, new EveningClickListener(this));
		nightIcon = entry(context, new NightClickListener(this));
		// Runs only after all four icons are assigned, since closeMenu casts and sets every one of
		// them.
		closeMenu();
	}

	private View entry(Context context, OnClickListener listener) {
		ImageView view = new ImageView(context);
		view.setOnClickListener(listener);
		entries.addView(view, new LayoutParams(72, 72));
		return view;
	}

	public void openMenu() {
		entries.setVisibility(VISIBLE);
	}

	/** Hides the entries and unmarks them all; the chosen one is then marked as selected. */
	public void closeMenu() {
		entries.setVisibility(GONE);
		((ImageView) morningIcon).setImageResource(R.drawable.sunrize);
		((ImageView) noonIcon).setImageResource(R.drawable.sunday);
		((ImageView) eveningIcon).setImageResource(R.drawable.sunset);
		((ImageView) nightIcon).setImageResource(R.drawable.night);
	}
}
