/*
 * Chooses between the compact and the full DayView layout, which differ in text size and icon
 * visibility.
 */
package com.apps.views;

public enum DayViewSize{LARGE,SMALL};
