// Stand-in for an event-analytics SDK (b.a.a.j): a per-process instance whose logger records
// nothing.
package b.a.a;

import android.content.Context;

import java.util.Map;

public final class j {
    private static j instance;
    private final Logger logger = new Logger();

    private j() {
    }

    public static synchronized j a(Context context) {
        if (instance == null) {
            instance = new j();
        }
        return instance;
    }

    /** Starts the SDK. */
    public void c() {
    }

    /** The event logger. */
    public Logger d() {
        return logger;
    }

    public static final class Logger {
        Logger() {
        }

        /** Logs event with its attributes (may be null). */
        public void a(String event, Map<String, String> attributes) {
        }
    }
}
