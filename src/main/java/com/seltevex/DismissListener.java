/*
 * Click listener that dismisses the activity's alert dialog, which must be set before any click
 * arrives.
 */
package com.seltevex;

import android.view.View;

class DismissListener implements View.OnClickListener {

    final MainActivity activity;

    DismissListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.alertDialog.dismiss();
    }
}
