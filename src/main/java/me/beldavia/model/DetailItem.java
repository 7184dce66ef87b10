/*
 * Bundles a type code with a push message, app details, title, icon URL and URI.
 */
package me.beldavia.model;

import me.om.ax.push.PushMessage;
import me.beldavia.protobuf.AppDetailsProto;

public final class DetailItem {

	public int type;
	public PushMessage pushMessage;
	public AppDetailsProto.AppDetails detail;
	public String title;
	public String iconUrl;
	public String uri;

}
