/*
 * Base for Callable jobs that carry an array of input parameters.
 */
package me.beldavia.utility;

import java.util.concurrent.Callable;

abstract class AsyncJob<Params,Result> implements Callable<Result> {
	Params[] params;

	AsyncJob() {
	}
}
