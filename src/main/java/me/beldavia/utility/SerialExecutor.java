package me.beldavia.utility;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks one at a time, in submission order, passing each to TaskExecutor.threadPool
 * only after the previous one finishes.
 */
final class SerialExecutor implements Executor {
	final ArrayDeque<Runnable> tasks;
	Runnable active;

	SerialExecutor() {
		tasks = new ArrayDeque();
	}

	public final synchronized void execute(Runnable runnable) {
		tasks.offer(new SerialRunnable(this, runnable));
		if (active == null) {
			scheduleNext();
		}
	}

	protected final synchronized void scheduleNext() {
		if ((active = tasks.poll()) != null) {
			TaskExecutor.threadPool.execute(active);
		}
	}
}
