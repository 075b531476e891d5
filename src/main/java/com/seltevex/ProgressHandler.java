/*
 * Turns update progress messages into UI changes for the activity. Code 0 shows obj as an error
 * toast, and code 1 saves the current time as last update, stores resolver state and shows obj in
 * a toast; both dismiss the progress dialog if it is showing.
 */
package com.seltevex;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Date;

class ProgressHandler extends Handler {

    final MainActivity activity;

    ProgressHandler(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // For codes 0 to 2, obj must be a String or the cast throws ClassCastException.
                String message = (String)msg.obj;
                Toast.makeText(activity, "Error: " + message, Toast.LENGTH_LONG).show();
                if(activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                break;
            case 1:
                message = (String)msg.obj;
                Date d = new Date();
                activity.settings.setLastUpdate(d.getTime());
                activity.resolver.store(activity);
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                if(activity.progressDialog.isShowing())
                    activity.progressDialog.dismiss();
                break;
            case 2:
                // A text update that arrives after the dialog has closed is dropped.
                if(activity.progressDialog.isShowing())
                    activity.progressDialog.setMessage((String)msg.obj);
                break;
            default:
                break;
        }
    }
}
