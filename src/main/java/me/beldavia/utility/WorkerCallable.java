/*
 * Runs on a pool thread: it marks the task invoked, drops the thread to background priority 10,
 * runs doInBackground with the stored params and posts the result.
 */
package me.beldavia.utility;

final class WorkerCallable extends AsyncJob {
	final BackgroundTask task;

	WorkerCallable(BackgroundTask backgroundTask) {
		super();
		task = backgroundTask;
	}

	public final Object call() {
		task.taskInvoked.set(true);

		android.os.Process.setThreadPriority(10);
		return task.postResult(task.doInBackground(params));
	}
	}
