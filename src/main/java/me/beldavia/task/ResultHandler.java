/*
 * Takes messages with what 0 that carry a ResultMessage and calls that task's onResult on the
 * handler's thread; other codes are ignored.
 */
package me.beldavia.task;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler {

	public ResultHandler() {
		super();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public final void handleMessage(Message msg) {
		ResultMessage message = (ResultMessage) msg.obj;
		switch (msg.what) {
			case 0:
				if (message == null && message.task == null) {
					return;
				}

				message.task.onResult(message.result);
				break;

			default:
				break;
		}
	}
}
