/*
 * Pairs a task with its result so ResultHandler can call back the right task.
 */
package me.beldavia.task;

final class ResultMessage<Data> {
	final HttpTask<?> task;
	final Data result;
	ResultMessage(HttpTask<?> task, Data result) {
		this.task = task;
		this.result = result;
	}
}
