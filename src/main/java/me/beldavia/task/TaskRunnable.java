/*
 * Runs a task and calls finishTask in finally, so a task that throws still frees its slot.
 */
package me.beldavia.task;

final class TaskRunnable implements Runnable {

	private Runnable task;
	private TaskExecutor executor;

	public TaskRunnable(Runnable task, TaskExecutor executor) {
		this.task = task;
		this.executor = executor;
	}

	@Override
	public final void run() {
		try {
			task.run();
		} finally {
			executor.finishTask(task);
		}
	}
}
