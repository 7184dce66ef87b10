// Stand-in for an event-analytics SDK's tracker (analytics.event.sdk.AnalyticsTracker): records
// nothing.
package analytics.event.sdk;

import java.util.Map;

public final class AnalyticsTracker {
    AnalyticsTracker() {
    }

    public void logEvent(String event, Map<String, String> params) {
    }
}
