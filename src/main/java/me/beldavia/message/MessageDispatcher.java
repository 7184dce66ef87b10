/*
 * Packs a trigger type and the source broadcast into a start request for MessageService.
 */
package me.beldavia.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class MessageDispatcher {
	
	 public static void startMessageService(Context context, MessageProvider provider, int trigger_type, Intent intent){
	    // Set before starting the service because onHandleIntent reads this static provider to get
	    // its tasks.
	    MessageService.setProvider(provider);
		Intent syncService = new Intent(context, MessageService.class);
		syncService.putExtra("TRIGGER_TYPE", trigger_type);
		syncService.putExtras(intent);
		
		if (null != intent.getDataString() && intent.getDataString().length() > 0) {
			syncService.setData(Uri.parse(intent.getDataString()));
		}

		context.startService(syncService);
	}
	
}
