/*
 * Saves the article font size picked on a seek bar to the default shared preferences under a fixed
 * key. A value of 10 or below is never saved and moves the bar to 100 instead.
 */
package com.seltevex;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

class FontSizeListener implements SeekBar.OnSeekBarChangeListener {

    final MainActivity activity;

    FontSizeListener(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int size, boolean fromTouch) {
        if(size <= 10) {
            // Resetting the bar calls back here with the new value, which gets stored.
            seekBar.setProgress(100);
            return;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.activity);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("moobilesoftarticlefontsize", size);
        // commit writes synchronously on the calling thread and returns whether it succeeded; that
        // result is ignored here.
        editor.commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
