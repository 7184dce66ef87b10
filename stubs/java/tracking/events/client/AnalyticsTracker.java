// Stand-in for an event-analytics SDK (tracking.events.client.AnalyticsTracker): records nothing.
package tracking.events.client;

import android.content.Context;

import java.util.Map;

public final class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private final EventLogger logger = new EventLogger();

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

    public static final class EventLogger {
        EventLogger() {
        }

        public void logEvent(String event, Map<String, String> params) {
        }
    }
}
