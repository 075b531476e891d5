/*
 * Handler that marks the settings' content as not ready when it receives message code 0 or 1; both
 * codes do the same thing, and any other code is ignored.
 */
package com.seltevex;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final MainActivity activity;

    RefreshHandler(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.settings.setContentReady(false);
                break;
            case 1:
                activity.settings.setContentReady(false);
                break;
        }
    }
}
