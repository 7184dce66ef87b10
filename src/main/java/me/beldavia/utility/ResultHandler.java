/*
 * Delivers task messages on the handler's thread. Message 1 calls onCancelled or onPostExecute and
 * marks the task FINISHED. Message 2 passes the progress values to onProgressUpdate.
 */
package me.beldavia.utility;

import android.os.Handler;
import android.os.Message;

final class ResultHandler extends Handler
{
	ResultHandler() {
	}

	public final void handleMessage(Message msg) {
		TaskResult taskResult = (TaskResult)msg.obj;
		switch (msg.what)
		{
		case 1:
			if (taskResult.task.cancelled.get()) {
				taskResult.task.onCancelled();
			} else {
				taskResult.task.onPostExecute(taskResult.data[0]);
			}
			
			taskResult.task.status = TaskStatus.FINISHED;
			break;
		case 2:
			taskResult.task.onProgressUpdate(taskResult.data);
			break;
		}
	}
}
