/*
 * Holds a name, an integer state and a time value, with setters for name and time only.
 */
package me.beldavia.model;

public final class TimedState {

	private String name;

	private int state;

	private long time;

	public final String getName() {
		return this.name;
	}

	public final void setName(final String name) {
		this.name = name;
	}

	public final int getState() {
		return this.state;
	}

	/**
	 * The only way to change state, moving it from 0 to 1.
	 */
	public final void markDone() {
		this.state = 1;
	}

	public final long getTime() {
		return this.time;
	}

	public final void setTime(final long time) {
		this.time = time;
	}

}
