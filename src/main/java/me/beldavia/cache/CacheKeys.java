package me.beldavia.cache;

/**
 * Builds the cache key of one server answer: the cache's name and version (set by
 * DiskCacheManager.init), the request type and its identifiers, joined with "/".
 */
public final class CacheKeys {

	private CacheKeys() {
	}

	public static String build(String typeName, String... identifiers) {
		StringBuilder key = new StringBuilder();
		key.append(DiskCacheManager.cacheName).append('/').append(DiskCacheManager.cacheVersion);
		key.append('/').append(typeName);
		if (identifiers != null) {
			for (String identifier : identifiers) {
				key.append('/').append(identifier);
			}
		}
		return key.toString();
	}
}
