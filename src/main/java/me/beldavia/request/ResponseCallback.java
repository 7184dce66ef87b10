/*
 * Single-method callback that receives a request's result as an untyped object.
 */
package me.beldavia.request;

public interface ResponseCallback {
	public void onResult(Object result);
}
