/*
 * Supplies a drawable resource id for the icon of the page at a given position.
 */
package me.beldavia.customview;

public interface PageIconProvider {
    
    public int getPageIconRes(int position);
    
}
