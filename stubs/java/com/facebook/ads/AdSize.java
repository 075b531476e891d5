// Stand-in for Facebook Audience Network's AdSize (see Ad).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, RECTANGLE_HEIGHT_250
}
