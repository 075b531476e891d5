// Stand-in for the ads consent library (not served here); see ConsentInformation.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
