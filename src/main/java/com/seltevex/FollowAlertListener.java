/*
 * Handles a click from the alert dialog; the activity's alertDialog must already be set whenever
 * this listener can fire.
 */
package com.seltevex;

import android.view.View;

class FollowAlertListener implements View.OnClickListener {

    final MainActivity activity;

    FollowAlertListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Switches to the alerts fragment first, then closes the dialog that offered it.
        activity.showAlertsFragment();
        activity.alertDialog.dismiss();
    }
}
