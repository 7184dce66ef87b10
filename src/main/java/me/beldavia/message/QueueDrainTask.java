/*
 * Waits ten seconds, then, holding the pending-list lock, polls and executes every queued task
 * until the list is empty, so no task can be queued while it runs.
 */
package me.beldavia.message;

final class QueueDrainTask implements Runnable {
	final MessageService service;

	QueueDrainTask(MessageService service) {
		this.service = service;
	}

	public final void run() {
		try {
			Thread.sleep(10000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		synchronized (MessageService.pending) {
			if (null != MessageService.pending) {
				while (!MessageService.pending.isEmpty()) {
					MessageTask task = MessageService.pending.poll();
					if(null != task)task.execute();
				}
			}
		}
	}

}
