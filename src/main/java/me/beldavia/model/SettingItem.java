package me.beldavia.model;

/**
 * One row of the settings list. A row with a non-empty group is a group header; other rows show
 * title and summary, a switch when switchable, and hand their taps to binder.
 */
public class SettingItem {
	public String title;
	public String summary;
	public String key;
	public boolean checked;
	public boolean switchable;
	public boolean disabled;
	public SwitchBinder binder;
	public String group;
}
