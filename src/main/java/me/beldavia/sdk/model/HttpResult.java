/*
 * Public-field result of a server call; VerifyTask switches on its code.
 */
package me.beldavia.sdk.model;

public final class HttpResult {

	public int code;
	public String message;
	public String data;
	public String sign;
}
