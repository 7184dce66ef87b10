/*
 * Static entry point that passes each runnable to one shared SerialExecutor, created when the
 * class loads.
 */
package me.beldavia.utility;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    static SerialExecutor worker;
    static Executor threadPool;

    static {
        worker = new SerialExecutor();
        threadPool = Executors.newCachedThreadPool();
    }

    public static void execute(Runnable runnable) {
        worker.execute(runnable);
    }
}
