/*
 * Process-wide scheduler that lets at most maxThreads (4) tasks run at once on a cached thread
 * pool, keeping the rest in a FIFO queue. Each finishing TaskRunnable calls finishTask, which
 * frees a slot and starts the next queued task.
 */
package me.beldavia.task;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {

	private static TaskExecutor instance;

	private int maxThreads = 4;
	private LinkedList<Runnable> running = new LinkedList<Runnable>();
	private LinkedList<Runnable> queued = new LinkedList<Runnable>();
	private ExecutorService executor = Executors.newCachedThreadPool();

	public static TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}

		return instance;
	}

	public final synchronized void execute(Runnable task) {
		queued.add(task);

		// With four tasks running, a fifth waits in queued until one finishes.
		if (running.size() < maxThreads) {
			scheduleNext();
		}
	}

	private synchronized void scheduleNext() {
		if (!queued.isEmpty()) {
			Runnable task = queued.get(0);
			queued.remove(0);
			running.add(task);
			executor.execute(new TaskRunnable(task, this));
		}
	}

	public final synchronized void finishTask(Runnable task) {
		running.remove(task);
		scheduleNext();
	}
}
