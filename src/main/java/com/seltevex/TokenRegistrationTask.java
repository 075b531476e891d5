/*
 * Reuses the whole POST of TokenUpdateTask and overrides only url(). url() builds the address from
 * the registered WeatherController's serverBaseUrl at request time.
 */
package com.seltevex;

import android.content.Context;

import app.weather2.WeatherController;

import com.apps.util.ServiceLocator;

/** Registers a new push token with the server (tokens/register.php), once per device. */
class TokenRegistrationTask extends TokenUpdateTask {

    TokenRegistrationTask(Context context, String token) {
        super(context, token);
    }

    @Override
    String url() {
        return ((WeatherController) ServiceLocator.getService(WeatherController.class.getName())).serverBaseUrl + "tokens/register.php";
    }
}
