package me.beldavia.customview;

/**
 * A pager adapter that shows one icon, the same on every tab, instead of page titles.
 */
public interface TabIconProvider {
    
    public int getTabIconRes();
    
}
