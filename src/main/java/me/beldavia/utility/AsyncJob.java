package me.beldavia.utility;

import java.util.concurrent.Callable;

abstract class AsyncJob<Params,Result> implements Callable<Result> {
	Params[] params;

	private AsyncJob() {
	}

	/**
	 * The only constructor open to subclasses; it defers to the private no-argument one.
	 */
	AsyncJob(byte flag) {
		this();
	}
}
