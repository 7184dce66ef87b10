/*
 * Mutable width and height pair, both integers defaulting to 0.
 */
package me.beldavia.model;

public final class Dimensions {

	public int width;
	public int height;

}
