/*
 * Completes installs of bundles unpacked into a per-package folder on external storage. onReceive
 * turns package-added, package-replaced and unzip-completed broadcasts into handler messages.
 * InstallOpkHandler then calls back handleUnzipMessage, which reads that folder's manifest. The
 * manifest is decoded and decrypted into JSON. For unzip-completed it opens the bundled app.apk;
 * for added or replaced it moves the bundle's data files into place and deletes the bundle.
 */
package me.om.ax;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Environment;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import me.myapps.AppsStatusProvider;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;
import me.beldavia.utility.BeldaViaUtils;
import me.beldavia.utility.ZipUtil;

import org.apache.http.util.EncodingUtils;

public class InstallOpkReceiver extends BroadcastReceiver {
	
	/**
	 * Set on each onReceive and read later by handleUnzipMessage, so a message uses the Context of
	 * the latest broadcast.
	 */
	Context context;
	
	public static String UNZIP_COMPLETED_ACTION = "me.beldavia.android.opk.UNZIP_COMPLETED";
	
	/**
	 * Created on the first broadcast and reused by this receiver instance after that.
	 */
	private InstallOpkHandler unzipHandler;
	
	// Called from the handler: 1 = unzip completed, 2 = package added or replaced
	void handleUnzipMessage(Message message) {
		String pkg = String.valueOf(message.obj);
		switch (message.what) {
		case 1:
			// Both message types read the same manifest path and differ only in the script type
			// passed on.
			readManifest(context, pkg, 1, Environment.getExternalStorageDirectory()+"/1mobile_opk/"+pkg+"/manifest");
			break;
		case 2:
			readManifest(context, pkg, 2, Environment.getExternalStorageDirectory()+"/1mobile_opk/"+pkg+"/manifest");
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			this.context = context;
			if (unzipHandler == null) {
				unzipHandler = new InstallOpkHandler(this);
			}

			Message message = new Message();
			if("android.intent.action.PACKAGE_ADDED".equalsIgnoreCase(intent.getAction()) ||
					"android.intent.action.PACKAGE_REPLACED".equalsIgnoreCase(intent.getAction())) {
				// The data string looks like "package:com.example.app", and everything after the
				// first colon is kept, giving "com.example.app". If there is no colon, indexOf
				// returns -1 and the whole string is kept.
				String pkg = intent.getDataString().substring(intent.getDataString().indexOf(":")+1);
				// Broadcasts about this app's own package are ignored.
				if(!TextUtils.isEmpty(pkg) && !pkg.equals(context.getPackageName())) {
					message.what = 2;
					message.obj = pkg;
					unzipHandler.sendMessage(message);
				}
			} else if (UNZIP_COMPLETED_ACTION.equalsIgnoreCase(intent.getAction())) {
				// The unzip-completed broadcast carries the package in its data string in the same
				// form.
				String pkg = intent.getDataString().substring(intent.getDataString().indexOf(":")+1);
				if(!TextUtils.isEmpty(pkg) && !pkg.equals(context.getPackageName())) {
					message.what = 1;
					message.obj = pkg;
					unzipHandler.sendMessage(message);
				}
			}

		}
	}
	
	/**
	 * Reads the whole file into a buffer sized by available(), decodes it as GBK, decrypts it with
	 * decryptDesede and passes the text on. A missing file does nothing. Any exception is printed
	 * and dropped, and the finally block closes the stream if it is still open.
	 */
	static void readManifest(Context context, String pkg, int script_type, String manifest_path) {
		FileInputStream in = null;
		try {
			File file = new File(manifest_path);
			if (file.exists()) {
				in = new FileInputStream(file);
				int length = in.available();
				byte[] buffer = new byte[length];
				in.read(buffer);
				in.close();
				String content = EncodingUtils.getString(buffer, "GBK");
				content = BeldaViaUtils.decryptDesede(content);
				installFromManifest(context, pkg, script_type, content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private static void installFromManifest(Context context, String baseId, int script_type, String content) {
		try {
			boolean isMoveSuccessful = true;
			// The manifest's pkg must equal the package from the broadcast, or nothing happens; a
			// malformed manifest ends in the JsonException catch.
			JsonObject jsonData = new JsonObject(content);
			String pkg = jsonData.optString("pkg");
			if (!TextUtils.isEmpty(pkg)) {
				if (pkg.equals(baseId)) {
					switch (script_type) {
					case 1:
						// Script type 1 hands the bundled app.apk to openFile.
						File app = new File(Environment.getExternalStorageDirectory()+"/1mobile_opk/"+pkg+"/app.apk");
						BeldaViaUtils.openFile(context, app);
						break;
					case 2:
						// Script type 2 moves each filePath entry from the bundle's data folder to
						// a path under external storage. isMoveSuccessful stays true only if every
						// entry passes the bounds check and moves.
						JsonArray jsonArray = jsonData.optJsonArray("filePath");
						if (jsonArray != null && jsonArray.length() > 0) {
							int numbers = jsonArray.length();
							for (int i = 0; i < numbers; i++) {
								JsonObject data = jsonArray.optJsonObject(i);
								String sourcePath = data.optString("sourcePath");
								String targetPath = data.optString("targetPath");
								File sourceBase = new File(Environment.getExternalStorageDirectory()+"/1mobile_opk/"+pkg+"/data/");
								File targetBase = Environment.getExternalStorageDirectory();
								String source = Environment.getExternalStorageDirectory()+"/1mobile_opk/"+pkg+"/data/"+sourcePath;
								String target = Environment.getExternalStorageDirectory() + File.separator + targetPath;
								// Entries whose resolved paths fall outside their base folder are
								// skipped and count as failures. For example, a sourcePath of
								// "../../x" resolves outside data/ and is not moved.
								if (!isWithin(sourceBase, new File(source)) || !isWithin(targetBase, new File(target))) {
									isMoveSuccessful = false;
									continue;
								}
								boolean successful = BeldaViaUtils.moveFileOrDir(source, target);
								if (!successful) {
									isMoveSuccessful = false;
								}
							}
						}
						// The bundle folder is deleted only when every move succeeded, so a failed
						// run leaves its files in place.
						if (isMoveSuccessful) {
							File f = new File(Environment.getExternalStorageDirectory()+"/1mobile_opk/"+pkg);
							ZipUtil.deleteRecursively(f);
							
							final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
							// The preference defaults to true. Only a stored false reaches the
							// lookup below, which deletes the file at the path recorded for the
							// row whose original_package matches.
							boolean bDeleteApkAfterInstall = prefs.getBoolean("delete_apk_after_installed",true);
							if (!bDeleteApkAfterInstall) {
								Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context), new String[]{"path"}, "original_package = ?", new String[]{pkg}, null);
								if (cursor != null) {
									// Only the first matching row is used.
									if (cursor.moveToFirst()) {
										String apkPath = cursor.getString(0);
										if(!TextUtils.isEmpty(apkPath)){
											File tmpFile = new File(apkPath);
											if(tmpFile.exists()){
												tmpFile.delete();
											}
										}
									}
								    cursor.close();
								}

							}
						}
						
						break;
					}
				}
			}
		} catch (JsonException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Canonical paths resolve "..", "." and symbolic links before the comparison. The separator is
	 * appended to the base so that a base of /sdcard/ab does not accept /sdcard/abc. A path equal
	 * to the base counts as inside, and a failed resolution counts as outside.
	 */
	private static boolean isWithin(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.equals(basePath) || path.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
	
}
