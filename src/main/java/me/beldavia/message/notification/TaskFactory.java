/*
 * Maps a message task type to the list of MessageTask objects to run, through one eagerly created
 * instance from getInstance(). Types 1, 5 and 4 fall through into the cases below them. Type 1
 * therefore yields six tasks, type 5 four, type 4 three, and types 6 and 7 one; unknown types give
 * an empty list.
 */
package me.beldavia.message.notification;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import me.beldavia.message.MessageProvider;
import me.beldavia.message.MessageTask;

public final class TaskFactory implements MessageProvider {
	public static Boolean installedFlag = false;
	public static Boolean updatedFlag = false;

	private TaskFactory() {
	}

	private static TaskFactory INSTANCE = new TaskFactory();

	/**
	 * getInstance
	 * 
	 * @return TaskFactory
	 */
	public static TaskFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * get the message tasks
	 */
	@Override
	public List<MessageTask> getMessages(Context context, int taskType, String... objid) {
		List<MessageTask> messageTasks = new ArrayList<MessageTask>();
		switch (taskType) {

		case 1: {
			messageTasks.add(new NotDownloadedTask(context));
			messageTasks.add(new UpdateNotifier(context));
		}
		// falls through
		case 5: {
			messageTasks.add(new SplashPreloader(context));
		}
		// falls through
		case 4: {
			messageTasks.add(new SyncTask(context));
			messageTasks.add(new UpdateDownloader(context));
		}
		// falls through
		case 6:
		case 7: {
			messageTasks.add(new NotInstalledNotificationTask(context));
			break;
		}

		case 3: {
			// Types 3 and 8 read objid[0], so callers must pass at least one id; a null or empty
			// id adds nothing.
			if (objid[0] != null && objid[0].length() > 0) {
				messageTasks.add(new AppInstalledTask(context, objid[0]));
				messageTasks.add(new OldVersionInstalledTask(context, objid[0]));
			}
			break;
		}

		case 8: {
			if (objid[0] != null) {
				try {
					// An id that does not parse as a long is dropped and no task is added.
					long id = Long.valueOf(objid[0]);
					messageTasks.add(new CancelNotificationTask(context, id));
				} catch (NumberFormatException e) {
				}

			}
			break;
		}

		case 9: {
			messageTasks.add(new BackgroundUpdateTask(context));
			break;
		}

		default:
			break;
		}

		return messageTasks;
	}
}
