/*
 * Opens an InputStream for a plain file path, a file: URI, an app asset or a content: URI.
 * openStream picks a route by scheme. Content URIs try a file descriptor first, then the
 * resolver's stream, then a path read from the MediaStore data column. Missing files and any other
 * scheme give null.
 */
package me.beldavia.utility;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class UriStreamOpener
{
	@SuppressWarnings("deprecation")
	private static String getPathFromUri(Context context, Uri uri) {
		
		String path;
		String scheme;

		scheme = uri.getScheme();
		// A missing scheme or a file: scheme means the URI path is the file path. Any other
		// non-content scheme gives null.
		if (scheme == null)
			path = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme))
			path = uri.getPath();
		else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			Cursor cursor = null;
			try {
				cursor = context.getContentResolver().query(uri,
						new String[] { MediaStore.Images.ImageColumns.DATA },
						null, null, null);
				if (cursor == null) {
					return null;
				}
				if (!cursor.moveToFirst()) {
					return null;
				}
				int columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
				if (columnIndex >= 0)
					path = cursor.getString(columnIndex);
				else
					path = null;
			} catch (IllegalArgumentException ex) {
				return null;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else {
			path = null;
		}
		return path;
	}

	public static InputStream openStream(Context context, String url) {
		
		InputStream inputStream = null;
		Uri uri = Uri.parse(url);
		String scheme = uri.getScheme();
		if ((scheme == null) || ContentResolver.SCHEME_FILE.equals(scheme)) {
			if (ContentResolver.SCHEME_FILE.equals(scheme) && uri.getPath().startsWith("/android_asset/")) {
				try {
					inputStream = context.getAssets().open(uri.getPath().substring(15));
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				inputStream = openFile(uri.getPath());
			}
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			inputStream = openContentStream(context, uri);
		}
		return inputStream;
	}

	private static InputStream openFile(String path) {
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return inputStream;
	 }
	
	private static InputStream openContentStream(Context context, Uri uri) {

		InputStream inputStream = null;
		
		// When ImageUtils.isKitKatOrLater() is true, the returned stream closes the descriptor
		// when it is closed. A FileNotFoundException falls through to the next route.
		if(ImageUtils.isKitKatOrLater()) {
			try {
				ContentResolver resolver = context.getContentResolver();
				ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "r");
				return new ParcelFileDescriptor.AutoCloseInputStream(pfd);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		
		try {
			inputStream = context.getContentResolver().openInputStream(uri);
			return inputStream;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		// As a last resort, the path from the data column is opened as a plain file.
		String path = getPathFromUri(context, uri);
		if (null != path)
			inputStream = openFile(path);
		return inputStream;
	}
}
