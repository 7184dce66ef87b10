/*
 * Declares a final class with no members.
 */
package me.beldavia.utility;

public final class EmptyHolder {
}
