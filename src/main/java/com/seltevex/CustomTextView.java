/*
 * Text view that applies a font bundled in the app's assets when it is created. Each of the three
 * constructors looks up the shared settings object and loads the typeface only when that object
 * and its activity exist; otherwise the view keeps the default typeface. Any change to the font
 * logic has to be repeated in all three constructors.
 */
package com.seltevex;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.weather2.WeatherSettings;
import app.weather2.WeatherController;
import com.apps.util.ServiceLocator;

public class CustomTextView extends android.support.v7.widget.AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        WeatherSettings settings = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
        if (null != settings && null != settings.getActivity()) {
            // The asset manager comes from the settings' activity, not from the context passed to
            // the constructor.
            Typeface myTypeface = Typeface.createFromAsset(settings.getActivity().getAssets(), "KHALAAD_AL-ARABEH_2.TTF");
            setTypeface(myTypeface);
        }
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WeatherSettings settings = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
        if (null != settings && null != settings.getActivity()) {
            Typeface myTypeface = Typeface.createFromAsset(settings.getActivity().getAssets(), "KHALAAD_AL-ARABEH_2.TTF");
            setTypeface(myTypeface);
        }
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        WeatherSettings settings = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
        if (null != settings && null != settings.getActivity()) {
            Typeface myTypeface = Typeface.createFromAsset(settings.getActivity().getAssets(), "KHALAAD_AL-ARABEH_2.TTF");
            setTypeface(myTypeface);
        }
    }


}
