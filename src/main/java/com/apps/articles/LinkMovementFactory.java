/*
 * Returns the platform's shared LinkMovementMethod singleton, so every call yields the same object
 * for all callers.
 */
package com.apps.articles;

import android.app.Activity;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;

/** The movement method that makes the links of an article's text clickable. */
public class LinkMovementFactory {

	public static MovementMethod getInstance(Activity activity) {
		return LinkMovementMethod.getInstance();
	}
}
