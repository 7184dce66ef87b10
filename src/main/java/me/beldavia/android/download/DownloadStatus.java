package me.beldavia.android.download;

/**
 * The status values of a download row: 190 pending, 191 waiting for a free slot, 192 running,
 * 193 paused, 200 success, 490 cancelled; any other 4xx/5xx value is a failure (an HTTP error code
 * as the server answered it, or 491 unknown error, 492 file error, 495 transfer error).
 */
public final class DownloadStatus {

	/** True when the download has finished, successfully or not. */
	public static boolean isCompleted(int status) {
		return (status >= 200 && status < 300) || (status >= 400 && status < 600);
	}
}
