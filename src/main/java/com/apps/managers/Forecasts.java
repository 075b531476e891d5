/*
 * Gson reads the single list from the forecasts key; getForecasts returns null when that key is
 * missing from the answer.
 */
package com.apps.managers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The answer of weatherdata.php: the forecasts of the requested cities. */
public class Forecasts {

    @SerializedName("forecasts")
    @Expose
    private List<Forecast> forecasts = null;

    public List<Forecast> getForecasts() {
        return forecasts;
    }
}
