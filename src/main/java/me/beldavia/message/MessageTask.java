/*
 * Base for queued work units; all instances of one subclass share a hash code.
 */
package me.beldavia.message;

public abstract class MessageTask  {

	public abstract void execute();

	public int hashCode() {
		return this.getClass().getName().hashCode();
	}

}
