/*
 * Gson fills the fields from the JSON keys cityid, city and data; only @Expose fields take part
 * when Gson is built to require that annotation. getData returns null when the data key is absent.
 */
package com.apps.managers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The JSON forecast of one city: its id, its name and its days (weatherdata.php). */
public class Forecast {

    @SerializedName("cityid")
    @Expose
    private int cityId;

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public int getCityId() {
        return cityId;
    }

    public String getCity() {
        return city;
    }

    public List<Datum> getData() {
        return data;
    }
}
