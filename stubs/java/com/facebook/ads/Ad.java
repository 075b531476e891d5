// Stand-in for Facebook Audience Network (not served here): no ad network is reached; an ad loads
// only when a test's own call sets AdSettings.fill, otherwise every load reports "no fill".
package com.facebook.ads;

public interface Ad {
    void destroy();
}
