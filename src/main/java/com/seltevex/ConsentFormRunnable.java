/*
 * UI-thread fallback that requests ads if they were not requested yet and no consent form is on
 * screen.
 */
package com.seltevex;

class ConsentFormRunnable implements Runnable {

    final ConsentFormTask task;

    ConsentFormRunnable(ConsentFormTask consentFormTask) {

        task = consentFormTask;
    }

    @Override
    public void run() {
        if (!task.activity.adsRequested) {
            if (null == task.activity.consentForm || (null != task.activity.consentForm && ! task.activity.consentForm.isShowing()))
        {
            task.activity.loadAds();
        }
        }
    }
}
