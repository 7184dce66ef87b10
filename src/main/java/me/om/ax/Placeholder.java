/*
 * Declares an empty final class with no fields or methods.
 */
package me.om.ax;

public final class Placeholder {
}
