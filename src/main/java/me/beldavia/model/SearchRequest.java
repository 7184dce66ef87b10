/*
 * Mutable search item fields; keyword starts empty and both flags start false, the rest null or 0.
 */
package me.beldavia.model;

public final class SearchRequest {

	public String keyword = "";
	public boolean enabled = false;
	public boolean checked = false;
	public int count;
	public String title;
	public String description;
	public String[] tags;
	public String packageName;
	public String iconUrl;
	public String url;

}
