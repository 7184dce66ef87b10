/*
 * Runs the wrapped task, then asks its SerialExecutor to pass the next queued one to
 * TaskExecutor.threadPool.
 */
package me.beldavia.utility;

final class SerialRunnable implements Runnable {
  final SerialExecutor executor;
  final Runnable runnable;

  SerialRunnable(SerialExecutor executor, Runnable runnable) {
    this.executor = executor;
    this.runnable = runnable;
  }

  public final void run() {
    try {
      runnable.run();
    } finally {
      executor.scheduleNext();
    }
  }
}
