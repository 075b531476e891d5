/*
 * Application class that prepares shared services and crash reporting before any component runs.
 * attachBaseContext installs MultiDex and registers the city repository, city regions and weather
 * controller in the ServiceLocator. It then starts ACRA and tags reports with the app name and
 * current city id, and onCreate later saves the application context for static access. The ACRA
 * annotations select the report fields, a comment dialog and an HTTP POST sender.
 */
package com.seltevex;

import android.content.Context;

import com.seltevex.sudanweather.R;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.sender.HttpSender;

import app.weather.CityRegions;
import app.weather.WeatherManager;
import app.weather2.CityRepository;
import app.weather2.WeatherSettings;
import app.weather2.WeatherController;
import com.apps.articles.ArticleApplication;
import com.apps.util.ServiceLocator;

@org.acra.annotation.AcraCore(
        reportContent = {ReportField.PACKAGE_NAME, ReportField.APP_VERSION_CODE, ReportField.ANDROID_VERSION, ReportField.CUSTOM_DATA, ReportField.STACK_TRACE, ReportField.LOGCAT})
@org.acra.annotation.AcraDialog(resCommentPrompt = R.string.acra_dialog_comment,resText = R.string.acra_dialog_text)
@org.acra.annotation.AcraHttpSender(
        httpMethod = HttpSender.Method.POST,
        uri = "http://203.0.113.10/api/acra/acra.php"
)

public class MeteoMaroc extends ArticleApplication {
    // Stays null until onCreate runs, so getAppContext returns null if called earlier, such as
    // during attachBaseContext.
    private static Context appContext;


    public static Context getAppContext() {
        return appContext;
    }

    private WeatherManager config;

    public void setConfig(WeatherManager config) {
        this.config = config;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before any other work, so classes from secondary dex files can be loaded by
        // the registrations that follow.
        android.support.multidex.MultiDex.install(base);
        ServiceLocator.instance.register(CityRepository.class.getName(), new CityRepository());
        ServiceLocator.instance.register(CityRegions.class.getName(), new CityRegions());
        ServiceLocator.instance.register(WeatherController.class.getName(), new WeatherController());
        ACRA.init(this);
        ACRA.getErrorReporter().putCustomData("appname","SudanWeather");
        // Relies on the controller registered above, which the lookup casts to WeatherSettings.
        WeatherSettings settings = (WeatherSettings) ServiceLocator.getService(WeatherController.class.getName());
        ACRA.getErrorReporter().putCustomData("cityid",(String.valueOf(settings.getCityId()) ));
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appContext = getApplicationContext();
    }
}
