/*
 * Declares a final class with no fields or methods.
 */
package me.beldavia.model;

public final class Placeholder {

}
