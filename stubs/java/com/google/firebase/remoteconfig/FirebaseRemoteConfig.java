// Stand-in for Firebase Remote Config (not served here). Values come from the defaults XML that
// the app sets; a JVM system property of the same key overrides one, which is how a run points
// the server hosts at this machine. fetch() reaches no server and completes at once.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import com.google.android.gms.tasks.Task;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> defaults = new HashMap<String, String>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        // Stored but never read here; the real settings change how fetching behaves.
        this.settings = settings;
    }

    /** Reads the key/value pairs of a defaults XML resource (entry, key, value elements). */
    public void setDefaults(int resourceId) {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            XmlResourceParser parser = context.getResources().getXml(resourceId);
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) tag = parser.getName();
                else if (event == XmlPullParser.END_TAG) tag = null;
                else if (event == XmlPullParser.TEXT && "key".equals(tag)) key = parser.getText().trim();
                else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) defaults.put(key, parser.getText().trim());
            }
        } catch (Exception e) {
            throw new IllegalStateException("remote config defaults: " + e, e);
        }
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        return Task.completed();
    }

    public boolean activate() {
        return false;
    }

    public String getString(String key) {
        String value = System.getProperty(key);
        if (value != null) return value;
        value = defaults.get(key);
        return value == null ? "" : value;
    }
}
