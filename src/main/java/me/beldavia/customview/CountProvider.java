/*
 * Contract for any object that can report a count of items.
 */
package me.beldavia.customview;

public interface CountProvider {
	
    public abstract int getCount();
    
}
