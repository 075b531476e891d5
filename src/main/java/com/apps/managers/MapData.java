/*
 * Gson fills this from one JSON object holding alert text and level, country, date, an icon, map
 * name and orientation, a resource URL, several hour values and a list of Forecast entries. Every
 * field is matched by its @SerializedName key, which here equals the field name. The methods only
 * read and write the fields, without checks or conversion. Keys absent from the JSON leave the
 * object fields null and the int fields 0, so a reader cannot tell a missing value from a real
 * zero.
 */
package com.apps.managers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MapData {


    /**
     * These alert strings are null when the JSON omits them.
     */
    @Expose
    @SerializedName("alertbriefdescription")
    private String alertbriefdescription;
    @Expose
    @SerializedName("alertbrieftitle")
    private String alertbrieftitle;
    /**
     * Stored as an int with no range check, so any integer the JSON carries is kept as is. A value
     * Gson cannot read as an int makes it throw JsonSyntaxException, which GsonRequest turns into
     * a ParseError.
     */
    @Expose
    @SerializedName("alertlevel")
    private int alertlevel;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * The evening, morning, noon and night hours are separate ints. Nothing here keeps them in
     * order or limits them to a range, so the code that reads them must handle any integer.
     */
    @Expose
    @SerializedName("eveninghour")
    private int eveninghour;
    /**
     * Left null by the initializer when "forecasts" is absent, so check it before iterating.
     */
    @Expose
    @SerializedName("forecasts")
    private List<Forecast> forecasts = null;
    /**
     * Defaults to 0 when the key is missing, like the other ints.
     */
    @Expose
    @SerializedName("hour")
    private int hour;
    @Expose
    @SerializedName("icon")
    private String icon;

    @Expose
    @SerializedName("mapname")
    private String mapname;
    @Expose
    @SerializedName("maporientation")
    private String maporientation;
    @Expose
    @SerializedName("morninghour")
    private int morninghour;
    @Expose
    @SerializedName("nighthour")
    private int nighthour;
    @Expose
    @SerializedName("noonhour")
    private int noonhour;
    /**
     * Kept as the raw string, with no checking of its URL form.
     */
    @Expose
    @SerializedName("resourceurl")
    private String resourceurl;


    public String getAlertbriefdescription() {
        return alertbriefdescription;
    }


    public String getAlertbrieftitle() {
        return alertbrieftitle;
    }

    public int getAlertlevel() {
        return alertlevel;
    }


    public String getCountry() {
        return country;
    }


    public String getDate() {
        return date;
    }

    public int getEveninghour() {
        return eveninghour;
    }


    public List<Forecast> getForecasts() {
        return forecasts;
    }

    public int getHour() {
        return hour;
    }


    public String getIcon() {
        return icon;
    }

    public String getMapname() {
        return mapname;
    }

    public String getMaporientation() {
        return maporientation;
    }

    public int getMorninghour() {
        return morninghour;
    }

    public int getNighthour() {
        return nighthour;
    }

    public int getNoonhour() {
        return noonhour;
    }

    public String getResourceurl() {
        return resourceurl;
    }


    public void setAlertbriefdescription(String alertbriefdescription) {
        this.alertbriefdescription = alertbriefdescription;
    }

    public void setAlertbrieftitle(String alertbrieftitle) {
        this.alertbrieftitle = alertbrieftitle;
    }

    public void setAlertlevel(int alertlevel) {
        this.alertlevel = alertlevel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEveninghour(int eveninghour) {
        this.eveninghour = eveninghour;
    }

    public void setForecasts(List<Forecast> forecasts) {
        this.forecasts = forecasts;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMapname(String mapname) {
        this.mapname = mapname;
    }

    public void setMaporientation(String maporientation) {
        this.maporientation = maporientation;
    }

    public void setMorninghour(int morninghour) {
        this.morninghour = morninghour;
    }

    public void setNighthour(int nighthour) {
        this.nighthour = nighthour;
    }

    public void setNoonhour(int noonhour) {
        this.noonhour = noonhour;
    }

    public void setResourceurl(String resourceurl) {
        this.resourceurl = resourceurl;
    }




}
