package me.beldavia.net.http.client;

/** The HTTP methods the SDK client sends. */
public enum HttpMethod {
	GET, POST
}
