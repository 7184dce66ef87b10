/*
 * Holds a trigger back by sleeping 300000 ms (five minutes) on the calling thread, then starts the
 * message service through MessageDispatcher with the stored context, provider, trigger type and
 * intent; if the sleep is interrupted, the stack trace is printed and the service starts early.
 */
package me.beldavia.message;

import android.content.Context;
import android.content.Intent;

final class DelayedTriggerTask implements Runnable {
	final MessageReceiver receiver; final MessageDispatcher dispatcher;
	final Context context; final MessageProvider provider;
	final int triggerType; final Intent intent;
	
	DelayedTriggerTask(MessageReceiver receiver, MessageDispatcher dispatcher,
			Context context, MessageProvider provider,
			int triggerType, Intent intent) {
		this.receiver = receiver;
		this.dispatcher = dispatcher;
		this.context = context;
		this.provider = provider;
		this.triggerType = triggerType;
		this.intent = intent;
	}
	
	@Override
	public final void run(){
		try {
			Thread.sleep(300000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		MessageDispatcher.startMessageService(context, provider, triggerType, intent);
	}
}
