/*
 * Gson maps one JSON object onto this class: a list of Cd entries together with date, day, sunrise
 * and sunset values that stay unparsed strings. Callers read the nested entries through getCds.
 */
package com.apps.managers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Datum {

    /**
     * Gson runs the default constructor, so this stays null whenever the JSON has no "cds" key or
     * gives it as null. Check for null before iterating.
     */
    @Expose
    @SerializedName("cds")
    private List<Cd> cds = null;
    @Expose
    @SerializedName("date")
    private String date;
    @Expose
    @SerializedName("day")
    private String day;
    @Expose
    @SerializedName("sunrise")
    private String sunrise;
    @Expose
    @SerializedName("sunset")
    private String sunset;

    public List<Cd> getCds() {
        return cds;
    }

    public String getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public void setCds(List<Cd> cds) {
        this.cds = cds;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(String sunset) {
        this.sunset = sunset;
    }

}
