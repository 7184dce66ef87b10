// Stand-in for an event-analytics SDK (analytics.client.core.AnalyticsTracker): records nothing.
package analytics.client.core;

import android.content.Context;

import java.util.Map;

public final class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private final EventLogger logger = new EventLogger();
    private final Tracker tracker = new Tracker();

    private AnalyticsTracker() {
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public EventLogger getEventLogger() {
        return logger;
    }

    /** The tracker (records nothing). */
    public Tracker getTracker() {
        return tracker;
    }

    public static final class Tracker {
        Tracker() {
        }

        public void trackEvent(String event, Map<String, String> params) {
        }
    }

    public static final class EventLogger {
        EventLogger() {
        }

        public void logEvent(String event, Map<String, String> params) {
        }
    }
}
