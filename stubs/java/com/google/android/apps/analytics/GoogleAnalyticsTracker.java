// Stand-in for Google Analytics' GoogleAnalyticsTracker (the old Android SDK, not served here): it
// sends nothing and only keeps the session state and the pages and events tracked in it.
package com.google.android.apps.analytics;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
    private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();
    private final List<String> hits = new ArrayList<String>();
    private String accountId;

    public static GoogleAnalyticsTracker getInstance() {
        return instance;
    }

    /**
     * Dispatch period and context are ignored here; the real tracker sends queued hits at that
     * period.
     */
    public void startNewSession(String accountId, int dispatchPeriodSeconds, Context context) {
        this.accountId = accountId;
    }

    public void trackEvent(String category, String action, String label, int value) {
        if (accountId != null) hits.add("event:" + category + "/" + action + "/" + label + "/" + value);
    }

    public void trackPageView(String page) {
        if (accountId != null) hits.add(page);
    }

    public List<String> getHits() {
        return hits;
    }

    public void stopSession() {
        accountId = null;
    }
}
