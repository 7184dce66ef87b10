package me.beldavia.cache;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A write of one entry: the data goes to a temporary file through getOutputStream, and commit
 * makes it the entry's data together with the editor's value and expiry. An editor that is never
 * committed changes nothing.
 */
public final class DiskCacheEditor {

	private final DiskLruCache cache;
	private final DiskCacheEntry entry;
	private OutputStream out;

	DiskCacheEditor(DiskLruCache cache, DiskCacheEntry entry) {
		this.cache = cache;
		this.entry = entry;
	}

	public final synchronized OutputStream getOutputStream() throws IOException {
		if (out == null) {
			out = new BufferedOutputStream(cache.openTemp(entry.getKey()));
		}
		return out;
	}

	public final synchronized void commit() throws IOException {
		if (out == null) {
			getOutputStream();
		}
		out.close();
		cache.commit(entry);
	}

	/**
	 * Whether the cache already holds data for this editor's key.
	 */
	public final boolean exists() {
		return cache.hasData(entry.getKey());
	}
}
