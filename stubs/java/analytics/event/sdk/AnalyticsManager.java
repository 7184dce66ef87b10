// Stand-in for an event-analytics SDK's entry point (analytics.event.sdk.AnalyticsManager):
// hands out a tracker that records nothing.
package analytics.event.sdk;

import android.content.Context;

public final class AnalyticsManager {
    private static AnalyticsManager instance;
    private final AnalyticsTracker tracker = new AnalyticsTracker();

    private AnalyticsManager() {
    }

    public static synchronized AnalyticsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    public AnalyticsTracker getTracker() {
        return tracker;
    }
}
