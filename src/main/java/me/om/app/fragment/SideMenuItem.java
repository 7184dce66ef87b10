package me.om.app.fragment;

/**
 * Data for one side menu row. Only the title is set by the constructor.
 */
final class SideMenuItem {
	public String title;
    public String subtitle;
	public String url;
	public int iconRes;
	public boolean checked = false;
	public boolean expanded = false;
	public boolean visible = true;
	
	/**
	 * SideMenuAdapter calls this to decide badge visibility.
	 */
	public ViewLongClickListener badge;
	public ViewClickListener clickListener;

	public SideMenuItem(String title) {
		this.title = title;
	}
}
