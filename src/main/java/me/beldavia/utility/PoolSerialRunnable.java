/*
 * Runs the wrapped task, then asks its PoolSerialExecutor to start the next queued one, even if
 * the task throws.
 */
package me.beldavia.utility;

final class PoolSerialRunnable
  implements Runnable
{
  final PoolSerialExecutor executor;
  final Runnable runnable;

  PoolSerialRunnable(PoolSerialExecutor exe, Runnable runn) {
    executor = exe;
    runnable = runn;
  }

  public final void run() {
    try {
      runnable.run();
    } finally {
      executor.scheduleNext();
    }
  }
}
