/*
 * Wraps one DiskLruCache behind a lock and stores messages by key, along with a value string and
 * an expiry string. getInstance creates the singleton. Whenever StorageUtils reports a different
 * cache directory, getInstance drops the old cache and opens one in the new directory. Reads wait
 * on the lock until the first initialization or a clear has finished. Writes and lookups do
 * nothing when no cache is open. init must run first so that appContext is set before getInstance
 * uses it.
 */
package me.beldavia.cache;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class DiskCacheManager {

	protected static Context appContext;
	public static String cacheName;
	public static String cacheVersion;
	/**
	 * Read by CacheEntry.isExpired; at its initial -1, expiry is ignored.
	 */
	public static int maxSize = -1;

	/**
	 * Guards diskLruCache and initializing, and is the monitor that readEntry waits on.
	 */
	private final Object lock = new Object();
	protected DiskLruCache diskLruCache;
	/**
	 * Starts true so readEntry blocks until initDiskCache has run once; clearCache sets it again
	 * while it rebuilds.
	 */
	private boolean initializing = true;
	private static File cacheDir;
	private static DiskCacheManager instance;

	public static void init(Context appContext, String name, String version) {
		DiskCacheManager.appContext = appContext.getApplicationContext();
		DiskCacheManager.cacheName = name;
		DiskCacheManager.cacheVersion = version;

		NetworkStateReceiver.register(appContext);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			appContext.getExternalCacheDir(); // result unused
		}
	}

	public static synchronized DiskCacheManager getInstance() {
		if (instance == null) {
			instance = new DiskCacheManager();
		}

		File dir = StorageUtils.getCacheDir(appContext, "data");
		if (dir == null) {
			return instance;
		}

		// The cache is reopened only when the resolved directory differs from the one in use, so
		// repeated calls do not reopen it.
		if (cacheDir == null || !cacheDir.getAbsoluteFile().equals(dir.getAbsoluteFile())) {
			cacheDir = dir;
			instance.diskLruCache = null;
			long time = System.currentTimeMillis();
			instance.initDiskCache();
			Log.i("CacheManage", "InitDiskCache:" + (System.currentTimeMillis() - time));
		}

		return instance;
	}

	private void initDiskCache() {
		synchronized (lock) {
			// A failed open below clears cacheDir, so the next getInstance call tries again.
			if (diskLruCache == null || diskLruCache.isClosed()) {
				if (cacheDir != null) {
					if (!cacheDir.exists()) {
						cacheDir.mkdirs();
					}

					// only open the cache when more than 10 MB are free
					if (getUsableSpace(cacheDir) > 10485760L) {
						try {
							diskLruCache = DiskLruCache.open(cacheDir);
							Log.d("CacheManage", "Disk cache initialized");
						} catch (final IOException e) {
							cacheDir = null;
							Log.e("CacheManage", "initDiskCache - " + e);
						}
					}
				}
			}

			// Runs even when no cache could be opened, so waiting readers wake and then find
			// diskLruCache null.
			initializing = false;
			lock.notifyAll();
		}
	}

	/**
	 * Returns the free bytes at path, from File.getUsableSpace when StorageUtils allows it, else
	 * from StatFs; a StatFs failure counts as zero, which keeps the cache closed.
	 */
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private static long getUsableSpace(File path) {
		if (StorageUtils.hasFileUsableSpace()) {
			return path.getUsableSpace();
		}

		try {
			final StatFs stats = new StatFs(path.getPath());
			// Both factors are widened to long first, because 4,096-byte blocks times 3,000,000
			// free blocks is 12,288,000,000, which is beyond int range.
			return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	public final void clearCache() {
		synchronized (lock) {
			if (diskLruCache != null && !diskLruCache.isClosed()) {
				initializing = true;
				try {
					diskLruCache.clear();
					Log.d("CacheManage", "Disk cache cleared");
				} catch (final IOException e) {
					Log.e("CacheManage", "clearCache - " + e);
				}

				diskLruCache = null;
				initDiskCache();
			}
		}
	}

	public final synchronized CacheEntry getEntry(String key){
		synchronized (lock) {
			if (diskLruCache != null) {
				DiskCacheEntry entry = diskLruCache.find(key);
				if (entry != null) {
					// Rebuilds a CacheEntry from the stored key, value and expiry without reading
					// the message; null means there is no open cache or no such key.
					return CacheEntry.create(entry.getKey(), entry.getValue(), Long.valueOf(entry.getExpiry()).longValue());
				}
			}

			return null;
		}
	}

	public static CacheEntry newEntry(String key, String value, long ttl) {
		return CacheEntry.createExpiring(key, value, ttl);
	}

	public final void writeEntry(com.google.a.a.e message, CacheEntry entry) {
		synchronized (lock) {
			if (diskLruCache != null) {
				OutputStream os = null;
				com.google.a.a.b_2 out = null;

				try {
					// The expiry travels as a decimal string such as 21601000. Errors, including
					// NoSuchFieldError, are only logged, so callers cannot detect a failed save.
					DiskCacheEditor editor = diskLruCache.edit(entry.getKey(), entry.getValue(), String.valueOf(entry.getExpiresAt()));
					if (editor != null) {
						os = editor.getOutputStream();
						out = com.google.a.a.b_2.a(os);
						message.writeTo(out);
						out.a();
						editor.commit();
						os.flush();
					}
				} catch (IOException e) {
					Log.e("CacheManage", " - " + e);
				} catch (Exception e) {
					Log.e("CacheManage", " - " + e);
				} catch (NoSuchFieldError e) {
					Log.e("CacheManage", " - " + e);
				} finally {
					if (os != null) {
						try {
							os.close();
						} catch (IOException ignored) {
						}
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	public final <T extends com.google.a.a.e> T readEntry(Class<T> messageClass, CacheEntry entry) {
		synchronized (lock) {
			// Interrupts are swallowed and the wait repeats until initializing is false.
			while (initializing) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
				}
			}

			if (diskLruCache != null) {
				DiskCacheSnapshot snapshot = null;
				try {
					snapshot = diskLruCache.get(entry.getKey());
					if (snapshot != null) {
						Log.d("CacheManage", "Disk cache hit");
						InputStream dis = snapshot.getInputStream();
						if (dis != null) {
							com.google.a.a.a_2 input = com.google.a.a.a_2.a(dis);
							// messageClass needs an accessible no-argument constructor; the
							// message is filled before the finally block closes the snapshot.
							return (T) messageClass.newInstance().mergeFrom(input);
						}
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (snapshot != null) {
						try {
							snapshot.close();
						} catch (Exception e) {
						}
					}
				}

				return null;
			}

			return null;
		}
	}

	public final boolean containsEntry(CacheEntry entry) {
		try {
			if (entry != null) {
				// Presence is checked outside the lock, through an editor opened with the entry's
				// key, value and expiry; a null entry, no editor or an IOException gives false.
				DiskCacheEditor editor = diskLruCache.edit(entry.getKey(), entry.getValue(), String.valueOf(entry.getExpiresAt()));
				if (editor != null) {
					return editor.exists();
				}
			}

			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
