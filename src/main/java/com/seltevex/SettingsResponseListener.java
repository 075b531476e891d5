/*
 * Copies a fetched settings response into the shared settings object so SplashActivity can
 * continue. The waiting flag is cleared first, so even a null response ends the wait. A non-null
 * response sets the data, date, icon set, refresh timeout, feature flags, ad settings and optional
 * branding colours.
 */
package com.seltevex;

import android.graphics.Color;

import app.weather2.WeatherSettings;
import app.weather2.ForecastResponse;
import app.weather2.Season;
import app.weather2.WeatherController;
import com.android.volley.Response;
import com.apps.util.ServiceLocator;

class SettingsResponseListener implements Response.Listener<ForecastResponse> {

    final SplashActivity activity;
    SettingsResponseListener(SplashActivity splashActivity) {
        activity = splashActivity;

    }

    @Override
    public void onResponse(ForecastResponse res) {
        activity.waiting = false;
        WeatherSettings settings = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
        if (res != null) {
            settings.setDataProvider(res);
            settings.setSelectedDate(res.getDate());
            // Integer.parseInt throws NumberFormatException if the icon set, or a numeric timeout,
            // is not a plain integer.
            settings.setIconSet(Integer.parseInt(res.getIconSet()));
            String t = res.getTimeout();
            // A null or "no" timeout turns auto refresh off with one hour (3,600,000 ms), and
            // "infinite" turns it on with one hour. Any other value is read as seconds, so "600"
            // gives 600,000 ms.
            if (t == null || t.equals("no")) {
                settings.setAutoRefresh(false);
                settings.setTimeout(3600 * 1000);
            } else {
                if ((t != null) && t.equals("infinite")) {
                    settings.setAutoRefresh(true);
                    settings.setTimeout(3600 * 1000);
                } else if (t != null) {
                    settings.setAutoRefresh(true);
                    int to = Integer.parseInt(t);
                    settings.setTimeout(to * 1000);
                }
            }
            // These flags call equals on the response value, so the response must supply them;
            // only "1" means true.
            if(res.getDataReadyFlag().equals("1")){
                settings.setDataReady(true);
            }else{
                settings.setDataReady(false);
            }
            if(res.getBackAllowedFlag().equals("1")){
                settings.setBackAllowed(true);
            }else{
                settings.setBackAllowed(false);
            }
            if(res.getWidgetFlag().equals("1")){
                settings.setWidgetEnabled(true);
            }else{
                settings.setWidgetEnabled(false);
            }
            settings.computeChecksum(res.getChecksum());
            settings.setDisplayedCity(res.getDisplayedCity());
            // Any season name other than WINTER, in any letter case, is treated as SUMMER.
            if(res.getSeasonName().equalsIgnoreCase("WINTER")){
                settings.setSeason(Season.WINTER);
            }else{
                settings.setSeason(Season.SUMMER);
            }
            // Here the literal is the receiver, so a missing interstitial or force-sync flag reads
            // as false.
            if("1".equals(res.getInterstitialFlag())){
                settings.setInterstitialEnabled(true);
            }else{
                settings.setInterstitialEnabled(false);
            }
            if("1".equals(res.getForceSyncFlag())){
                settings.setForceSync(true);
            }else{
                settings.setForceSync(false);
            }
            if(res.getCacheFlag().equals("1")){
                settings.setCacheEnabled(true);
            }else{
                settings.setCacheEnabled(false);
            }
            settings.setAdInterval(res.getAdInterval().intValue());
            // A null or empty ad unit id keeps the one already set.
            if(res.getAdUnitId()!=null && !"".equals(res.getAdUnitId())) {
                settings.setAdUnitId(res.getAdUnitId());
            }
            settings.setSourceId(res.getSourceId());
            // Colours are applied only when a display name is present, and Color.parseColor throws
            // IllegalArgumentException for an unrecognised colour string.
            if (res.getDisplayName() != null) {
                settings.setDisplayName(res.getDisplayName());
                settings.setAccentColor(Color.parseColor(res.getAccentColor()));
                settings.setPrimaryColor(Color.parseColor(res.getPrimaryColor()));
            }
        }

    }
}
