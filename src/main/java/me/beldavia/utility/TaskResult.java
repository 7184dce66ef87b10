/*
 * Pairs a task with the values carried in one handler message.
 */
package me.beldavia.utility;

final class TaskResult<Data> {
	final BackgroundTask task;
	final Data[] data;

	TaskResult(BackgroundTask t, Data... d) {
		task = t;
		data = d;
	}
}
