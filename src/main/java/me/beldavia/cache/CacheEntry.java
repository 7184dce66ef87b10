/*
 * Holds one cache record: a key, a value string and an absolute expiry in epoch milliseconds. Its
 * message reads and writes go to the shared DiskCacheManager under that key. createExpiring turns
 * a relative TTL into the expiry, and saveWithTtl can move it forward before rewriting.
 */
package me.beldavia.cache;

import java.io.IOException;

public final class CacheEntry {

	/**
	 * Six hours in milliseconds: 1000 * 60 * 60 * 6 = 21,600,000.
	 */
	private static final long DEFAULT_TTL = 1000 * 60 * 60 * 6L;

	private CacheEntry(String key, String value, long expiresAt) {
		this.key = key;
		this.value = value;
		this.expiresAt = expiresAt;
	}

	public static CacheEntry create(String key, String value, long expiresAt) {
		return new CacheEntry(key, value, expiresAt);
	}

	public static CacheEntry createExpiring(String key, String value, long ttlMillis) {
		// A zero or negative TTL falls back to six hours, so at now = 1,000 with ttl 0, expiresAt
		// becomes 21,601,000.
		if (ttlMillis <= 0L) {
			ttlMillis = DEFAULT_TTL;
		}

		long expiresAt = ttlMillis + System.currentTimeMillis();
		if (value == null || value.length() == 0) {
			value = "EMPTY";
		}

		return new CacheEntry(key, value, expiresAt);
	}

	public final void save(com.google.a.a.e message) {
		DiskCacheManager cache = DiskCacheManager.getInstance();
		cache.writeEntry(message, this);
	}

	public final <T extends com.google.a.a.e> T load(Class<T> messageClass) {
		DiskCacheManager cache = DiskCacheManager.getInstance();
		return cache.readEntry(messageClass, this);
	}

	public final void saveWithTtl(com.google.a.a.e message, long ttl) {
		// Only a positive ttl moves the expiry; otherwise the existing expiresAt is written again.
		if (ttl > 0L) {
			expiresAt = System.currentTimeMillis() + ttl;
		}

		try {
			// Remove cache entry first
			DiskCacheManager cache = DiskCacheManager.getInstance();
			if (cache != null && cache.diskLruCache != null) {
				cache.diskLruCache.remove(key);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		save(message);
	}

	public final boolean isExpired() {
		// While maxSize is at most zero, as with its initial -1, no entry counts as expired.
		if (DiskCacheManager.maxSize <= 0) {
			return false;
		}

		return System.currentTimeMillis() > expiresAt;
	}

	public final String getValue() {
		return value;
	}

	public final long getExpiresAt() {
		return expiresAt;
	}

	public final String getKey() {
		return key;
	}

	private String key;
	private String value;
	private long expiresAt;
}
