// Stand-in for the async HTTP library's request handle (com.b.a.a.l): the running request, which
// a_2.a(Context) can cancel.
package com.b.a.a;

import java.util.concurrent.Future;

public final class l {
    volatile Future<?> future;
    volatile boolean cancelled;

    l() {
    }

    void cancel() {
        cancelled = true;
        Future<?> f = future;
        if (f != null) {
            f.cancel(true);
        }
    }
}
