// Stand-in for an event-analytics SDK (event.tracker.client.AnalyticsTracker): records nothing.
package event.tracker.client;

import android.content.Context;

import java.util.Map;

public final class AnalyticsTracker {
    private static AnalyticsTracker instance;
    private final Logger logger = new Logger();

    private AnalyticsTracker() {
    }

    public static synchronized AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    public static final class Logger {
        Logger() {
        }

        public void logEvent(String event, Map<String, String> params) {
        }
    }
}
