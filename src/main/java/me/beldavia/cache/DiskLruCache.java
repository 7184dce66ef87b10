package me.beldavia.cache;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A cache of entries in one directory. Each entry has its data in "<name>.data" and its key, value
 * and expiry, one a line, in "<name>.meta", where name is the MD5 of the key. No size limit is
 * given, so entries stay until removed or cleared.
 */
public final class DiskLruCache {

	private static final String DATA = ".data";
	private static final String META = ".meta";
	private static final String TEMP = ".tmp";

	private final File directory;
	private boolean closed;

	private DiskLruCache(File directory) {
		this.directory = directory;
	}

	public static DiskLruCache open(File directory) throws IOException {
		if (!directory.isDirectory() && !directory.mkdirs()) {
			throw new IOException("cannot create " + directory);
		}
		if (!directory.canWrite()) {
			throw new IOException("cannot write " + directory);
		}
		// drop the temporary files of writes that never committed
		File[] files = directory.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.getName().endsWith(TEMP)) {
					file.delete();
				}
			}
		}
		return new DiskLruCache(directory);
	}

	public final synchronized boolean isClosed() {
		return closed;
	}

	/**
	 * An editor for the entry of key; it takes effect on commit.
	 */
	public final synchronized DiskCacheEditor edit(String key, String value, String expiry) throws IOException {
		checkNotClosed();
		return new DiskCacheEditor(this, new DiskCacheEntry(key, value, expiry));
	}

	/**
	 * The data of key, or null when there is none.
	 */
	public final synchronized DiskCacheSnapshot get(String key) throws IOException {
		checkNotClosed();
		File data = file(key, DATA);
		if (!data.exists() || !file(key, META).exists()) {
			return null;
		}
		InputStream in;
		try {
			in = new BufferedInputStream(new FileInputStream(data));
		} catch (FileNotFoundException e) {
			return null;
		}
		return new DiskCacheSnapshot(in);
	}

	/**
	 * The key, value and expiry of key's entry, or null when there is none.
	 */
	public final synchronized DiskCacheEntry find(String key) {
		if (closed || !file(key, DATA).exists()) {
			return null;
		}
		try {
			String[] lines = new String(readFully(file(key, META)), "UTF-8").split("\n", -1);
			if (lines.length < 3 || !lines[0].equals(key)) {
				return null;
			}
			return new DiskCacheEntry(lines[0], lines[1], lines[2]);
		} catch (IOException e) {
			return null;
		}
	}

	public final synchronized boolean remove(String key) throws IOException {
		checkNotClosed();
		boolean removed = file(key, DATA).delete();
		file(key, META).delete();
		return removed;
	}

	/**
	 * Deletes every entry and closes the cache.
	 */
	public final synchronized void clear() throws IOException {
		File[] files = directory.listFiles();
		if (files == null) {
			throw new IOException("cannot list " + directory);
		}
		for (File file : files) {
			if (!file.delete() && file.exists()) {
				throw new IOException("cannot delete " + file);
			}
		}
		closed = true;
	}

	final synchronized boolean hasData(String key) {
		return file(key, DATA).exists();
	}

	final synchronized OutputStream openTemp(String key) throws IOException {
		checkNotClosed();
		return new FileOutputStream(file(key, DATA + TEMP));
	}

	/**
	 * Makes the written temporary file the entry's data and stores its key, value and expiry.
	 */
	final synchronized void commit(DiskCacheEntry entry) throws IOException {
		checkNotClosed();
		String key = entry.getKey();
		File data = file(key, DATA);
		File meta = file(key, META);
		File metaTemp = file(key, META + TEMP);
		OutputStream out = new FileOutputStream(metaTemp);
		try {
			out.write((key + "\n" + entry.getValue() + "\n" + entry.getExpiry()).getBytes("UTF-8"));
		} finally {
			out.close();
		}
		data.delete();
		meta.delete();
		if (!file(key, DATA + TEMP).renameTo(data) || !metaTemp.renameTo(meta)) {
			data.delete();
			throw new IOException("cannot commit " + key);
		}
	}

	private void checkNotClosed() throws IOException {
		if (closed) {
			throw new IOException("cache is closed");
		}
	}

	private File file(String key, String suffix) {
		return new File(directory, md5(key) + suffix);
	}

	private static byte[] readFully(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return data;
		} finally {
			in.close();
		}
	}

	private static String md5(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
