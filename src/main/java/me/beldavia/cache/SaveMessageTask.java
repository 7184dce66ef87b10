/*
 * Runnable run on CacheHelper's save executor: it builds the key, makes an expiring entry from the
 * given value and relative TTL, and writes the message through that entry.
 */
package me.beldavia.cache;

final class SaveMessageTask implements Runnable {

	private final String prefix;
	private final String[] keyParts;
	private final String value;
	private final long expiry;
	private final com.google.a.a.e message;

	SaveMessageTask(String prefix, String[] keyParts, String value, long expiry, com.google.a.a.e message) {
		this.prefix = prefix;
		this.keyParts = keyParts;
		this.value = value;
		this.expiry = expiry;
		this.message = message;
	}

	@Override
	public final void run() {
		String key = CacheKeys.build(prefix, keyParts);
		DiskCacheManager cache = DiskCacheManager.getInstance();
		// A TTL of zero or less gives six hours.
		CacheEntry entry = cache.newEntry(key, value, expiry);
		entry.save(message);
	}

}
