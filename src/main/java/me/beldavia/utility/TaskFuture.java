package me.beldavia.utility;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Wraps a BackgroundTask's worker; when it ends without having posted a result (cancelled before
 * it ran), posts one so the task still finishes.
 */
final class TaskFuture extends FutureTask {
  final BackgroundTask task;

  TaskFuture(BackgroundTask task, Callable callable) {
    super(callable);
    this.task = task;
  }

  @Override
  protected final void done() {
    try {
      task.postResultIfNotInvoked(get());
    } catch (InterruptedException e) {
      Log.w("BackgroundTask", e);
    } catch (ExecutionException e) {
      throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
    } catch (CancellationException e) {
      task.postResultIfNotInvoked(null);
    }
  }
}
