/*
 * Supplies the message tasks to run for a trigger type and optional string parameters.
 */
package me.beldavia.message;

import android.content.Context;

import java.util.List;

public interface MessageProvider {

	public List<MessageTask> getMessages(Context context, int trigger_type, String... parames);

}
