/*
 * Queues submitted tasks and runs them one at a time, in order, on
 * BackgroundTask.THREAD_POOL_EXECUTOR. Each wrapper starts the next task when it ends.
 */
package me.beldavia.utility;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

final class PoolSerialExecutor implements Executor {
	final ArrayDeque<Runnable> tasks;
	Runnable active;

	PoolSerialExecutor() {
		tasks = new ArrayDeque();
	}

	public final synchronized void execute(Runnable runnable) {
		tasks.offer(new PoolSerialRunnable(this, runnable));
		if (active == null) {
			scheduleNext();
		}
	}

	protected final synchronized void scheduleNext() {
		if ((active = tasks.poll()) != null) {
			BackgroundTask.THREAD_POOL_EXECUTOR.execute(active);
		}
	}
	}
