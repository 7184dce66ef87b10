/*
 * Declares OrderCallback, an empty public interface; PivotActivity holds one in a static field.
 */
package me.beldavia.sdk;

public interface OrderCallback {
}
