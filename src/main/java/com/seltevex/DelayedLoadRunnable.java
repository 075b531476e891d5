/*
 * Starts the data load on the UI thread unless ConsentCompleteListener already did; setting
 * dataLoadStarted before the call prevents a second start.
 */
package com.seltevex;

class DelayedLoadRunnable implements Runnable {
    final DelayedConsentTask task;

    DelayedLoadRunnable(DelayedConsentTask delayedConsentTask) {
        task = delayedConsentTask;
    }

    @Override
    public void run() {
        if (!task.activity.dataLoadStarted) {
            task.activity.dataLoadStarted = true;
            task.activity
                    .startDataLoad(task.settings, task.consentInfo);
        }

    }
}
