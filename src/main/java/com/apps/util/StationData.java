/*
 * Holds constants shared across the app: a fixed list of Station objects and two packed ARGB
 * colours.
 */
package com.apps.util;

import android.graphics.Color;

import app.weather2.Station;

public class StationData {

    /**
     * Each entry passes a numeric code, the same name twice, and 0. The array's index order is the
     * order in which the entries are listed.
     */
    public static final Station[] stations = {
        new Station(664, "Khartoum", "Khartoum", 0),
        new Station(666, "Port-Sudan", "Port-Sudan", 0),
        new Station(677, "WadiHalfa", "WadiHalfa", 0),
        new Station(679, "AbuHamed", "AbuHamed", 0),
        new Station(678, "Dongola", "Dongola", 0),
        new Station(667, "Kassala", "Kassala", 0),
        new Station(674, "Damazin", "Damazin", 0),
        new Station(669, "Kosti", "Kosti", 0),
        new Station(668, "ElObeid", "ElObeid", 0),
        new Station(682, "Babanusa", "Babanusa", 0),
        new Station(665, "Nyala", "Nyala", 0),
        new Station(675, "Geneina", "Geneina", 0),
        new Station(676, "Birao", "Birao", 0),
        new Station(681, "Malakal", "Malakal", 0),
        new Station(686, "Faya", "Faya", 0),
        new Station(685, "Kufra", "Kufra", 0),
        new Station(687, "Kosseir", "Kosseir", 0)
    };
    /**
     * Color.argb packs alpha, red, green and blue into one int, so this is 0xFF51DB23 and the
     * orange below is 0xFFFF8000, both fully opaque.
     */
    public static final int colorGreen = Color.argb(255, 81, 219, 35);
    public static final int colorOrange = Color.argb(255, 255, 128, 0);

}
