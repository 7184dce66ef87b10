/*
 * Runs doInBackground on the shared TaskExecutor and hands the result to onResult through a
 * ResultHandler; start throws once the task is cancelled or its result is posted.
 */
package me.beldavia.task;

import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class HttpTask<Result> implements Runnable {

	/**
	 * Handler() binds to the Looper of the constructing thread, so onResult runs on that thread.
	 */
	private ResultHandler handler = new ResultHandler();
	private final AtomicBoolean cancelled = new AtomicBoolean();
	private final AtomicBoolean executed = new AtomicBoolean();

	protected abstract Result doInBackground();

	public void onResult(Result result) {}
	public void onCancelled() {}

	public final void start() {
		if (cancelled.get() || executed.get()) {
			throw new IllegalStateException("Cannot execute http task: the task has already been executed !");
		}

		TaskExecutor.getInstance().execute(this);
	}

	@Override
	public void run() {
		if (!cancelled.get()) {
			Result result = doInBackground();
			if (!executed.get()) {
				postResult(result);
			}
		}
	}

	private synchronized Result postResult(Result result) {
		Message message = handler.obtainMessage(0, new ResultMessage<Result>(this, result));
		message.sendToTarget();
		executed.set(true);
		return result;
	}

	/**
	 * A doInBackground already running still finishes, and its result is still posted; onCancelled
	 * runs on the caller's thread.
	 */
	public final void cancel() {
		cancelled.set(true);
		onCancelled();
	}

}
