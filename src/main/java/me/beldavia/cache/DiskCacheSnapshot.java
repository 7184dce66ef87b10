package me.beldavia.cache;

import java.io.IOException;
import java.io.InputStream;

/**
 * An open read of one entry's data; close it when done.
 */
public final class DiskCacheSnapshot {

	private final InputStream in;

	DiskCacheSnapshot(InputStream in) {
		this.in = in;
	}

	public final InputStream getInputStream() {
		return in;
	}

	public final void close() throws IOException {
		in.close();
	}
}
