package me.beldavia.cache;

/**
 * What DiskLruCache keeps beside an entry's data: its key, its value (the data version) and its
 * expiry (epoch milliseconds, as a decimal string).
 */
public final class DiskCacheEntry {

	private final String key;
	private final String value;
	private final String expiry;

	DiskCacheEntry(String key, String value, String expiry) {
		this.key = key;
		this.value = value;
		this.expiry = expiry;
	}

	public final String getKey() {
		return key;
	}

	public final String getValue() {
		return value;
	}

	public final String getExpiry() {
		return expiry;
	}
}
