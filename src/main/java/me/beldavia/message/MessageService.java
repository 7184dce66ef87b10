/*
 * Asks the static provider for tasks matching each start intent's trigger, queues them in a static
 * list shared across instances, and schedules a delayed QueueDrainTask on a one-thread executor.
 */
package me.beldavia.message;

import android.app.IntentService;
import android.content.Intent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageService extends IntentService {

	private static MessageProvider provider;

	private Executor executor;

	static LinkedList<MessageTask> pending;

	public MessageService() {
		super("MessageService");
		if (null == pending) {
			pending = new LinkedList<MessageTask>();
		}
		if (executor == null) {
			executor = Executors.newScheduledThreadPool(1);
		}
	}

	public static void setProvider(MessageProvider p) {
		provider = p;
	}

	@Override

	protected void onHandleIntent(Intent intent) {
		if (null != intent) {
			int trigger_type = intent.getIntExtra("TRIGGER_TYPE", -1);
			long id = intent.getLongExtra("ID", -1);
			String data = null;
			if (null != intent.getDataString() && intent.getDataString().length() > 0) {
				// Keeps the text after the first colon, so package:com.example.app becomes
				// com.example.app; without a colon the whole string is kept.
				data = intent.getDataString().substring(intent.getDataString().indexOf(":") + 1);
			}
			List<MessageTask> messages = null;
			// A positive ID extra takes precedence over the data string as the provider's
			// parameter.
			messages = provider.getMessages(getApplicationContext(), trigger_type, id > 0 ? String.valueOf(id) : data);
			if (!messages.isEmpty()) {
				Iterator<MessageTask> ito = messages.iterator();
				while (ito.hasNext()) {
					MessageTask task = ito.next();
					synchronized (pending) {
						Iterator<MessageTask> iti = pending.iterator();
						boolean con = false;
						while (iti.hasNext()) {
							MessageTask t = iti.next();
							// A task is skipped if any pending task equals it or has the same
							// class, so at most one task per class waits.
							if (null != t && (t.equals(task) || t.getClass().getName().equals(task.getClass().getName()))) {
								con = true;
								break;
							}
						}
						if (con)continue;
						pending.offer(task);
					}
				}
			} 
			// A drain is scheduled even when no new task was queued.
			executor.execute(new QueueDrainTask(this));
		}
	}

	@Override
	public void onDestroy() {
		((ExecutorService) executor).shutdown();
		super.onDestroy();
	}

}
