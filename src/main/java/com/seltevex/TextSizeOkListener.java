/*
 * Dismisses the dialog it is given for any button index and changes no setting itself.
 */
package com.seltevex;

import android.content.DialogInterface;

/** OK of the text-size dialog: the size is already stored, so the dialog just closes. */
class TextSizeOkListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    TextSizeOkListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
