/*
 * Mutable pair of a name string and a value string.
 */
package me.beldavia.model;

public final class NameValuePair {

	public String name;
	public String value;

}
