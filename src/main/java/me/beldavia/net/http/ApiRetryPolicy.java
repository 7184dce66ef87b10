package me.beldavia.net.http;

/** How often a request is tried again after a connection failure, and how long it waits between. */
public class ApiRetryPolicy {

	private final int maxRetries;
	private final long backoffMillis;

	public ApiRetryPolicy() {
		this(2, 1000L);
	}

	public ApiRetryPolicy(int maxRetries, long backoffMillis) {
		this.maxRetries = maxRetries;
		this.backoffMillis = backoffMillis;
	}

	public boolean shouldRetry(int failedAttempts) {
		return failedAttempts <= maxRetries;
	}

	public long getBackoffMillis(int failedAttempts) {
		return backoffMillis * failedAttempts;
	}
}
