/*
 * Quit button for the server-problem dialog: cancels the dialog, then finishes the splash activity
 * it was built with.
 */
package com.seltevex;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener { final SplashActivity splashActivity; ExitClickListener(SplashActivity splashActivity){this.splashActivity=splashActivity;} public void onClick(DialogInterface dialog, int id) { dialog.cancel(); splashActivity.finish(); }} // implements OnClickListener
