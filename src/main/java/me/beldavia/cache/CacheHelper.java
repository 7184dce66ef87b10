/*
 * Static entry points that build a key with CacheKeys.build from a type name and identifiers, then
 * read, test or save messages through DiskCacheManager.
 */
package me.beldavia.cache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CacheHelper {

	private static ExecutorService executor;

	public static CacheEntry getEntry(String typeName, String... identifiers) {
		String key = CacheKeys.build(typeName, identifiers);
		DiskCacheManager cache = DiskCacheManager.getInstance();
		return cache.getEntry(key);
	}

	public static <T extends com.google.a.a.e> T loadMessage(Class<T> messageClass, String typeName,
			String... identifiers) {

		CacheEntry entry = getEntry(typeName, identifiers);
		return entry != null ? entry.load(messageClass) : null;
	}

	public static void saveMessage(String dataVersion, long ttl, com.google.a.a.e message, String typeName, String... identifiers) {
		// Saves share one lazily created single-thread executor, so they run off the caller's
		// thread one at a time, in submission order.
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}

		// dataVersion becomes the entry's value and ttl its relative expiry.
		executor.execute(new SaveMessageTask(typeName, identifiers, dataVersion, ttl, message));
	}

	public static boolean contains(String typeName, String... identifiers) {
		DiskCacheManager cache = DiskCacheManager.getInstance();
		CacheEntry entry = getEntry(typeName, identifiers);
		return entry != null ? cache.containsEntry(entry) : false;
	}

}
