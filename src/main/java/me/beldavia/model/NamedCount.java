/*
 * Bean holding a name and an integer count through getters and setters; count defaults to 0.
 */
package me.beldavia.model;

public final class NamedCount {

	private String name;

	private int count;

	public final String getName() {
		return this.name;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final int getCount() {
		return this.count;
	}

	public final void setCount(final int count) {
		this.count = count;
	}

}
