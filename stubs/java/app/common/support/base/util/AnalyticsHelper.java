// Stand-in for the analytics library's helper (not served here); the app only creates it.
package app.common.support.base.util;

public class AnalyticsHelper {
}
