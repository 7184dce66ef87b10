/*
 * Static helpers for the app store client. They cover package and signature checks against the
 * system and the AppsStatusProvider content provider, root shell install and uninstall through su,
 * and screen, storage and network measurements. They also format byte sizes and elapsed times,
 * build share and detail-screen intents, show mobile-data download dialogs, and convert tag and
 * news lists to and from JSON so they can travel in Bundle extras. State shared between calls
 * lives in the public static fields (cached screen size, date formats) and in SharedPreferences,
 * mostly the private "BELDAVIA" file and the default preferences. .opk archives go from openFile
 * or installOrOpenApk into extractOpk, which reads an encrypted manifest through readOpkInfo,
 * decryptDesede and parseOpkInfo and then calls ZipUtil.extract.
 */
package me.beldavia.utility;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import a.a.a.a.b_2;
import a.a.a.c.a_2;
import b.a.a.j;
import com.d.a.b.f_2;

import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import me.om.ax.BeldaViaApplication;
import me.om.ax.R;
import me.om.app.activity.AppDetailsActivity;
import me.om.app.activity.ImageShareDetailsActivity;
import me.om.app.activity.MyAppsDownloadActivity;
import me.om.app.activity.SearchWallpaperActivity;
import me.om.app.activity.WallPaperDetailsActivity;
import me.om.app.base.BaseActivity;
import me.om.app.fragment.AppDetailsFragment;
import me.om.app.fragment.SearchFragment;
import me.myapps.AppsStatusProvider;
import me.beldavia.api.request.DownloadEventTracker;
import me.beldavia.customview.CustomAlertDialogBuilder;
import me.beldavia.customview.CustomDialogBuilder;
import me.beldavia.json.JsonArray;
import me.beldavia.json.JsonException;
import me.beldavia.json.JsonObject;
import me.beldavia.net.request.RequestUrlBuilder;
import me.beldavia.protobuf.AppDetailsProto;
import me.beldavia.protobuf.AppListItemProto;
import me.beldavia.protobuf.HomePageListProto;
import me.beldavia.protobuf.ImageDataProto;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.ImageDetailsProto;
import me.beldavia.protobuf.NewsAppListItemProto;
import me.beldavia.protobuf.TagItemProto;
import me.beldavia.protobuf.WallpaperItemProto;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** General utilities methods. */
public final class BeldaViaUtils {

    public static String cachedString = null;

    /** Android version names indexed by SDK level. */
    public static final String[] ANDROID_VERSION_NAMES = { "", "1.0", "1.1", "1.5", "1.6", "2.0", "2.0.1",
            "2.1", "2.2", "2.3", "2.3.3", "3.0", "3.1", "3.2", "4.0", "4.0.3", "4.1", "4.2", "4.3", "4.4" };

    /**
     * These formatters are public and not final, so any caller may replace them; they use the
     * default locale and time zone. formatDate reads DATE_FORMAT, so changing its pattern changes
     * every date that method renders.
     */
    public static SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat SHORT_DATE_FORMAT = new SimpleDateFormat("yy-M-dd");

    /**
     * Alias of formatBytes; formatProgress and getExternalStorageSizeText go through it, so both
     * show the same units and rounding.
     */
    public static String formatByteSize(long size) {
        return formatBytes(size);
    }

    /**
     * @param hashcode
     *            hashcode of first signature of the package's signatures
     */
    public static boolean isSignatureMatch(Context context, String pkg, String hashcode) {
        // result starts true and becomes false only when three things hold: a first signature
        // exists, a non-empty hashcode is given, and the two values differ. A package that is not
        // installed, a package without signatures, or an empty expected value all count as a
        // match.
        PackageManager pm = context.getPackageManager();
        boolean result = true;
        PackageInfo packageInfo;
        try {
            packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            if (packageInfo != null) {
                Signature[] signs = packageInfo.signatures;
                if (signs == null || signs.length == 0 || signs[0] == null) {
                    return result;
                }
                if (hashcode != null && hashcode.length() != 0) {
                    // The expected value is compared to String.valueOf of an int hash of the
                    // signature's character form, so callers must supply the same signed decimal
                    // text, e.g. "-1234567". equalsIgnoreCase adds nothing for digits but keeps
                    // the comparison tolerant.
                    String charHashcode = String.valueOf(signs[0].toCharsString().hashCode());
                    if (!charHashcode.equalsIgnoreCase(hashcode)) {
                        result = false;
                    }
                }
            }
        } catch (NameNotFoundException e) {
            // A NameNotFoundException is only printed, and the method falls through to return
            // true.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Checks whether the package recorded for the given original package is
     * the expected one. Returns true when nothing is recorded.
     */
    public static boolean isOriginalPackageMatch(Context context, String originalPackage, String pkg) {
        // Reads the package column of the provider rows whose original_package equals the
        // argument; only the first row is inspected.
        Cursor cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                new String[] { "package" }, "original_package ='" + originalPackage + "'", null, null);
        boolean result;
        if (cursor != null && cursor.moveToNext()) {
            // With a recorded row, the answer is whether that row's package equals pkg exactly
            // (case-sensitive).
            result = pkg.equals(cursor.getString(0));
            cursor.close();
        } else {
            // The cursor is closed on both branches before the method returns, so no cursor
            // outlives this call.
            if (cursor != null) {
                cursor.close();
            }
            // No cursor or no row means nothing is recorded, so any pkg is accepted.
            result = true;
        }
        return result;
    }

    /**
     * Copies in 1 KB chunks until read returns -1, then closes both the caller's input stream and
     * the new file. Any exception is printed and swallowed, so the method returns normally whether
     * or not the copy finished.
     */
    public static void copyStreamToFile(InputStream inputStream, String filePath) {
        OutputStream os;
        try {
            os = new FileOutputStream(filePath);
            int length = 0;
            byte[] buffer = new byte[1024];
            while ((length = inputStream.read(buffer, 0, 1024)) != -1) {
                os.write(buffer, 0, length);
            }
            inputStream.close();
            os.flush();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rejects or accepts strings by a series of text checks; the first failing check returns
     * false, and a string that passes every check returns true.
     */
    public static boolean isValidUrl(String url) {
        if (url == null) {
            return false;
        }
        // Any space or newline anywhere rejects the string outright.
        if (url.indexOf(' ') >= 0 || url.indexOf('\n') >= 0) {
            return false;
        }
        // Uri.parse must find a scheme, so a bare host such as "example.com" fails here even
        // though later checks would accept it.
        if (Uri.parse(url).getScheme() == null) {
            return false;
        }
        int firstDot = url.indexOf('.');
        if (firstDot >= url.length() - 2) {
            return false;
        }
        int firstColon = url.indexOf(':');
        // Without either a dot or a colon there is nothing that looks like a host or scheme, so
        // the string is rejected.
        if (firstDot < 0 && firstColon < 0) {
            return false;
        }
        if (firstColon >= 0) {
            if (firstDot < 0 || firstDot > firstColon) {
                for (int i = 0; i < firstColon; i++) {
                    char c = url.charAt(i);
                    if (c < 'a' || c > 'z') {
                        if (c < 'A' || c > 'Z') {
                            return false;
                        }
                    }
                }
            } else {
                // Otherwise a dot precedes the colon, as in a host:port form. The colon may not
                // sit in the last two positions, and the two characters after it must be digits:
                // "a.com:80" passes while "a.com:8x" fails.
                if (firstColon >= url.length() - 2) {
                    return false;
                }
                for (int i = firstColon + 1; i < firstColon + 3; i++) {
                    char c = url.charAt(i);
                    if (c < '0' || c > '9') {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the stored GUID paired with the time it was first recorded, creating both on first
     * use. Callers get the same pair on every call once both values are saved.
     */
    public static Pair2<String, String> getGuidAndTime(Context context) {
        Pair2<String, String> result;
        SharedPreferences userPreference = context.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
        String guid = userPreference.getString("GUID", "");
        if (guid != null && !"".equals(guid)) {
            // A stored value whose length is not 36 (the length of UUID.toString output) is
            // replaced in the result by a freshly derived UUID. That UUID is not written back, so
            // it is derived again on every call; its time is returned as stored, or "-1" if none
            // was saved.
            if (guid.length() != 36) {
                guid = buildDeviceUuid(context);
                String uuidTime = userPreference.getString("uuid_time", "-1");
                result = new Pair2<String, String>(guid, uuidTime);
            } else {
                String uuidTime = userPreference.getString("uuid_time", "-1");
                // A valid GUID without a recorded time gets the current time, committed so later
                // calls return the same value.
                if (uuidTime == null || "-1".equals(uuidTime)) {
                    uuidTime = String.valueOf(System.currentTimeMillis());
                    userPreference.edit().putString("uuid_time", uuidTime).commit();
                }
                result = new Pair2<String, String>(guid, uuidTime);
            }
        } else {
            // With no GUID stored, both values are written together in one commit, and the time
            // returned is the moment of creation.
            guid = buildDeviceUuid(context);
            String uuidTime = String.valueOf(System.currentTimeMillis());
            userPreference.edit().putString("GUID", guid).putString("uuid_time", uuidTime)
                    .commit();
            result = new Pair2<String, String>(guid, uuidTime);
        }
        return result;
    }

    /**
     * Derives a repeatable UUID from device identifiers. The most significant 64 bits come from
     * the ANDROID_ID string hash; the least significant come from the device-id hash shifted into
     * the high 32 bits and ORed with the SIM serial hash.
     */
    public static String buildDeviceUuid(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = "";
        try {
            // Prefixing with "" turns a null id into the text "null", so a missing value still
            // hashes to a fixed number. If getDeviceId throws, for example without the phone-state
            // permission, deviceId stays empty.
            deviceId = "" + tm.getDeviceId();
        } catch (Exception e) {
            Log.e("AppHub", "can't getDeviceId");
        }
        String simStr = "" + tm.getSimSerialNumber();
        String andID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The same null-to-"null" conversion applies to ANDROID_ID before it is hashed.
        andID = "" + andID;
        UUID deviceUuid = new UUID(andID.hashCode(), ((long) deviceId.hashCode() << 32) | simStr.hashCode());
        return deviceUuid.toString();
    }

    /**
     * Runs a shell command.
     * 
     * @param cmd
     *            command like "rm /dev/zero"
     * @return true if the command exits with status 0.
     */
    private static boolean runCommand(String cmd) {
        // Runtime.exec(String) splits cmd on whitespace and runs it without a shell, so pipes,
        // quotes or redirections reach the program as plain arguments. The call blocks until the
        // process exits.
        Process p = null;

        try {
            p = Runtime.getRuntime().exec(cmd);
            p.waitFor();
            if (p.exitValue() != 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            // ignore
        } finally {
            // If exec itself threw, p is still null and destroy throws; the inner catch absorbs
            // that.
            try {
                p.destroy();
            } catch (Exception e2) {
                // ignore
            }
        }
        // Reached only after an exception, so any failure to start or wait reports false.
        return false;
    }

    /**
     * Runs a shell command with root permission.
     * 
     * @return true if the su process exits with status 0.
     */
    public static boolean runAsRoot(String cmd) {
        // Starts su and writes the command, then exit, to its standard input, so the command runs
        // inside the root shell and the shell then ends. Without the exit line, waitFor would
        // block while the shell waits for more input.
        Process p = null;
        DataOutputStream os = null;

        try {
            p = Runtime.getRuntime().exec("su");
            os = new DataOutputStream(p.getOutputStream());
            os.writeBytes(cmd + "\n");
            os.writeBytes("exit\n");
            os.flush();
            p.waitFor();
            // The exit status is the su shell's, which after a bare exit is that of the last
            // command run; a denied su request also gives a non-zero status.
            if (p.exitValue() != 0) {
                return false;
            }
            return true;
        } catch (Exception e) {
            // ignore
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                p.destroy();
            } catch (Exception e2) {
                // ignore
            }
        }
        return false;
    }

    private static boolean runSuCommand(String cmd) {
        // Works like runAsRoot but uses a buffered writer and also inspects the first line the
        // shell prints, which installApk and uninstallPackage need to tell success from failure.
        Process p = null;
        BufferedWriter stdInput = null;
        boolean result = false;
        try {
            p = new ProcessBuilder("su").start();
            DataInputStream stdOutput = new DataInputStream(p.getInputStream());
            stdInput = new BufferedWriter(new OutputStreamWriter(p.getOutputStream()), 2048);
            stdInput.write(cmd);
            stdInput.write("\n");
            stdInput.write("exit\n");
            // Closing the writer flushes the buffered command and closes su's stdin; both must
            // happen before waitFor, or the shell would never see exit.
            stdInput.close();
            p.waitFor();

            // The first output line is read only after the process has exited, from output the
            // process already produced; it is logged for diagnosis.
            String line = stdOutput.readLine();
            Log.i("AppHub", "cmd r:" + line);

            if (p.exitValue() != 0) {
                return false;
            }
            // Success needs both a zero exit status and a first line that is absent or equals
            // "Success" in any case, which is what pm prints on success. Any other first line,
            // such as a Failure message, leaves result false.
            if (line == null || line.equalsIgnoreCase("Success")) {
                result = true;
            }
        } catch (Exception e) {
            // ignore
        } finally {
            try {
                p.destroy();
            } catch (Exception e2) {
                // ignore
            }
        }
        return result;
    }

    /**
     * Runs pm install -r, which replaces an existing installation, inside sh -c as root, with an
     * explicit LD_LIBRARY_PATH for the pm tool. The outcome comes from runSuCommand's exit-status
     * and output check.
     */
    public static boolean installApk(String path) {
        String cmd = "sh -c \"LD_LIBRARY_PATH=/vendor/lib:/system/lib pm install -r " + path + "\"";
        return runSuCommand(cmd);
    }

    public static boolean uninstallPackage(String packageName) {
        // Same wrapping as installApk, but runs pm uninstall for the given package.
        String cmd = "sh -c \"LD_LIBRARY_PATH=/vendor/lib:/system/lib pm uninstall " + packageName + "\"";
        return runSuCommand(cmd);
    }

    /**
     * Looks up the package's installed APK path, then in one root shell remounts /system
     * read-write and removes that path. The two commands are joined by newlines so they run in
     * order. An unknown package returns false without running anything.
     */
    public static boolean deleteSystemApp(Context context, String packageName) {
        boolean result = false;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            String soruceDir = info.sourceDir;
            String cmd = "rm -rf " + soruceDir + "\n";
            result = runSuCommand("mount -o remount,rw -t yaffs2 /dev/block/mtdblock3 /system\n" + cmd);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void openAppSettings(Context context, String pkg) {
        try {
            Intent intent = new Intent();

            final int sdkVersion = Build.VERSION.SDK_INT;
            // From API 9 the public ACTION_APPLICATION_DETAILS_SETTINGS action with a package: URI
            // opens the app's settings page.
            if (sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", pkg, null);
                intent.setData(uri);
            } else {
                // Earlier releases open the settings app's InstalledAppDetails activity directly.
                // API 8 expects the package under the extra "pkg"; older releases expect
                // "com.android.settings.ApplicationPkgName".
                final String appPkgName = (sdkVersion == Build.VERSION_CODES.FROYO ? "pkg"
                        : "com.android.settings.ApplicationPkgName");

                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                intent.putExtra(appPkgName, pkg);
            }

            context.startActivity(intent);

        } catch (Exception e) {
            // Failure to start the activity, such as ActivityNotFoundException, is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Returns the install location state of an installed package.
     * 
     * @return 2 if on external storage and movable, 0 if on internal storage
     *         and movable, 4 otherwise
     */
    public static int getInstallState(Context context,
            PackageInfo packageInfo) {

        // loc starts as internal (0) and becomes external (2) when the app currently lives on
        // external storage; 4 later overrides either when the app cannot move.
        int loc = 0;
        // FLAG_EXTERNAL_STORAGE only exists from API 8; on earlier releases the app is treated as
        // internal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            loc = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0 ? 2
                    : 0;
        }

        ApplicationInfo appInfo = packageInfo.applicationInfo;

        // The manifest value comes from the target package itself. readManifestInstallLocation
        // returns 1 when the attribute is missing or unreadable, and 1 blocks moving.
        final int manifestLoc = readManifestInstallLocation(context,
                appInfo.packageName);

        // movable when the manifest allows auto or external location and it is
        // not a system app living on internal storage
        boolean isMovable = (manifestLoc == 0 || manifestLoc == 2)
                && ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0 || loc != 0);

        // Examples: a non-system app with manifest value 2 stored internally returns 0, and the
        // same app with value 1 returns 4. A system app stored internally returns 4 whatever its
        // manifest says.
        if (!isMovable) {
            loc = 4;
        }
        return loc;
    }

    private static int readManifestInstallLocation(Context context,
            String packageName) {
        // Default 1 is returned when the package, the manifest or the attribute cannot be read.
        int loc = 1;
        XmlResourceParser xml = null;
        try {
            // Opens the target package's compiled AndroidManifest.xml through that package's own
            // AssetManager, which requires the package to be installed.
            Context theirContext = context.createPackageContext(packageName, 0);
            AssetManager am = theirContext.getAssets();

            xml = am.openXmlResourceParser("AndroidManifest.xml");

            String tag = "";
            // nextToken steps through every parser event; only START_TAG events are examined.
            for (int eventType = xml.getEventType(); eventType != XmlResourceParser.END_DOCUMENT; eventType = xml
                    .nextToken()) {
                switch (eventType) {
                case XmlResourceParser.START_DOCUMENT:
                    break;
                case XmlResourceParser.START_TAG:
                    tag = xml.getName();
                    // String.matches with a literal pattern works as an exact equality test here.
                    if (tag.matches("manifest")) {
                        for (int i = 0; i < xml.getAttributeCount(); i++) {
                            String name = xml.getAttributeName(i);
                            if (name.matches("installLocation")) {
                                String value = xml.getAttributeValue(i);
                                // Values 0 to 2 are returned directly. Any other number breaks out
                                // of the attribute loop; the next tag then ends the scan with the
                                // default 1.
                                switch (Integer.parseInt(value)) {
                                case 0:
                                    return 0;
                                case 1:
                                    return 1;
                                case 2:
                                    return 2;
                                default:
                                    break;
                                }
                                break;
                            }
                        }
                    } else { // only check top-level manifest element
                        // The first element that is not manifest ends the scan with the default,
                        // because installLocation is only read from the root element.
                        return loc;
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        } finally {
            // The parser is closed on every exit path, including the early returns inside the
            // loop.
            if (xml != null) {
                xml.close();
            }
        }
        return loc;
    }

    /**
     * Prefers the cached size filled by getRealScreenSize. Until that cache is set, it measures
     * the default display with getMetrics, which can be smaller than the physical panel, and does
     * not store the result.
     */
    public static int[] getScreenSize(Context context) {
        int[] size = new int[2];
        if (screenWidth != 0 && screenHeight != 0) {
            size[0] = screenWidth;
            size[1] = screenHeight;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            size[0] = metrics.widthPixels;
            size[1] = metrics.heightPixels;
        }
        return size;
    }

    public static int[] getRealScreenSize(Activity activity) {
        int[] size = new int[2];

        // A filled cache short-circuits the measurement, so the size is taken once per process and
        // not refreshed after rotation.
        if (screenWidth > 0 && screenHeight > 0) {
            size[0] = screenWidth;
            size[1] = screenHeight;
            return size;
        }

        // getRealMetrics is looked up by reflection so the code still runs where the method is
        // absent; there the lookup throws and the catch falls back to getMetrics.
        try {
            Display mDisplay = activity.getWindowManager().getDefaultDisplay();

            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(mDisplay, mDisplayMetrics);

            // Both branches fill the shared screenWidth and screenHeight cache, which later
            // getScreenSize calls return as well.
            screenWidth = mDisplayMetrics.widthPixels;
            screenHeight = mDisplayMetrics.heightPixels;
        } catch (Exception e) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        size[0] = screenWidth;
        size[1] = screenHeight;

        return size;
    }

    /**
     * Pixel size cache written only by getRealScreenSize; 0 means not measured yet, and both
     * getters use the cache only when both values are set.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;

    public static String getScreenSizeInches(Context context) {
        // "0" is returned if any step of the measurement throws.
        String screenSizeIn = "0";
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // Computes the diagonal in inches from the physical densities. At 1080x1920 with 480
            // dpi on both axes this is 2.25² + 4² = 21.0625, whose square root 4.589 rounds
            // half-up to "4.6".
            double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
            double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);
            screenSizeIn = BigDecimal.valueOf(Math.sqrt(x + y)).setScale(1, RoundingMode.HALF_UP).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenSizeIn;
    }

    /**
     * Gets network connection status.
     */
    public static boolean isNetworkAvailable(Context context) {
        // Any active network counts, including one that is still connecting, because only the
        // presence of active network info is tested.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else if (cm.getActiveNetworkInfo() != null) {
            return true;
        }
        return false;
    }

    public static int getVersionCode(Context context) {
        // Returns 0 if the package lookup for this app fails.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static int getInitVersionCode(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("BELDAVIA", Context.MODE_PRIVATE);
        // Falls back to the current version code when INIT_VERSION_CODE has never been stored.
        return prefs.getInt("INIT_VERSION_CODE", getVersionCode(mContext));
    }

    public static void openFile(Context context, File f) {
        // Files whose extension is exactly "opk" (case-sensitive) are unpacked by extractOpk.
        // Everything else goes to the package installer under the APK MIME type, whatever its real
        // format.
        String ext = getFileExtension(f);
        if (!TextUtils.isEmpty(ext) && ext.equals("opk")) {
            BeldaViaUtils.extractOpk(context, f.getAbsolutePath());
        } else {

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets a non-Activity context, such as a service, start the installer.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(f),
                        "application/vnd.android.package-archive");
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static Intent createShareIntent(Context context, String appDisplayName, String pkg) {
        // Builds one explicit ACTION_SEND intent for each text/plain share target and wraps them
        // in a chooser. The first target becomes the chooser's main intent; the others go into
        // EXTRA_INITIAL_INTENTS.
        ArrayList<Intent> targetShareIntents = new ArrayList<Intent>();
        String shareSubject = context.getString(R.string.share_app_title);
        String address = context.getString(R.string.share_app_address_by_pkg, pkg);
        String downloadInfo = context.getString(R.string.share_app_content, appDisplayName, address);
        String briefInfo = context.getString(R.string.share_app_content_brief, appDisplayName, address);

        // only share text
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain"); // Simple text message

        List<ResolveInfo> infoList = context.getPackageManager().queryIntentActivities(intent, 0);
        Intent shareIntent;
        if (!infoList.isEmpty()) {
            for (ResolveInfo rInfo : infoList) {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                ActivityInfo aInfo = rInfo.activityInfo;
                // Targets whose package or activity name contains "bluetooth" are dropped.
                // Matching is by plain substring, so any package name containing "gm", or any
                // activity name containing "mail", gets the full mail text below.
                if (aInfo.packageName.contains("bluetooth") || aInfo.name.contains("bluetooth")) {
                    continue;
                } else if (aInfo.packageName.contains("gm") || aInfo.name.contains("mail")) {
                    // mail clients get the full text
                    shareIntent.putExtra(Intent.EXTRA_TITLE, briefInfo);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, downloadInfo);

                } else if (aInfo.packageName.contains("zxing")) {
                    // QR code
                    shareIntent.putExtra(Intent.EXTRA_TEXT, address);
                } else { // others
                    shareIntent.putExtra(Intent.EXTRA_TITLE, briefInfo);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, briefInfo);
                }
                // only show specified share tools
                shareIntent.setPackage(aInfo.packageName);

                // Each intent is bound to its own target app through setPackage, so the chooser
                // lists each target once.
                targetShareIntents.add(shareIntent);
            }
            // Returns null when every target was filtered out; callers must handle null here and
            // at the other null returns.
            if (targetShareIntents.size() == 0) {
                return null;
            }

            // remove(0) keeps the main intent from appearing a second time among the initial
            // intents.
            Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0),
                    context.getString(R.string.share_app_select_title));
            if (chooserIntent == null) {
                return null;
            }

            // Add all other intents
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents
                    .toArray(new Parcelable[] {}));

            return chooserIntent;
        }
        return null;
    }

    /**
     * Parses str as a long and formats it with comma grouping, whatever the locale's separator. In
     * a locale that groups by three, "1234567" becomes "1,234,567". Null or non-numeric input
     * returns "0".
     */
    public static String formatWithCommas(String str) {
        NumberFormat formatter = null;
        String result = "0";
        try {
            formatter = new DecimalFormat();
            DecimalFormatSymbols dfs = new DecimalFormatSymbols();
            dfs.setGroupingSeparator(',');
            ((DecimalFormat) formatter).setDecimalFormatSymbols(dfs);
            result = formatter.format(Long.valueOf(str));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Null input throws inside the try and returns "0"; other input comes back with every comma
     * removed.
     */
    public static String removeCommas(String str) {
        String result = "0";
        try {
            result = str.replaceAll(",", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Rough rating
     */
    public static float computeRating(int r1, int r2, int r3, int r4, int r5) {
        // Weighted mean of the one- to five-star counts, truncated (RoundingMode.DOWN) to one
        // decimal. Counts 1,0,0,0,2 give (1 + 10) / 3 = 3.666…, returned as 3.6. With no ratings
        // the result is 0.0.
        int sum = r1 + r2 + r3 + r4 + r5;
        double result = 0;
        if (sum != 0) {
            result = (r1 + 2 * r2 + 3 * r3 + 4 * r4 + 5 * r5) / (double) sum;
        }
        return Float.valueOf(BigDecimal.valueOf(result).setScale(1, RoundingMode.DOWN).toString());
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
    public static long getUsableSpace(File path) {
        // A null or missing path reports 0 bytes.
        if (path == null || !path.exists()) {
            return 0;
        }

        // The version check guards getUsableSpace, which the @TargetApi annotation allows. Older
        // releases multiply StatFs block size by available blocks, each widened to long first so
        // the product of two ints cannot overflow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return path.getUsableSpace();
        }
        final StatFs stats = new StatFs(path.getPath());
        return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
    }

    /**
     * Parse string with unit to byte size
     */
    public static long parseSizeString(String str) {
        // Treats the last two characters as the unit and the rest as a number. "1.5MB" becomes 1.5
        // × 1048576 = 1572864. Input of two characters or fewer, units other than KB, MB or GB,
        // and unparseable numbers all give 0.
        long result = 0;
        if (str == null || str.length() <= 2) {
            return result;
        }
        try {
            String sizeStr = str.substring(0, str.length() - 2);
            String unit = str.substring(str.length() - 2, str.length());
            // The size is parsed as a float, so very large values lose precision before being
            // converted to long.
            float size = Float.valueOf(sizeStr);
            if (unit.equalsIgnoreCase("KB")) {
                result = Float.valueOf(size * 1024).longValue();
            } else if (unit.equalsIgnoreCase("MB")) {
                result = Float.valueOf(size * 1024 * 1024).longValue();
            } else if (unit.equalsIgnoreCase("GB")) {
                result = Float.valueOf(size * 1024 * 1024 * 1024).longValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The backup, wallpaper and gif-cache helpers all check this before creating their
     * directories.
     */
    public static boolean isExternalStorageAvailable() {
        boolean mExternalStorageAvailable = false;
        String state = Environment.getExternalStorageState();
        if (state != null) {
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                mExternalStorageAvailable = true;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                // non-removable storage counts as available
                mExternalStorageAvailable = !Environment.isExternalStorageRemovable();
            }
        }
        return mExternalStorageAvailable;
    }

    /**
     * Conver bytes to readable text, i.e. "B" "KB" "MB" "GB"
     */
    public static String formatBytes(long bytes) {
        // Picks the largest binary unit not above the value and rounds half-up to one decimal:
        // 1536 gives "1.5KB", 1073741824 gives "1.0GB", and 1023 gives "1023B". Zero or negative
        // input returns a bare "0" with no unit.
        if (bytes <= 0) {
            return "0";
        }
        double bytesD = Double.valueOf(bytes);
        final double gb = Double.valueOf(1024 * 1024 * 1024)
                .doubleValue();
        final double mb = Double.valueOf(1024 * 1024).doubleValue();
        final double kb = Double.valueOf(1024).doubleValue();

        if (bytes >= gb) {
            return formatOneDecimal(bytesD / gb) + "GB";
        } else if (bytes >= mb) {
            return formatOneDecimal(bytesD / mb) + "MB";
        } else if (bytes >= kb) {
            return formatOneDecimal(bytesD / kb) + "KB";
        } else {
            return bytes + "B";
        }
    }

    private static String formatOneDecimal(double data) {
        // new BigDecimal(double) keeps the exact binary value of data, so HALF_UP rounds that
        // value rather than its shortest decimal text.
        return new BigDecimal(data).setScale(1, RoundingMode.HALF_UP)
                .toString();
    }

    /**
     * Checks if there is a SU binary installed. Not necessarily in working
     * condition.
     * 
     * @return true if there is an SU binary installed.
     */
    public static boolean hasSuBinary() {
        // Stops at the first listed directory that contains a file named su; existence is the only
        // test made.
        boolean suFound = false;
        final String[] places = { "/sbin/", "/system/bin/", "/system/bin/failsafe/", "/system/xbin/",
                "/system/sd/xbin/", "/data/local/", "/data/local/xbin/", "/data/local/bin/" };
        for (String pathToTest : places) {
            File f = new File(pathToTest + "su");
            if (f.exists()) {
                suFound = true;
                break;
            }
        }
        return suFound;
    }

    /**
     * Open application download mananger page
     */
    public static void openDownloadManager(Context context) {
        // NEW_TASK allows the download screen to be opened from a service or application context.
        Intent intent = new Intent(context, MyAppsDownloadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Builds the download statistics URL for a package.
     */
    public static String buildStatsUrl(Context context, String packageName, int versionCode,
            int isUpgrade, int isPayment) {
        // Builds the query for one download report: pkg, src, status (1 for a patch upgrade,
        // otherwise 0), vc (version installed now), tvc (target version), sdk, aid, pay and cvc.
        Cursor cursor = null;
        int status = 0;
        int verCode = 0;
        // For an upgrade, vc is the installed version code and tvc the target. For a fresh install
        // both are versionCode, e.g. installing version 12 sends vc=12 and tvc=12.
        if (isUpgrade == 1) {
            boolean isPatch = false;
            // whether patch or install
            try {
                cursor = context.getContentResolver().query(
                        AppsStatusProvider.getContentUri(context),
                        new String[] { "update_patch_size" }, "package='" + packageName + "'",
                        null, null);

                // A positive update_patch_size recorded for the package marks the upgrade as a
                // patch.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    long size = cursor.getLong(0);
                    if (size > 0) {
                        isPatch = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // get old version code
            try {
                verCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (NameNotFoundException e) {
                e.printStackTrace();
                isPatch = false;
                verCode = versionCode;
            }
            if (isPatch) {
                status = 1;
            }

        } else {
            verCode = versionCode;
        }

        String andID = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        URI uri = URI.create("http://d.apphub.example/");
        RequestUrlBuilder request = new RequestUrlBuilder(uri);
        request.addParam("pkg", packageName);
        request.addParam("src", 100);
        request.addParam("status", status);
        request.addParam("vc", verCode);
        request.addParam("tvc", versionCode);
        request.addParam("sdk", Build.VERSION.SDK_INT);
        // A null ANDROID_ID is sent as an empty aid.
        request.addParam("aid", andID == null ? "" : andID);
        request.addParam("pay", isPayment);

        try {
            // cvc is this client's own version code; if that lookup fails the parameter is omitted
            // rather than sent empty.
            request.addParam("cvc", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return request.build().toString();
    }

    /**
     * Checks if we're on mobile data.
     */
    public static boolean isOnMobileData(Context context) {

        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing or network-locked SIM rules out mobile data before connectivity is checked;
        // other SIM states fall through to the active network type.
        int simState = telMgr.getSimState();
        if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_NETWORK_LOCKED) {
            return false;
        }

        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            Log.w("DownloadManager", "couldn't get connectivity manager");
        } else {
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            if (activeInfo == null) {
                result = false;
            } else {
                // Only TYPE_MOBILE counts, so other mobile subtypes report false.
                result = activeInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            }
        }
        return result;
    }

    /**
     * Warns before downloading on mobile data, then reports whether mobile
     * downloads are allowed.
     */
    public static void checkMobileNetworkAndRun(final Context context, long appTotalSize,
            final BooleanCallback callback) {
        // Decides how the callback learns whether downloading is allowed. Off mobile data, it gets
        // the mobile-download preference directly. On mobile data, checkDataLimit handles it when
        // the user has already been warned and allows mobile downloads. Otherwise a warning dialog
        // is shown, with OpenSettingsListener on the negative button and ActionClickListener on
        // the positive one.
        if (context == null) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final boolean isAllow = prefs.getBoolean("download_setting_mobile_network_allow", true);

        if (isOnMobileData(context)) {
            final boolean alreadyNotified = prefs.getBoolean(
                    "already_notify_download_on_mobile_network", false);

            // The warning is skipped only when both flags are true; while mobile downloads are
            // disallowed, the dialog appears every time.
            if (isAllow && alreadyNotified) {
                // check app data limits
                checkDataLimit(context, appTotalSize, callback);
            } else {
                // The notified flag is committed before the dialog is shown, so a dismissed dialog
                // still counts as a notice given.
                if (!alreadyNotified) {
                    prefs.edit()
                            .putBoolean("already_notify_download_on_mobile_network", true).commit();
                }
                CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(context);
                builder.setIcon(R.drawable.ic_warning);
                builder.setTitle(context.getString(
                        R.string.dialog_download_notify_network_title));
                builder.setMessage(
                        context.getString(R.string.dialog_download_notify_network_message));

                builder.setNegativeButton(R.string.dialog_download_notify_network_btn_setting,
                        new OpenSettingsListener(context));
                builder.setPositiveButton(R.string.dialog_download_notify_network_btn_continue,
                        new ActionClickListener(context, appTotalSize, callback)).show();
            }
        } else {
            // not on mobile and return
            callback.onResult(isAllow);
        }
    }

    public static void checkDataLimit(Context context, long appTotalSize,
            final BooleanCallback callback) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isAllowMobile = prefs.getBoolean("download_setting_mobile_network_allow", true);

        // check app size
        int limitIdx = prefs.getInt("download_limit_index", 0);
        Resources res = context.getResources();
        // download_limit_index selects an entry of the download_data_limits array. Only entries at
        // indexes 0 to 2 are parsed with parseSizeString; index 3 or above never triggers the size
        // warning.
        String limitStr = res.getStringArray(R.array.download_data_limits)[limitIdx];
        long limitBytes = 0;
        if (limitIdx < 3) {
            limitBytes = parseSizeString(limitStr);
        }
        boolean isExceedMaxSize = false;
        // Example: if index 1 holds "10MB", the limit is 10485760 bytes, so a 12 MB download shows
        // the dialog while a 9 MB one goes straight to the callback.
        if (limitIdx < 3 && appTotalSize > limitBytes) {
            isExceedMaxSize = true;
        }

        if (isExceedMaxSize) {
            CustomAlertDialogBuilder builder = new CustomAlertDialogBuilder(context);
            builder.setIcon(R.drawable.ic_warning);
            builder.setTitle(context.getString(
                    R.string.dialog_download_notify_network_title));
            builder.setMessage(
                    context.getString(R.string.setting_download_data_limit_message, limitStr));

            builder.setNegativeButton(R.string.dialog_download_notify_network_btn_setting,
                    new OpenSettingsListener(context));

            // On the size warning, the positive button hands the callback to
            // CallbackConfirmListener and the negative button opens settings.
            builder.setPositiveButton(R.string.dialog_download_notify_network_btn_continue,
                    new CallbackConfirmListener(callback)).show();
        } else {

            // Within the limit the callback receives the mobile preference directly; a null
            // callback is skipped here, unlike in checkMobileNetworkAndRun.
            if (callback != null) {
                callback.onResult(isAllowMobile);
            }
        }
    }

    private static String md5OfFile(String filePath) {
        MessageDigest md;
        try {

            // Streams the file through MD5 in 1 KB reads and returns the 16-byte digest as 32
            // lowercase hex digits. A missing algorithm, a missing file or any read error returns
            // null.
            md = MessageDigest.getInstance("MD5");

            FileInputStream fis = new FileInputStream(filePath);
            byte[] dataBytes = new byte[1024];

            int nread = 0;
            try {
                while ((nread = fis.read(dataBytes)) != -1) {
                    md.update(dataBytes, 0, nread);
                }
            } finally {
                // The finally closes the stream even when a read throws; the IOException then
                // reaches the outer catch.
                fis.close();
            }

            byte[] mdbytes = md.digest();

            // convert the bytes to hex format
            StringBuffer sb = new StringBuffer("");
            for (int i = 0; i < mdbytes.length; i++) {
                // Adding 0x100 before converting and dropping the first character keeps a leading
                // zero: byte 0x0a becomes "10a", then "0a".
                sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getApkMd5(Context context, String packageName) {
        try {
            // Hashes the APK at publicSourceDir. Returns null if the package is not installed or
            // the file cannot be read.
            PackageInfo p = context.getPackageManager().getPackageInfo(packageName, 0);
            String path = p.applicationInfo.publicSourceDir;
            File crcFile = new File(path);

            if (crcFile.exists() && crcFile.canRead()) {
                return md5OfFile(path);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getExternalStorageAvailableSize() {
        String result;

        // Falls back to the system root volume when there is no external directory. blockSize and
        // availblks are longs, so their product does not overflow int.
        if (Environment.getExternalStorageDirectory() != null) {
            StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize = statfs.getBlockSize();
            long availblks = statfs.getAvailableBlocks();
            result = formatBytes(blockSize * availblks);
        } else {
            StatFs statfs = new StatFs(Environment.getRootDirectory().getPath());
            long blockSize = statfs.getBlockSize();
            long availblks = statfs.getAvailableBlocks();

            result = formatBytes(blockSize * availblks);
        }

        return result;
    }

    public static String getDataAvailableSize() {
        // Free space on the data partition, formatted by formatBytes, e.g. "1.2GB".
        StatFs statfs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statfs.getBlockSize();
        long availblks = statfs.getAvailableBlocks();

        return formatBytes(blockSize * availblks);
    }

    public static String getApkSize(PackageInfo p) {
        // File.length is 0 when the path cannot be read, which formatBytes renders as "0".
        File crcFile = new File(p.applicationInfo.sourceDir);
        return formatBytes(crcFile.length());
    }

    public static String backupApk(Context context, String packageName) {
        // Copies the installed APK into the backup directory as <package>__<versionCode>.apk. It
        // returns the name without ".apk", e.g. "com.foo__12", but only when the copy has the same
        // length as the source.
        String backupDirPath = BeldaViaUtils.getBackupDir().getAbsolutePath();
        try {
            PackageInfo p = context.getPackageManager().getPackageInfo(packageName, 0);
            String path = p.applicationInfo.publicSourceDir;
            File crcFile = new File(path);
            if (crcFile.exists() && crcFile.canRead()) {
                String fileName = packageName + "__" + p.versionCode;
                File backupFile = new File(new StringBuffer(backupDirPath).append(File.separator)
                        .append(fileName).append(".apk").toString());
                copyFile(path, backupFile.getPath());
                // The length comparison is the only sign that the copy completed, because copyFile
                // swallows its own errors.
                if (backupFile.length() == crcFile.length()) {
                    return fileName;
                }
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void installOrOpenApk(Context context, String apkPath) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        File apkFile = new File(apkPath);

        // With AUTO_INSTALL off, or for .opk files, the file goes straight to openFile. Otherwise
        // a FileCheckThread is started on the APK and the caller returns at once.
        if (settings.getBoolean("AUTO_INSTALL", false)) {

            // file checker
            String ext = getFileExtension(apkFile);
            if (!TextUtils.isEmpty(ext) && ext.equals("opk")) {
                BeldaViaUtils.openFile(context, apkFile);
            } else {
                new FileCheckThread(apkFile, context).start();
            }

        } else {
            BeldaViaUtils.openFile(context, apkFile);
        }
    }

    private static void copyFile(String oldPath, String newPath) {
        // Uses the same 1 KB loop as copyStreamToFile; failures are printed and swallowed, so
        // callers compare sizes to detect an incomplete copy.
        try {
            int byteread = 0;
            InputStream inStream = new FileInputStream(oldPath);
            FileOutputStream fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            while ((byteread = inStream.read(buffer, 0, 1024)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            inStream.close();
            fs.flush();
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Gets backup directory
     * 
     * @return backup directory path
     */
    public static File getBackupDir() {
        // Returns null when external storage is unavailable, so callers must check for null. mkdir
        // creates only the last level, which is enough because the parent is the storage root.
        File backupDir = null;

        if (isExternalStorageAvailable()) {
            backupDir = new File(Environment.getExternalStorageDirectory(),
                    "beldavia_backup");
            if (!backupDir.exists()) {
                backupDir.mkdir();
            }
        }

        return backupDir;
    }

    /**
     * Gets wallpaper directory
     * 
     * @return directory path
     */
    public static File getWallpaperDir() {
        // Same pattern as getBackupDir, with a separate beldavia_wallpaper directory; null without
        // external storage.
        File wallpaperDir = null;

        if (isExternalStorageAvailable()) {
            wallpaperDir = new File(Environment.getExternalStorageDirectory(),
                    "beldavia_wallpaper");
            if (!wallpaperDir.exists()) {
                wallpaperDir.mkdir();
            }
        }

        return wallpaperDir;
    }

    /**
     * Gets wallpaper file
     * 
     * @return file
     */
    public static File getWallpaperFile(String fileName) {
        File imageFile = null;
        // Null when there is no wallpaper directory; only the File object is built, and nothing is
        // created on disk.
        File imageDirFile = BeldaViaUtils.getWallpaperDir();
        if (imageDirFile != null) {
            String path = imageDirFile.getAbsolutePath();
            imageFile = new File(path + File.separator + fileName);
        }
        return imageFile;
    }

    public static File getGifCacheFile(String fileName) {
        File imageFile = null;

        File gifCacheDir = null;
        // mkdirs is used because the gif directory sits two levels below the storage root.
        // clearCache deletes this whole tree.
        if (isExternalStorageAvailable()) {
            gifCacheDir = new File(Environment.getExternalStorageDirectory(),
                    ".beldavia_cache/gif");
            if (!gifCacheDir.exists()) {
                gifCacheDir.mkdirs();
            }
        }

        if (gifCacheDir != null) {
            String path = gifCacheDir.getAbsolutePath();
            imageFile = new File(path + File.separator + fileName);
        }

        return imageFile;
    }

    /**
     * Clear cache file
     */
    public static void clearCache() {
        // Removes the entire .beldavia_cache tree, including the gif cache used by
        // getGifCacheFile; nothing happens without external storage.
        if (isExternalStorageAvailable()) {
            File cacheDir = new File(Environment.getExternalStorageDirectory(),
                    ".beldavia_cache");

            if (cacheDir.exists()) {
                deleteRecursively(cacheDir);
            }
        }
    }

    /**
     * Delete file or directory.
     */
    private static void deleteRecursively(File file) {

        // Children are deleted before their directory because File.delete fails on a non-empty
        // directory. When listFiles returns null for an unreadable directory, the delete is still
        // attempted.
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length != 0) {
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    deleteRecursively(files[i]);
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    public static boolean writeBytesToFile(byte[] bytes, File file) {
        // Returns false if opening or writing throws; the file may then hold only part of the
        // bytes.
        boolean result = true;

        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    public static String getExternalStorageSizeText() {
        String result = "0";
        // Usable external space as formatted text, or "0" when storage is unavailable.
        if (isExternalStorageAvailable()) {
            result = BeldaViaUtils.formatByteSize(getUsableSpace(
                    Environment.getExternalStorageDirectory()));
        }
        return result;
    }

    /**
     * Checks if the app is free. Rough check.
     */
    public static boolean isFreeDetails(AppDetailsProto.AppDetails appDetails) {
        // A null record counts as free, as does any price of zero or less.
        return appDetails == null || appDetails.getMCoin() <= 0;
    }

    /**
     * Checks if the app is free. Rough check.
     */
    public static boolean isFreeItem(AppListItemProto.AppListItem appListItem) {
        // Same rule as isFreeDetails, applied to list items.
        return appListItem == null || appListItem.getMCoin() <= 0;
    }

    /**
     * Key of the form <id>_<versionCode>: id 42 at version 7 gives "42_7". joinWithUnderscore
     * builds the same shape from separate values.
     */
    public static String buildAppKey(AppDetailsProto.AppDetails appDetails) {
        return appDetails.getId() + "_" + appDetails.getVersionCode();
    }

    public static String joinWithUnderscore(String a, int b) {
        return a + "_" + b;
    }

    public static String formatProgress(int totalSize, int downloadedSize, int transferRate) {
        int downloaded = 0;
        int total = 0;
        // A positive transferRate replaces totalSize as the displayed total, and the downloaded
        // figure is scaled in proportion. Total 2000, downloaded 500 and rate 1000 give 250 of
        // 1000, shown as "250B/1000B".
        if (transferRate > 0) {
            float per = ((float) downloadedSize) / totalSize;
            downloaded = Float.valueOf(per * transferRate).intValue();
            total = transferRate;
        } else {
            downloaded = downloadedSize;
            total = totalSize;
        }
        return BeldaViaUtils.formatByteSize(downloaded) + "/" + BeldaViaUtils.formatByteSize(
                total);
    }

    /**
     * Multiplies as long before dividing so large byte counts cannot overflow, and truncates: 1999
     * of 4000 gives "49". A total of zero or less returns "0".
     */
    public static String computePercent(int totalSize, int downloadedSize) {
        if (totalSize > 0) {
            return String.valueOf(downloadedSize * 100L / totalSize);
        } else {
            return "0";
        }
    }

    /**
     * Deletes the external cache first, then runs pm clear on this package without root. pm clear
     * wipes this app's data and stops its process, so code after this call may not run.
     */
    public static void clearAppData(Context context) {
        clearCache();
        runCommand("pm clear " + context.getPackageName());
    }

    public static void setShowDownloadNotify(Context context, boolean isShow) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit()
                .putBoolean("show_download_complete_notify", isShow)
                .commit();
    }

    /**
     * Defaults to true, so the download-complete notice shows until setShowDownloadNotify stores
     * false.
     */
    public static boolean isShowDownloadNotify(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("show_download_complete_notify", true);
    }

    /**
     * Passes -1 and null, so the dialog listeners get no compatibility value or extra.
     */
    public static void checkRequirements(final Context context, final ActionCallback listener,
            int minApi, String limitBrand, int gsf, String requirement) {
        checkRequirements(context, listener, minApi, limitBrand, gsf, requirement, -1, null);
    }

    public static void checkRequirements(final Context context, final ActionCallback listener,
            int minApi, String limitBrand, int gsf, String requirement, int compatibility,
            String extra) {
        // The dialog is built up front but shown only when a requirement fails.
        final CustomAlertDialogBuilder dialogBuilder = new CustomAlertDialogBuilder(context);
        dialogBuilder.setTitle(requirement);
        dialogBuilder.setMessage(R.string.check_dialog_tips);
        // All three conditions must hold. The SDK must be at least minApi. The brand limit must be
        // null, empty, or equal to Build.BRAND ignoring case. When gsf is 1, the Google services
        // framework package must be installed. For example, minApi 14 on an API 19 device with no
        // brand limit and gsf 0 passes.
        if (Build.VERSION.SDK_INT >= minApi
                && (limitBrand == null || limitBrand.equals("") || limitBrand
                        .equalsIgnoreCase(
                                Build.BRAND))
                && (gsf != 1 || BeldaViaUtils.hasGoogleServices(context))) {
            // passed check
            if (listener != null) {
                // A passing check reports through onCancel and shows no dialog; with a null
                // listener nothing is reported.
                listener.onCancel();
            }
        } else {
            // not match
            dialogBuilder.setNegativeButton(R.string.Cancel,
                    new CompatCancelListener(context, extra, compatibility));
            // On failure, CompatCancelListener and CompatContinueListener receive the
            // compatibility value and extra so the user's choice can be handled.
            dialogBuilder.setPositiveButton(R.string.ok,
                    new CompatContinueListener(listener, extra, compatibility, context)).show();
        }
    }

    public static boolean hasGoogleServices(Context context) {
        PackageInfo p = null;
        try {
            // Only the com.google.android.gsf package is checked; whether it is installed is the
            // whole test.
            p = context.getPackageManager().getPackageInfo("com.google.android.gsf", 0);
        } catch (NameNotFoundException e) {
            // ignore
        }
        return p != null;
    }

    public static String getPaymentTextPlaceholder(int sdk) {
        // Maps an SDK level to its version name: 19 gives "4.4" and 8 gives "2.2". Levels outside
        // 1 to 19 return null.
        if (sdk >= ANDROID_VERSION_NAMES.length || sdk <= 0) {
            return null;
        }

        return ANDROID_VERSION_NAMES[sdk];
    }

    /**
     * Checks root exactly once.
     */
    public static boolean checkRootOnce(Context context, final DoneCallback callback) {
        boolean result = false;
        if (context == null) {
            return result;
        }

        final SharedPreferences prefs = context.getSharedPreferences("BELDAVIA",
                Context.MODE_PRIVATE);
        // The answer is false, with no dialog, once ROOT_CHECKED is set, so only the first call
        // per install can return true.
        if (prefs.getBoolean("ROOT_CHECKED", false)) {
            return result;
        }

        // The flag is committed before looking for su, so the prompt appears at most once per
        // install even if the user dismisses it.
        prefs.edit().putBoolean("ROOT_CHECKED", true).commit();
        // Returns true only when an su binary was found and the dialog shown. The caller's
        // callback goes to both buttons' listeners, so it runs whichever way the user answers.
        if (BeldaViaUtils.hasSuBinary()) {
            result = true;

            CustomAlertDialogBuilder dialogBuilder = new CustomAlertDialogBuilder(context);
            dialogBuilder.setTitle(R.string.root_check_title)
                    .setMessage(R.string.root_check_descp);
            dialogBuilder.setNegativeButton(R.string.Cancel,
                    new CallbackListener(callback));
            dialogBuilder.setPositiveButton(R.string.ok, new RootCheckListener(context, callback))
                    .show();
        }

        return result;
    }

    /**
     * Passes the package under APPPKG and marks the launch INTERNAL. A null package does nothing.
     */
    public static void openAppDetails(Context context, String appPkg) {
        if (appPkg != null) {
            Intent i = new Intent();
            i.setClass(context, AppDetailsActivity.class);
            i.putExtra("APPPKG", appPkg);
            i.putExtra("INTERNAL", true);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A BaseActivity caller forwards its theme id, when positive, so the details screen
            // matches it; other contexts send no theme.
            if (context instanceof BaseActivity) {
                int themeId = ((BaseActivity) context).getThemeId();
                if (themeId > 0) {
                    i.putExtra("EXTRA_THEME_ID", themeId);
                }
            }
            context.startActivity(i);
        }
    }

    /**
     * Same launch as openAppDetails, plus the tracking extras that
     * DownloadEventTracker.appendReAction builds from the caller's bundle and source.
     */
    public static void openAppDetailsWithExtras(Context context, String appPkg, Bundle extras,
            String source) {
        if (appPkg != null) {
            Intent i = new Intent();
            i.setClass(context, AppDetailsActivity.class);
            i.putExtra("APPPKG", appPkg);
            i.putExtra("INTERNAL", true);
            Bundle eventExtras = DownloadEventTracker.appendReAction(extras, source);
            i.putExtras(eventExtras);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context instanceof BaseActivity) {
                int themeId = ((BaseActivity) context).getThemeId();
                if (themeId > 0) {
                    i.putExtra("EXTRA_THEME_ID", themeId);
                }
            }
            context.startActivity(i);
        }
    }

    /**
     * Arguments come from the list item through AppDetailsFragment.newArgsFromItem instead of a
     * bare package name; the item is not checked for null.
     */
    public static void openAppDetailsFromItem(Context context,
            AppListItemProto.AppListItem item) {
        Intent i = new Intent();
        i.setClass(context, AppDetailsActivity.class);
        i.putExtra("INTERNAL", true);
        Bundle extras = AppDetailsFragment.newArgsFromItem(item);
        i.putExtras(extras);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context instanceof BaseActivity) {
            int themeId = ((BaseActivity) context).getThemeId();
            if (themeId > 0) {
                i.putExtra("EXTRA_THEME_ID", themeId);
            }
        }
        context.startActivity(i);
    }

    /**
     * Item arguments and the caller's extras are merged by DownloadEventTracker.mergeReAction
     * before being attached.
     */
    public static void openAppDetailsFromItemWithExtras(Context context,
            AppListItemProto.AppListItem item, Bundle extras, String source) {
        Intent i = new Intent();
        i.setClass(context, AppDetailsActivity.class);
        i.putExtra("INTERNAL", true);
        Bundle a = AppDetailsFragment.newArgsFromItem(item);
        Bundle eventExtras = DownloadEventTracker.mergeReAction(a, extras, source);
        i.putExtras(eventExtras);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context instanceof BaseActivity) {
            int themeId = ((BaseActivity) context).getThemeId();
            if (themeId > 0) {
                i.putExtra("EXTRA_THEME_ID", themeId);
            }
        }
        context.startActivity(i);
    }

    public static void openAppDetailsFromSearch(Context context,
            AppListItemProto.AppListItem item, Bundle extras, String source) {
        Intent i = new Intent();
        i.setClass(context, AppDetailsActivity.class);
        i.putExtra("INTERNAL", true);
        // SEARCH tells the details screen the launch came from search results; the rest matches
        // openAppDetailsFromItemWithExtras.
        i.putExtra("SEARCH", true);
        Bundle a = AppDetailsFragment.newArgsFromItem(item);
        Bundle eventExtras = DownloadEventTracker.mergeReAction(a, extras, source);
        i.putExtras(eventExtras);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context instanceof BaseActivity) {
            int themeId = ((BaseActivity) context).getThemeId();
            if (themeId > 0) {
                i.putExtra("EXTRA_THEME_ID", themeId);
            }
        }
        context.startActivity(i);
    }

    /**
     * Builds the arguments from a full details record through
     * AppDetailsFragment.newArgsFromDetails; no tracking extras are added.
     */
    public static void openAppDetailsFromDetails(Context context,
            AppDetailsProto.AppDetails details) {
        Intent i = new Intent();
        i.setClass(context, AppDetailsActivity.class);
        i.putExtra("INTERNAL", true);
        Bundle extras = AppDetailsFragment.newArgsFromDetails(details);
        i.putExtras(extras);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context instanceof BaseActivity) {
            int themeId = ((BaseActivity) context).getThemeId();
            if (themeId > 0) {
                i.putExtra("EXTRA_THEME_ID", themeId);
            }
        }
        context.startActivity(i);
    }

    public static void logAndOpenAppDetails(Context context, AppListItemProto.AppListItem item,
            String category, String action, String label) {
        // Records the event with a value of 1 before opening the details screen.
        AnalyticsLogger.trackEvent(context, category, action, label, 1L);
        openAppDetailsFromItem(context, item);
    }

    public static void logAndOpenAppDetailsWithExtras(Context context,
            AppListItemProto.AppListItem item, Bundle extras, String source, String category,
            String action, String label) {
        // Same as logAndOpenAppDetails, but the caller's extras and source are merged in.
        AnalyticsLogger.trackEvent(context, category, action, label, 1L);
        openAppDetailsFromItemWithExtras(context, item, extras, source);
    }

    public static void openWallpaperDetails(Context context, boolean isCategory, int iCurrentPage,
            int iPosition, int categpryId, WallpaperItemProto.WallpaperItem wallpaperItem) {
        // A page number of 0 opens nothing.
        if (iCurrentPage == 0) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(context, WallPaperDetailsActivity.class);
        Bundle bdl = new Bundle();
        // Each item field travels as its own Bundle entry under a fixed key, so the details screen
        // must read exactly these keys.
        bdl.putString("imgUrl", wallpaperItem.getImgUrl());
        bdl.putLong("size", wallpaperItem.getSize());
        bdl.putString("resolution", wallpaperItem.getResolution());
        bdl.putString("categoryName", wallpaperItem.getCategoryName());
        bdl.putString("downloadCount", wallpaperItem.getDownloadCount());
        bdl.putString("fileName", wallpaperItem.getFileName());
        bdl.putString("detailImg", wallpaperItem.getDetailImg());
        bdl.putString("listImg", wallpaperItem.getListImg());
        bdl.putBoolean("isManager", isCategory);
        bdl.putInt("page", iCurrentPage);
        bdl.putBoolean("isHome", wallpaperItem.getIsHome());
        bdl.putInt("tab", wallpaperItem.getTab());
        bdl.putInt("position", iPosition);
        bdl.putInt("categoryId", categpryId);

        bdl.putInt("pagesCount", wallpaperItem.getPagesCount());
        bdl.putString("shareCount", wallpaperItem.getShareCount());
        bdl.putString("likeCount", wallpaperItem.getLikeCount());

        bdl.putInt("imageRating", wallpaperItem.getImageRating());

        // search
        bdl.putBoolean("isSearch", wallpaperItem.getIsSearch());
        bdl.putString("keyword", wallpaperItem.getKeyword());
        bdl.putInt("searchType", wallpaperItem.getSearchType());

        // Tags are carried as JSON text from tagListToJson, which jsonToTagList turns back into a
        // list; with no tags the key is absent.
        if (wallpaperItem.getTagItemList() != null
                && wallpaperItem.getTagItemList().size() > 0) {
            bdl.putString("tagJson",
                    tagListToJson(wallpaperItem.getTagItemList()));
        }

        intent.putExtras(bdl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String tagListToJson(List<TagItemProto.TagItem> tagList) {
        // Produces an array of {tagId, tagName} objects, e.g. [{"tagId":"3","tagName":"sky"}]. A
        // null or empty list, or any JsonException, gives null.
        if (tagList != null && tagList.size() > 0) {
            try {
                JsonArray tagArray = new JsonArray();
                for (int i = 0; i < tagList.size(); i++) {
                    JsonObject tagObj = new JsonObject();
                    TagItemProto.TagItem tag = tagList.get(i);
                    // The Object cast selects the general put overload for the string values.
                    tagObj.put("tagId", (Object) tag.getTagId());
                    tagObj.put("tagName", (Object) tag.getTagName());
                    tagArray.put(tagObj);
                }
                return tagArray.toString();
            } catch (JsonException e) {
                // ignore
            }
        }
        return null;
    }

    public static List<TagItemProto.TagItem> jsonToTagList(String json) {
        // Inverse of tagListToJson. Empty input, a missing key or malformed text returns null and
        // discards any tags already read.
        if (!TextUtils.isEmpty(json)) {
            List<TagItemProto.TagItem> list;
            try {
                list = new ArrayList<TagItemProto.TagItem>();
                JsonArray tagArray = new JsonArray(json);
                for (int i = 0; i < tagArray.length(); i++) {
                    JsonObject tagObj = tagArray.getJsonObject(i);
                    TagItemProto.TagItem tag = new TagItemProto.TagItem();
                    tag.setTagId(tagObj.getString("tagId"));
                    tag.setTagName(tagObj.getString("tagName"));
                    list.add(tag);
                }
                return list;
            } catch (JsonException e) {
                // ignore
            }
        }
        return null;
    }

    public static void openImageShare(Context context, ImageDetailsProto.ImageDetails imageUrl) {
        // Passes no activity id, so the image's own non-zero activity id is used if it has one.
        openImageShareWithSource(context, imageUrl, null);
    }

    /**
     * Flattens the image record into Bundle keys for ImageShareDetailsActivity; the small image
     * URL travels under "imageUrlSmall".
     */
    public static void openImageShareWithSource(Context context, ImageDetailsProto.ImageDetails imageUrl, String activityId) {
        Intent intent = new Intent();
        intent.setClass(context, ImageShareDetailsActivity.class);
        Bundle bdl = new Bundle();

        bdl.putString("imageId", imageUrl.getImageId());
        bdl.putString("imgUrl", imageUrl.getImgUrl());
        bdl.putString("imageName", imageUrl.getImageName());
        bdl.putString("size", imageUrl.getSize());
        bdl.putLong("uploadTime", imageUrl.getUploadTime());
        bdl.putInt("browseTimes", imageUrl.getBrowseTimes());
        bdl.putInt("loveTimes", imageUrl.getLoveTimes());
        bdl.putInt("hateTimes", imageUrl.getHateTimes());
        bdl.putString("description", imageUrl.getDescription());
        bdl.putString("imageTitle", imageUrl.getImageTitle());
        bdl.putInt("score", imageUrl.getScore());
        bdl.putString("imageUrlSmall", imageUrl.getImgUrlSmall());
        bdl.putString("imgUrlExplore", imageUrl.getImgUrlExplore());
        bdl.putString("imageAuthorId", imageUrl.getImageAuthorId());
        bdl.putString("imageAuthorName", imageUrl.getImageAuthorName());
        bdl.putString("shareCount", imageUrl.getShareCount());
        bdl.putString("shareLink", imageUrl.getShareLink());
        bdl.putString("shareContent", imageUrl.getShareContent());
        bdl.putString("aspectRatio", imageUrl.getAspectRatio());
        bdl.putString("revCount", imageUrl.getRevCount());

        bdl.putInt("isLike", imageUrl.getIsLike());

        bdl.putInt("isGif", imageUrl.getIsGif());

        // Tags go under "tag" as imageTagsToJson text only when there is at least one.
        if (imageUrl.getTagCount() > 0) {
            String tags = imageTagsToJson(imageUrl.getTagList());
            bdl.putString("tag", tags);
        }

        // Every launch through this method marks the image source as internet.
        bdl.putString("ImageSource", "internet");

        // An explicit activityId wins. Otherwise the image's own id is sent as text only when it
        // is non-zero, so 0 means no activity.
        if (!TextUtils.isEmpty(activityId)) {
            bdl.putString("ActivityId", activityId);
        } else {
            if (imageUrl.getActivityId() != 0) {
                bdl.putString("ActivityId",
                        String.valueOf(imageUrl.getActivityId()));
            }
        }

        intent.putExtras(bdl);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String imageTagsToJson(List<ImageDetailsProto.ImageDetails.Tag> tagList) {
        // Each tag becomes {tagname, tagtype, linktype, link}, the keys jsonToImageTags reads
        // back. Unlike tagListToJson, an empty list yields "[]" rather than null.
        JsonArray tagArray = new JsonArray();
        String tagJson = null;
        try {
            for (int i = 0; i < tagList.size(); i++) {
                ImageDetailsProto.ImageDetails.Tag tag = tagList.get(i);

                JsonObject tagObj = new JsonObject();
                tagObj.put("tagname", (Object) tag.getTagName());
                tagObj.put("tagtype", tag.getTagType());
                tagObj.put("linktype", tag.getLinkType());
                tagObj.put("link", (Object) tag.getLink());

                tagArray.put(tagObj);
            }
            tagJson = tagArray.toString();
        } catch (JsonException e) {
            // ignore
        }
        return tagJson;
    }

    public static List<ImageDetailsProto.ImageDetails.Tag> jsonToImageTags(String tagJson) {
        // Returns null for empty input or any parse error, discarding tags already read.
        if (!TextUtils.isEmpty(tagJson)) {
            List<ImageDetailsProto.ImageDetails.Tag> list = new ArrayList<ImageDetailsProto.ImageDetails.Tag>();

            try {
                JsonArray tagArray = new JsonArray(tagJson);
                for (int i = 0; i < tagArray.length(); i++) {
                    JsonObject tagObj = tagArray.getJsonObject(i);
                    ImageDetailsProto.ImageDetails.Tag tag = new ImageDetailsProto.ImageDetails.Tag();
                    tag.setTagName(tagObj.getString("tagname"));
                    tag.setTagType(tagObj.getInt("tagtype"));
                    tag.setLinkType(tagObj.getInt("linktype"));
                    tag.setLink(tagObj.getString("link"));

                    list.add(tag);
                }
                return list;
            } catch (JsonException e) {
                // ignore
            }
        }
        return null;
    }

    public static String getPaymentText(Context context, int mCoin) {
        if (context == null) {
            return "";
        }
        // A price above zero shows the number followed by the mcoins label; zero or less shows the
        // free label. A null context returns "".
        String text = mCoin > 0 ? mCoin + context.getString(R.string.paymentsdk_mcoins) : context
                .getString(R.string.free);
        return text;
    }

    public static String getPaymentTextTw(Context context, int mCoin) {
        if (context == null) {
            return "";
        }
        // Same as getPaymentText, but uses the free_tw label for free items.
        String text = mCoin > 0 ? mCoin + context.getString(R.string.paymentsdk_mcoins) : context
                .getString(R.string.free_tw);
        return text;
    }

    public static String[] formatDateParts(Context context, long createTime) {
        // Treats createTime as Unix seconds, clamping negatives to 0. The value is formatted as
        // GMT text and parsed back, then rendered in the device zone with the date_time_format
        // resource and split on "_". The array length depends on how many underscores that pattern
        // produces.
        if (createTime < 0) {
            createTime = 0;
        }

        createTime = createTime * 1000; // seconds to milliseconds
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = sdf.format(new Date(createTime));

        Date d = null;
        try {
            // The GMT round trip keeps the same instant to the second, and seconds input has
            // nothing finer, so the parsed Date equals the original.
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf2 = new SimpleDateFormat(
                context.getString(R.string.date_time_format));
        sdf2.setTimeZone(TimeZone.getDefault());
        String dd = sdf2.format(d);
        String[] ds = dd.split("_");

        return ds;
    }

    public static String formatUpdateTime(Context context, long createTime) {
        String date = "-";

        try {
            // Expects milliseconds, unlike formatDateParts. Returns "-" if the pattern resource is
            // invalid or formatting throws.
            String pattern = context.getString(R.string.update_date_time_format);
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            sdf.setTimeZone(TimeZone.getDefault());
            date = sdf.format(new Date(createTime));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    public static void setFragmentArg(SearchFragment fg, String keyword) {
        // Starts the fragment's search with the keyword directly; no fragment arguments are set.
        fg.search(keyword);
    }

    public static void searchWallpapers(SearchWallpaperActivity activity, String keyword, int orderBy) {
        // Forwards the keyword and sort order with the third argument fixed to false.
        activity.search(keyword, orderBy, false);
    }

    /**
     * Gets last sync timestamp.
     * 
     * @return timestamp in milliseconds
     */
    public static long getLastSyncTime(Context context) {
        // Stored in its own sync_settings file; 0 means no sync has been recorded.
        SharedPreferences settings = context.getSharedPreferences("sync_settings",
                Context.MODE_PRIVATE);
        return settings.getLong("last_sync_time", 0);
    }

    /**
     * Saves timestamp to mark as last sync.
     * 
     * @param timestamp
     *            timestamp in milliseconds
     */
    public static void setLastSyncTime(Context context, long timestamp) {
        SharedPreferences settings = context.getSharedPreferences("sync_settings",
                Context.MODE_PRIVATE);
        // commit writes synchronously, so getLastSyncTime sees the new value immediately
        // afterwards.
        Editor editor = settings.edit();
        editor.putLong("last_sync_time", timestamp);
        editor.commit();
    }

    public static boolean isDoEvilEnabled(Context context) {
        // Reads the DO_EVIL flag from the private BELDAVIA file; false when absent.
        SharedPreferences userPreference = context.getSharedPreferences("BELDAVIA",
                Context.MODE_PRIVATE);
        return userPreference.getBoolean("DO_EVIL", false);
    }

    public static void openHelpPage(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url;
        try {
            // Exceptions from startActivity, such as having no app that can view the page, are
            // printed and ignored.
            content_url = Uri.parse("http://admin.apphub.example/help/lite_help.html");
            intent.setData(content_url);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getAndroidId(Context context) {
        // Returns "no" only if the lookup throws; a null from Settings is returned as null.
        String andID = "no";
        try {
            andID = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // ignore
        }
        return andID;
    }

    public static void openWebsite(Activity activity) {
        // The URL comes from the website string resource, so it can vary by locale.
        String url = activity.getResources().getString(R.string.website);
        openUrlChooser(activity, url);
    }

    public static void openGooglePlus(Activity activity) {
        String url = "https://plus.google.com/+apphub/posts";
        openUrlChooser(activity, url);
    }

    public static void openFacebook(Activity activity) {
        String url = "https://www.facebook.com/apphub";
        openUrlChooser(activity, url);
    }

    private static void openUrlChooser(Activity activity, String url) {
        // Always wraps the VIEW intent in a chooser titled with the contact-us string, even when
        // only one app can open the link; failures are printed.
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Intent chooser = Intent.createChooser(intent, activity.getString(R.string.about_contact_us));
            activity.startActivity(chooser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendContactEmail(Activity activity, String[] to) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // Only the first address is used, encoded into a mailto: URI. An empty array throws, and
        // so does having no app to send it, since nothing here catches exceptions.
        intent.setData(Uri.parse("mailto:" + Uri.encode(to[0])));
        Intent chooser = Intent.createChooser(intent, activity.getString(R.string.about_contact_us));
        activity.startActivity(chooser);
    }

    public static int[] getHomeCardSizes(Context context) {
        final Resources res = context.getResources();
        final int screenWidth = res.getDisplayMetrics().widthPixels;
        final int weightSum = res.getInteger(R.integer.exhibition_weight_sum);
        final int iconPadding = res.getDimensionPixelSize(
                R.dimen.home_item_exhibition_card_icon_padding);
        final int margin = res.getDimensionPixelSize(R.dimen.home_item_padding);

        final int widthPadding = iconPadding * 2;
        // Fits weightSum cards across the screen, with a margin on both outer edges and between
        // cards. Width 1080, weightSum 4 and margin 12 give a card width of (1080 − 5×12) / 4 =
        // 255.
        final int width = (screenWidth - (weightSum + 1) * margin)
                / weightSum;
        // The icon also loses the icon padding on both sides of every card: with padding 8, (1080
        // − 60 − 64) / 4 = 239.
        final int iconWidth = (screenWidth - (weightSum + 1) * margin
                - weightSum * widthPadding) / weightSum;
        final int maxTextHeight = res
                .getDimensionPixelSize(R.dimen.home_item_exhibition_card_name_size) * 2;
        final int ratingTop = res
                .getDimensionPixelSize(R.dimen.home_item_exhibition_card_name_actual_margin_top);
        final int rating = res
                .getDimensionPixelSize(R.dimen.home_item_exhibition_card_rating_margin_top)
                + res.getDimensionPixelSize(R.dimen.home_item_exhibition_card_rating_size);
        final int ratingMargin = res
                .getDimensionPixelSize(R.dimen.home_item_exhibition_card_name_line_space);
        // Card height stacks the top and bottom icon padding, the square icon, two lines of name
        // text, the rating block and the line spacing.
        final int height = iconPadding * 2 + iconWidth + maxTextHeight + ratingTop + rating
                + ratingMargin;
        final int totalHeight = res
                .getDimensionPixelSize(R.dimen.home_item_exhibition_card_height_padding) + height;
        // totalHeightSpecial scales totalHeight by 1080/563 in integer math, so 300 gives 575.
        final int totalHeightSpecial = totalHeight * 1080 / 563;
        // Callers read this array by position: screen width, special height, total height, card
        // width, card height, icon width, margin.
        return new int[] { screenWidth, totalHeightSpecial, totalHeight, width, height, iconWidth,
                margin };
    }

    public static int[] getHomeGroupCardSizes(Context context) {
        final Resources res = context.getResources();
        final DisplayMetrics d = res.getDisplayMetrics();
        int screenWidth;

        // In landscape the height is used, so the layout is always based on the screen's portrait
        // width and card sizes stay the same after rotation.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenWidth = d.widthPixels;
        } else {
            screenWidth = d.heightPixels;
        }

        final int weightSum = res.getInteger(R.integer.exhibition_weight_sum_fix);
        final int iconPadding = res.getDimensionPixelSize(
                R.dimen.home_item_exhibition_card_icon_padding);
        // The gap between cards uses the same dimension as the icon padding.
        final int margin = res.getDimensionPixelSize(R.dimen.home_item_exhibition_card_icon_padding);
        final int appMargin = res.getDimensionPixelSize(R.dimen.home_item_app_margin);

        final int widthPadding = iconPadding * 2;
        // Margins appear only between cards, weightSum − 1 of them, plus appMargin on each outer
        // edge. Width 1080, weightSum 3, margin 8 and appMargin 16 give (1080 − 16 − 32) / 3 =
        // 344.
        final int width = (screenWidth - (weightSum - 1) * margin - 2 * appMargin)
                / weightSum;
        final int iconWidth = (screenWidth - (weightSum - 1) * margin
                - weightSum * widthPadding - 2 * appMargin) / weightSum;

        final int maxTextHeight = res.getDimensionPixelSize(
                R.dimen.home_item_exhibition_card_name_size);

        final int downloadSize = res
                .getDimensionPixelSize(R.dimen.home_item_exhibition_card_download_icon_size);
        final int downloadMargin = 2 * res.getDimensionPixelSize(R.dimen.home_group_app_rating_size);
        // Unlike getHomeCardSizes, the height reserves one line of name text plus the download
        // icon and twice the rating size instead of a rating block.
        final int height = iconPadding * 2 + iconWidth + maxTextHeight + downloadSize + downloadMargin;
        final int totalHeight = res
                .getDimensionPixelSize(R.dimen.home_item_exhibition_card_height_padding) + height;
        final int totalHeightSpecial = totalHeight * 1080 / 563;

        return new int[] { screenWidth, totalHeightSpecial, totalHeight, width, height, iconWidth,
                margin };
    }

    public static void collapseStatusBar(Context context) {
        try {
            // Calls the status bar service by reflection: collapse up to API 16, collapsePanels
            // after that. Any failure, including a missing method or a denied permission, is
            // ignored.
            Object statusBarService = context.getSystemService("statusbar");
            Method collapse = null;
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            // ignore
        }
    }

    public static String[] getNotificationSwitches(Context context) {
        String[] items = context.getResources()
                .getStringArray(R.array.key_notification_switches);
        return items;
    }

    /**
     * @return 0, no network; 1, WiFi; 2, Mobile data; 9, other network
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connec = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connec == null) {
            return 0;
        }
        // Only the active network is considered; a connected but inactive network does not change
        // the answer.
        NetworkInfo netInfo = connec.getActiveNetworkInfo();
        if (netInfo == null) {
            return 0;
        }
        if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return 2;
        } else {
            return 9;
        }
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == 1;
    }

    /**
     * Matches dot-separated names whose parts start with a letter, underscore or dollar:
     * "com.example.App" and "$a.b_c" pass, while "1a" and "a..b" fail. Reserved words are not
     * excluded.
     */
    private static final String JAVA_IDENTIFIER = "^[a-zA-Z_\\$][\\w\\$]*(?:\\.[a-zA-Z_\\$][\\w\\$]*)*$";

    public static boolean isValidJavaIdentifier(String s) {
        // The pattern is compiled again on every call; a null argument throws.
        return Pattern.compile(JAVA_IDENTIFIER).matcher(s).matches();
    }

    public static String getNetworkTypeCode(Context context) {
        String connectionType = "3";
        // Remaps getNetworkType into a second code set: WiFi 1 becomes "0", mobile 2 becomes "1",
        // no network 0 becomes "2", and any other type becomes "3".
        switch (BeldaViaUtils.getNetworkType(context)) {
        case 0:
            connectionType = "2";
            break;
        case 1:
            connectionType = "0";
            break;
        case 2:
            connectionType = "1";
            break;
        default:
            connectionType = "3";
            break;
        }
        return connectionType;
    }

    public static int getBooleanFlag(String pkg) {
        // Reads the per-package flag that getInstalledAppsJson fills from its canPatchInstall
        // column. Returns 1 only for a stored true; false, an absent entry, an empty name or a
        // missing map give 0.
        if (BeldaViaApplication.flags == null || TextUtils.isEmpty(pkg)) {
            return 0;
        }
        Boolean isTrue = BeldaViaApplication.flags.get(pkg);
        return isTrue != null && isTrue ? 1 : 0;
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        boolean installed = false;
        if (pkg != null && !"".equals(pkg)) {
            try {
                // GET_UNINSTALLED_PACKAGES also finds packages that were removed but kept their
                // data, so those count as installed. A null or empty name returns false.
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkg,
                        PackageManager.GET_UNINSTALLED_PACKAGES);
                if (info != null) {
                    installed = true;
                } else {
                    installed = false;
                }
            } catch (NameNotFoundException e) {
                installed = false;
            }
        }
        return installed;
    }

    public static void showOptionsDialog(Context context) {
        // Shows a dialog with the app-not-found title and no-play message; its only button is
        // handled by DismissListener.
        CustomDialogBuilder builder = new CustomDialogBuilder(context);
        builder.setAppNotFoundTitle();
        builder.setNoPlayMessage();
        builder.setPositiveButton(new DismissListener());
        builder.create().show();
    }

    /**
     * Converts unit from DIP to pixels.
     * 
     * @return pixel units
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values: 3 dp at
        // density 1.5 is 4.5 + 0.5 = 5.
        return (int) (dp * scale + 0.5f);
    }

    public static boolean saveBitmapAsJpeg(Bitmap bitmap, File file) {
        boolean result = true;
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // JPEG at quality 100 keeps no alpha channel. compress's own boolean result is not
            // used, so false is returned only when something throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Looks up a bitmap in the loader's memory cache, then its disk cache, and
     * finally loads it.
     */
    public static Bitmap loadBitmap(f_2 imageLoader, String url)
            throws FileNotFoundException {
        Bitmap bitmap = (Bitmap) imageLoader.b().a(url);
        if (bitmap == null) {
            File cacheFile = imageLoader.d().a(url);
            if (cacheFile != null && cacheFile.exists()) {
                bitmap = decodeCacheFile(cacheFile);
            }
        }
        // load again
        if (bitmap == null) {
            bitmap = imageLoader.a(url);
        }
        return bitmap;
    }

    /**
     * Looks up a bitmap in the loader's memory cache, then its disk cache; a
     * miss returns null without loading.
     */
    public static Bitmap loadCachedBitmap(f_2 imageLoader, String url)
            throws FileNotFoundException {
        Bitmap bitmap = (Bitmap) imageLoader.b().a(url);
        if (bitmap == null) {
            File cacheFile = imageLoader.d().a(url);
            if (cacheFile != null && cacheFile.exists()) {
                bitmap = decodeCacheFile(cacheFile);
            }
        }
        return bitmap;
    }

    private static Bitmap decodeCacheFile(File file) throws FileNotFoundException {
        // The stream is closed in finally whether decoding succeeds or not. BitmapFactory returns
        // null for a file it cannot decode, which the callers treat as a miss.
        FileInputStream fis = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(fis);
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    private static long parseDateToMillis(String dateString, String formatString) {
        try {
            // Parses in the default time zone. Empty input or a parse failure gives 0, which
            // formatTimeAgoFromString then measures from the epoch.
            if (!TextUtils.isEmpty(dateString) && !TextUtils.isEmpty(formatString)) {
                SimpleDateFormat sdf = new SimpleDateFormat(formatString);
                return sdf.parse(dateString).getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;
    }

    /**
     * @param date
     *            a date string such as 2005-08-06 11:13:34
     * @return how long ago the date was
     */
    public static String formatTimeAgoFromString(String date, Context context) {
        // Picks the largest whole unit of elapsed time and appends the ago string: 90 minutes
        // gives 1 hour, and 3 days gives 3 days.
        String day = context.getString(R.string.day);
        String ago = context.getString(R.string.ago);
        String hour = context.getString(R.string.hour);
        String month = context.getString(R.string.month);
        String minute = context.getString(R.string.minute);
        String second = context.getString(R.string.second);
        String justNow = context.getString(R.string.just_now);

        StringBuffer result = new StringBuffer();
        long stamp = parseDateToMillis(date, "yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();

        long spend = now - stamp;
        // Integer division truncates each unit, so 47 hours is reported as 1 day.
        long l_day = spend / (60 * 60 * 1000 * 24);
        long l_hour = spend / (60 * 60 * 1000);
        long l_minute = spend / (60 * 1000);
        long l_second = spend / 1000;

        // l_day - 1 >= 0 is the same test as l_day >= 1; the other branches follow the same form.
        if (l_day - 1 >= 0) {
            result.append(l_day + day);
        } else if (l_hour - 1 >= 0) {
            if (l_hour >= 24) {
                result.append("1" + day);
            } else {
                result.append(l_hour + hour);
            }
        } else if (l_minute - 1 >= 0) {
            if (l_minute == 60) {
                result.append("1" + hour);
            } else {
                result.append(l_minute + minute);
            }
        } else if (l_second - 1 >= 0) {
            if (l_second == 60) {
                result.append("1" + minute);
            } else {
                result.append(l_second + second);
            }
        } else {
            // Under one second, or a date in the future (negative elapsed time), shows only the
            // just-now string.
            result.append(justNow);
        }
        // The ago suffix is added to every result except just-now.
        if (!result.toString().equals(justNow)) {
            result.append(ago);
        }
        return result.toString();
    }

    public static String formatTimeAgoFromSeconds(Long seconds, Context context) {
        String day = context.getString(R.string.day);
        String ago = context.getString(R.string.ago);
        String hour = context.getString(R.string.hour);
        String month = context.getString(R.string.month);
        String minute = context.getString(R.string.minute);
        String second = context.getString(R.string.second);
        String justNow = context.getString(R.string.just_now);

        StringBuffer result = new StringBuffer();
        // Same logic as formatTimeAgoFromString, but the input is Unix seconds; a null argument
        // throws on unboxing.
        long stamp = seconds * 1000;
        long now = System.currentTimeMillis();

        long spend = now - stamp;
        long l_day = spend / (60 * 60 * 1000 * 24);
        long l_hour = spend / (60 * 60 * 1000);
        long l_minute = spend / (60 * 1000);
        long l_second = spend / 1000;

        if (l_day - 1 >= 0) {
            result.append(l_day + day);
        } else if (l_hour - 1 >= 0) {
            if (l_hour >= 24) {
                result.append("1" + day);
            } else {
                result.append(l_hour + hour);
            }
        } else if (l_minute - 1 >= 0) {
            if (l_minute == 60) {
                result.append("1" + hour);
            } else {
                result.append(l_minute + minute);
            }
        } else if (l_second - 1 >= 0) {
            if (l_second == 60) {
                result.append("1" + minute);
            } else {
                result.append(l_second + second);
            }
        } else {
            result.append(justNow);
        }
        if (!result.toString().equals(justNow)) {
            result.append(ago);
        }
        return result.toString();
    }

    public static String formatLastUpdateTime(Long lastUpdateTime, Context context) {
        String day = context.getString(R.string.day);
        String hour = context.getString(R.string.hour);
        String month = context.getString(R.string.month);
        String minute = context.getString(R.string.minute);
        String justNow = context.getString(R.string.just_now);

        String result = justNow;
        // 0 means never updated and returns the just-now string alone, without the refresh prefix.
        if (lastUpdateTime != 0) {
            StringBuffer temp = new StringBuffer();
            temp.append(context.getString(R.string.refresh_update_last_time) + " ");

            long stamp = lastUpdateTime;
            long now = System.currentTimeMillis();

            long spend = now - stamp;
            // 60L forces long arithmetic, since 30 days in milliseconds is 2,592,000,000, beyond
            // int range. A month here is a 30-day block and a year is 12 of them, so 360 days.
            long l_month = spend / (60L * 60 * 1000 * 24 * 30);
            long l_year = l_month / 12;
            long l_day = spend / (60 * 60 * 1000 * 24);
            long l_hour = spend / (60 * 60 * 1000);
            long l_minute = spend / (60 * 1000);

            // At 360 days or more the absolute date is shown as yyyy:MM:dd in the default zone
            // instead of a count.
            if (l_year - 1 >= 0) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd");
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(lastUpdateTime);
                temp.append(formatter.format(cal.getTime()));
            } else if (l_month - 1 >= 0) {
                // Within a year the largest whole unit is shown after the prefix: 45 days gives 1
                // month, 5 hours gives 5 hours.
                temp.append(l_month + month);
            } else if (l_day - 1 >= 0) {
                temp.append(l_day + day);
            } else if (l_hour - 1 >= 0) {
                temp.append(l_hour + hour);
            } else if (l_minute - 1 >= 0) {
                temp.append(l_minute + minute);
            } else {
                temp.append(justNow);
            }
            result = temp.toString();
        }

        return result;
    }

    public static int getThumbnailQuality(int width, int height) {
        int result;

        // ra is the ratio of the long side to the short side; it stays as computed even when width
        // is replaced below.
        float ra = (float) Math.max(width, height) / Math.min(width, height);
        // Images wider than 2.5 times their height are judged by their height instead of their
        // width.
        if (width > 2.5 * height) {
            width = height;
        }

        // Examples: 1080x2880 has ra 2.67 with width 1080, giving 192. 1200x400 has ra 3.0 and is
        // judged at width 400, giving 160. 1440x2560 has ra 1.78, giving 128.
        if (width >= 1080) {
            if (ra > 2.5) {
                result = 192;
            } else if (ra == 2.5) {
                result = 160;
            } else {
                result = 128;
            }
        } else {
            if (ra > 2.5) {
                result = 160;
            } else if (ra == 2.5) {
                result = 128;
            } else {
                result = 128;
            }
        }

        return result;
    }

    public static String getDownloadPath(Context context, int id) {
        Cursor cursor = null;
        try {
            // Returns the path of the first provider row whose appdownloadingid matches id, and ""
            // when there is no row or the query throws.
            String selection = "appdownloadingid= '" + id + "'";
            cursor = context.getContentResolver().query(AppsStatusProvider.getContentUri(context),
                    new String[] { "path" }, selection, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getString(0);
            }
        } catch (Exception e) {
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    /**
     * Generates a hex string for a MD5 digest of the given ASCII string.
     * 
     * @param asciiStr
     *            The ASCII string to digest in md5.
     * @return 32 chars hex string or null for any error.
     */
    public static String md5Hex(String asciiStr) {
        final char[] hex_digits = { '0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f' };

        String md5hex = null;
        try {
            // getBytes uses the platform default charset, so ASCII input hashes the same
            // everywhere.
            final byte[] src = asciiStr.getBytes();
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.update(src);
            final byte[] digest = algorithm.digest();

            final int digestLen = digest.length;
            final char[] md5 = new char[digestLen * 2];
            int k = 0;
            for (int i = 0; i < digestLen; i++) {
                // Each digest byte becomes two hex characters, high nibble first: 0x3f gives '3'
                // then 'f'. >>> on a byte first widens it to int with sign extension, so the &
                // 0x0f mask keeps the index within 0 to 15.
                md5[k++] = hex_digits[(digest[i] >>> 4) & 0x0f];
                md5[k++] = hex_digits[digest[i] & 0x0f];
            }
            md5hex = new String(md5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5hex;
    }

    public static JsonArray buildIdTypeJson(String id, int type) {
        // A one-element array [{"id":…, "type":…}], the same shape bundlesToJson produces for
        // several entries. A failed put still adds the partly filled object.
        JsonArray ar = new JsonArray();
        JsonObject v = new JsonObject();
        try {
            v.put("id", (Object) id);
            v.put("type", type);
        } catch (JsonException e) {
            // ignore
        }
        ar.put(v);
        return ar;
    }

    public static JsonArray bundlesToJson(List<Bundle> items) {
        JsonArray ar = new JsonArray();
        for (int i = 0; i < items.size(); i++) {
            Bundle v = items.get(i);
            JsonObject jo = new JsonObject();
            try {
                // Bundle reads return null and 0 for a missing id or type, and those values are
                // what get put into the object.
                jo.put("id", (Object) v.getString("id"));
                jo.put("type", v.getInt("type"));
            } catch (JsonException e) {
                // ignore
            }
            ar.put(jo);

        }
        return ar;
    }

    public static List<ImageDetailsProto.ImageDetails> mergeImageData(
            List<ImageDetailsProto.ImageDetails> listImageList,
            List<ImageDataProto.ImageData> items) {
        // Each fresh ImageData updates every details record with the same id, in place, since the
        // inner loop does not stop at the first match. Null or empty data returns the list
        // unchanged.
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ImageDataProto.ImageData item = items.get(i);
                for (int j = 0; j < listImageList.size(); j++) {
                    ImageDetailsProto.ImageDetails detail = listImageList.get(j);
                    if (item.getId().equals(detail.getImageId())) {
                        // Share count and isLike are always overwritten from the fresh data.
                        detail.setShareCount(item.getShareCount());

                        // likeCount
                        if (!TextUtils.isEmpty(item.getLikeCount())) {
                            // Like and browse counts replace the old value only when they parse to
                            // a positive number, so a 0 or non-numeric value keeps the old count.
                            int loveTimes = detail.getLoveTimes();
                            try {
                                int count = Integer.parseInt(item.getLikeCount());
                                if (count > 0) {
                                    loveTimes = count;
                                    detail.setLoveTimes(loveTimes);
                                }
                            } catch (Exception e) {
                                // ignore exception
                            }

                        }

                        // browseTimes
                        if (!TextUtils.isEmpty(item.getBrowseTimes())) {
                            int browseTimes = detail.getBrowseTimes();
                            try {
                                int count = Integer.parseInt(item.getBrowseTimes());
                                if (count > 0) {
                                    browseTimes = count;
                                    detail.setBrowseTimes(browseTimes);
                                }
                            } catch (Exception e) {
                                // ignore exception
                            }

                        }

                        // revcount
                        String revCount = item.getRevCount();
                        if (!TextUtils.isEmpty(revCount)) {
                            if (Integer.parseInt(revCount) > 0) {
                                detail.setRevCount(revCount);
                            }
                        }

                        detail.setIsLike(item.getImageRating());

                        // The record was already changed in place; set stores the same reference
                        // at the same index.
                        listImageList.set(j, detail);
                    }
                }
            }
        }
        return listImageList;
    }

    public static List<WallpaperItemProto.WallpaperItem> mergeWallpaperData(
            List<WallpaperItemProto.WallpaperItem> listImageList, List<ImageDataProto.ImageData> items) {
        // Merges only when both lists have the same length; otherwise the list comes back
        // untouched.
        if (items != null && items.size() > 0 && listImageList.size() == items.size()) {
            for (int i = 0; i < items.size(); i++) {
                ImageDataProto.ImageData item = items.get(i);
                for (int j = 0; j < listImageList.size(); j++) {
                    WallpaperItemProto.WallpaperItem wallpaperItem = listImageList.get(j);
                    if (item.getId().equals(wallpaperItem.getId())) {
                        // Share count, like count and rating are copied as given for every id
                        // match, with no positivity check, unlike mergeImageData.
                        wallpaperItem.setShareCount(item.getShareCount());
                        wallpaperItem.setLikeCount(item.getLikeCount());
                        wallpaperItem.setImageRating(item.getImageRating());

                        listImageList.set(j, wallpaperItem);
                    }
                }
            }
        }
        return listImageList;
    }

    public static WallpaperItemProto.WallpaperItem mergeWallpaperItem(WallpaperItemProto.WallpaperItem item,
            List<ImageDataProto.ImageData> datas) {
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                ImageDataProto.ImageData data = datas.get(i);
                // Every entry with a matching id is applied in turn, so the last match in datas
                // wins.
                if (data.getId().equals(item.getId())) {
                    item.setShareCount(data.getShareCount());
                    item.setLikeCount(data.getLikeCount());
                    item.setImageRating(data.getImageRating());
                }
            }
        }
        return item;
    }

    public static String newsItemsToJson(HomePageListProto.HomePageList.HomePageListItem newsList) {

        // Produces {newsList:[{id, name, iconURL, isGooglePlay}], newsId, newsType}, the text that
        // jsonToNewsItems, getNewsId and getNewsType parse back. Returns null when there are no
        // news apps or a put fails.
        if (newsList.getNewsAppCount() > 0 && newsList.getNewsAppList() != null) {

            JsonArray ar = new JsonArray();
            JsonObject newHome = new JsonObject();
            List<NewsAppListItemProto.NewsAppListItem> appList = newsList.getNewsAppList();
            try {
                for (int i = 0; i < appList.size(); i++) {
                    NewsAppListItemProto.NewsAppListItem v = appList.get(i);
                    JsonObject jo = new JsonObject();
                    jo.put("id", (Object) v.getId());
                    jo.put("name", (Object) v.getName());
                    jo.put("iconURL", (Object) v.getIconURL());
                    jo.put("isGooglePlay", v.getIsGooglePlay());
                    ar.put(jo);
                }
                newHome.put("newsList", ar);
                newHome.put("newsId", (Object) newsList.getNewsId());
                newHome.put("newsType", newsList.getNewsType());
                return newHome.toString();
            } catch (JsonException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static List<NewsAppListItemProto.NewsAppListItem> jsonToNewsItems(String newsAppList) {
        try {
            JsonObject jo = new JsonObject(newsAppList);
            JsonArray importantApp = jo.optJsonArray("newsList");
            List<NewsAppListItemProto.NewsAppListItem> list;
            // A missing or empty newsList array gives null, as does malformed JSON, so callers
            // cannot tell these cases apart.
            if (importantApp == null || importantApp.length() <= 0) {
                list = null;
            } else {
                list = new ArrayList<NewsAppListItemProto.NewsAppListItem>();
                for (int i = 0; i < importantApp.length(); i++) {
                    JsonObject o = importantApp.getJsonObject(i);
                    NewsAppListItemProto.NewsAppListItem v = new NewsAppListItemProto.NewsAppListItem();
                    v.setId(o.getString("id"));
                    v.setName(o.getString("name"));
                    v.setIconURL(o.getString("iconURL"));
                    v.setIsGooglePlay(o.getInt("isGooglePlay"));
                    list.add(v);
                }
            }
            return list;
        } catch (JsonException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getNewsId(String newsAppList) {
        try {
            JsonObject jo = new JsonObject(newsAppList);
            // Parses the whole text on each call; a missing key or malformed JSON returns null.
            return jo.getString("newsId");
        } catch (JsonException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getNewsType(String newsAppList) {
        try {
            JsonObject jo = new JsonObject(newsAppList);
            // A missing key or malformed JSON returns 0.
            return jo.getInt("newsType");
        } catch (JsonException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatDate(long millis) {
        Date date = new Date(millis);
        // Formats millis as yyyy-MM-dd through the shared DATE_FORMAT in the device time zone.
        return DATE_FORMAT.format(date);
    }

    public static void logImageView(Context context, String id) {
        // Builds a one-entry map holding the image id and passes it with the name image_view; a
        // null context does nothing.
        if (context != null) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", id);
            j.a(context).d().a("image_view", params);
        }
    }

    public static float parseAspectRatio(String aspectRatio) {
        float ratio = 1.1f;
        // Parses "W*H" text: "1080*1920" gives 0.5625. Empty text, a missing part, non-numeric
        // parts or a height of 0 keep the default 1.1.
        if (!TextUtils.isEmpty(aspectRatio)) {
            try {
                String[] rs = aspectRatio.split("\\*");
                int width = Integer.parseInt(rs[0]);
                int height = Integer.parseInt(rs[1]);
                if (height != 0) {
                    ratio = (float) width / height;
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return ratio;
    }

    public static List<String> randomSubList(List<String> sourceList, int count) {
        List<String> list = new ArrayList<String>();
        // Shuffles a copy, so the caller's list keeps its order, and returns at most count items.
        // A count larger than the list returns the whole list shuffled; zero or negative returns
        // an empty list.
        if (sourceList != null && sourceList.size() > 0) {
            sourceList = new ArrayList<String>(sourceList);
            Collections.shuffle(sourceList);
            for (int i = 0; i < count && i < sourceList.size(); i++) {
                list.add(sourceList.get(i));
            }
        }
        return list;
    }

    public static List<String> getJsonStringList(String json, String key) {
        // Never returns null: a missing key or bad JSON gives an empty list, and entries read
        // before an error are kept.
        List<String> list = new ArrayList<String>();
        try {
            JsonArray ja = new JsonObject(json).optJsonArray(key);
            if (ja != null) {
                for (int i = 0; i < ja.length(); i++) {
                    list.add(ja.getString(i));
                }
            }
        } catch (Exception e) {
            // ignore
        }

        return list;
    }

    public static JSONArray getInstalledAppsJson(Context context) {
        Cursor cursor = null;

        JSONArray array = new JSONArray();

        // all app data
        cursor = AppDownloader.queryAppRowsWhere(context, null);
        if (cursor != null) {
            // The position check stops after index 499, so the maps and the array cover only the
            // first 500 rows.
            while (cursor.moveToNext() && cursor.getPosition() < 500) { // limit
                String app_package = cursor.getString(6);
                int installver = cursor.getInt(11);
                long datetime = cursor.getLong(17);
                int status = cursor.getInt(7);
                cursor.getInt(22);
                int canPatchInstall = cursor.getInt(26);
                String original_package = cursor.getString(29);

                if (status != 700 || status != 200 || status != 100) {
                    BeldaViaApplication.counters.put(app_package, installver);
                }

                // update Status Map
                if (app_package != null) {
                    AppsStatusProvider.statusMap.put(app_package, status);
                    BeldaViaApplication.flags.put(app_package, canPatchInstall == 1);
                }
                // Rows with status 700 still update the maps but are left out of the returned
                // array.
                if (status != 700) {
                    JSONObject item = new JSONObject();
                    try {
                        item.put("interName", original_package);
                        item.put("interVersion", installver);
                        item.put("status", status == 700 ? 0 : 1);
                        item.put("lastChangeTime", datetime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(item);
                }
            }
            cursor.close();
        }
        return array;
    }

    public static String getFileExtension(File f) {
        // Extension of the file's name only, not of its directory path.
        return getExtension(f.getName());
    }

    public static String getExtension(String filename) {
        // Everything after the last dot: "a.tar.gz" gives "gz". A name without a dot is returned
        // whole, because lastIndexOf gives -1 and substring then starts at 0.
        return filename.substring(filename.lastIndexOf(".") + 1);
    }

    public static void extractOpk(Context context, String zipFile) {

        // Empty or null input returns without doing anything.
        if (TextUtils.isEmpty(zipFile)) {
            return;
        }

        File opkFile = new File(zipFile);
        boolean isEnoughSpace = true;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory()
                    .getPath();
            StatFs statfs = new StatFs(path);

            final long size = (long) statfs.getBlockSize()
                    * statfs.getAvailableBlocks();

            // Requires free external space above twice the archive size: a 300 MB .opk needs more
            // than 600 MB. Unmounted storage counts as not enough.
            isEnoughSpace = size > opkFile.length() * 2;
        } else {
            isEnoughSpace = false;
        }
        if (isEnoughSpace) {

            final File zip = new File(zipFile);
            final String destination = zip.getParent();
            final b_2 zf;
            try {
                zf = new b_2(zip);
                zf.b("GBK");
                if (!zf.b()) {
                    throw new a_2("It's not .zip");
                }

                if (zf.a()) {
                    // Set the password
                    String groupKey = "YOUR_OPK_ZIP_PASSWORD";
                    zf.a(groupKey);
                }
                // get manifest
                String manifestPath = destination + "/manifest";
                // Any manifest left in the destination is deleted first, so readOpkInfo only ever
                // reads the copy extracted next.
                File manifestFile = new File(manifestPath);
                if (manifestFile.exists()) {
                    manifestFile.delete();
                }
                zf.a(false);
                zf.a("manifest", destination);

                File manifestInfoFile = new File(manifestPath);
                String[] opkInfo = readOpkInfo(manifestInfoFile);
                // The extracted manifest is deleted after reading so it does not stay beside the
                // archive.
                if (manifestInfoFile.exists()) {
                    manifestInfoFile.delete();
                }

                // Extraction goes ahead only if the manifest decrypted and parsed and the package
                // name resolves to a path strictly inside 1mobile_opk. A name such as "../x"
                // resolves outside, and extraction is skipped.
                if (opkInfo != null && isInsideDir(
                        new File(Environment.getExternalStorageDirectory(), "1mobile_opk"),
                        new File(Environment.getExternalStorageDirectory()
                                + "/1mobile_opk/" + opkInfo[0]))) {
                    ZipUtil.extract(zipFile, Environment.getExternalStorageDirectory()
                            + "/1mobile_opk/" + opkInfo[0], opkInfo[0] /* pkg */, context,
                            opkInfo[1] /* name */, opkInfo[2] /* id */);
                }
            } catch (a_2 e) {
                e.printStackTrace();
            }

        } else {
            // Insufficient or unmounted storage is recorded as a view event and reported to the
            // user with a short toast.
            AnalyticsLogger.trackView(context, "extract_not_enough_disk_space");
            Toast.makeText(context,
                    context.getString(R.string.no_storage), Toast.LENGTH_SHORT).show();
        }

    }

    private static boolean isInsideDir(File baseDir, File file) {
        try {
            // Compares canonical paths, which resolve ".." segments and symbolic links. The
            // separator after the base means a sibling such as 1mobile_opk2, or the base directory
            // itself, does not count. An IOException answers false.
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private static String[] readOpkInfo(File file) {
        String[] result = null;

        try {
            // Reads the whole file in one read sized by available(), decodes the bytes as GBK,
            // decrypts them as Base64 text with decryptDesede and parses the JSON. Any failure in
            // these steps returns null.
            FileInputStream fis = new FileInputStream(file);
            int size = fis.available();
            byte[] data = new byte[size];
            fis.read(data);
            fis.close();
            String text = EncodingUtils.getString(data, "GBK");
            text = decryptDesede(text);
            result = parseOpkInfo(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private static String[] parseOpkInfo(String text) {
        String[] result = null;
        try {
            // Returns {pkg, appName, id} in that order, which extractOpk reads as indexes 0, 1 and
            // 2. An empty field or a missing key gives null.
            JsonObject v = new JsonObject(text);
            String pkg = v.getString("pkg");
            String id = v.getString("id");
            String name = v.getString("appName");

            if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(name) || TextUtils.isEmpty(id)) {
                result = null;
            } else {
                result = new String[3];
                result[0] = pkg;
                result[1] = name;
                result[2] = id;
            }
        } catch (JsonException e) {
            e.printStackTrace();
            result = null;
        }
        return result;

    }

    public static boolean moveFileOrDir(String oldPath, String newPath) {
        boolean result = true;
        File srcFile = new File(oldPath);
        if (srcFile.isDirectory()) {
            String folderName = srcFile.getName();
            try {
                moveDirContents(oldPath, newPath + File.separator + folderName, true);
            } catch (Exception e) {
                e.printStackTrace();
                // For a directory the result stays true unless an exception is thrown, because
                // moveDirContents does not check individual renames.
                result = false;
            }
        } else { // is file
            File oldFile = new File(oldPath);
            if (!oldFile.exists() || !oldFile.isFile()) {
                result = false;
            } else {
                final File To = new File(newPath);
                if (!To.exists()) {
                    To.mkdirs();
                }

                // For a file the result is renameTo's, which is false across filesystems, such as
                // from internal to external storage.
                result = oldFile.renameTo(new File(newPath + File.separator
                        + oldFile.getName()));
            }
        }

        return result;
    }

    private static void moveDirContents(String oldPath, String newPath, boolean isRecursive) {
        File src = new File(oldPath);
        // A source that is not a listable directory gives a null array and nothing happens.
        File[] files = src.listFiles();
        if (files != null) {
            final File To = new File(newPath);
            if (!To.exists()) {
                To.mkdirs();
            }
            for (int i = 0; i < files.length; i++) {
                {
                    // rename files
                    if (files[i].isDirectory()) {
                        // Subdirectories are moved depth-first with isRecursive false, then
                        // deleted once empty.
                        moveDirContents(files[i].getPath(), newPath + File.separator
                                + files[i].getName(), false);
                        files[i].delete();
                    }
                    File temp = new File(To.getPath() + File.separator + files[i].getName());
                    // An existing entry of the same name at the target is deleted first, so the
                    // incoming entry replaces it.
                    if (temp.exists()) {
                        temp.delete();
                    }
                    files[i].renameTo(temp);
                }
            }

            // Only the top-level call deletes its own source directory; nested calls leave that to
            // the parent loop.
            if (isRecursive && src.exists()) {
                src.delete();
            }
        }
    }

    public static String decryptDesede(String text) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // Builds a triple-DES key from the MD5 of a fixed UTF-8 secret, then decrypts Base64 text
        // in CBC mode with PKCS5 padding and returns the result as UTF-8. A wrong key or corrupted
        // input throws BadPaddingException to the caller.
        String str = "YOUR_OPK_CIPHER_KEY";
        byte[] key = str.getBytes("utf-8");

        MessageDigest md = MessageDigest.getInstance("md5");
        byte[] digestOfPassword = md.digest(key);

        // 24-byte 3DES key: the 16-byte digest followed by its first 8 bytes
        byte[] keyBytes = Arrays.copyOf(digestOfPassword, 24);
        // Copying bytes 0 to 7 into positions 16 to 23 gives the two-key form, in which the third
        // DES key equals the first.
        for (int j = 0, k = 16; j < 8;) {
            keyBytes[k++] = keyBytes[j++];
        }

        SecretKey deskey = new SecretKeySpec(keyBytes, "DESede");
        // The IV is eight zero bytes, so decryption matches only data encrypted with that same IV.
        IvParameterSpec iv = new IvParameterSpec(new byte[8]);

        Cipher cipher = Cipher
                .getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, deskey, iv);

        byte[] clearText = Base64.decode(text);
        byte[] plainText = cipher.doFinal(clearText);
        String string = new String(plainText, "UTF-8");
        return string;
    }

    /**
     * Facebook native ads are served only where the Facebook app is installed
     * (as HomePageRequest keeps its Facebook items), guess.
     */
    public static boolean canShowAds(Context context) {
        return isFacebookInstalled(context);
    }

    public static boolean isFacebookInstalled(Context context) {
        PackageInfo info = null;
        try {
            // Checks for the com.facebook.katana package; a NameNotFoundException is printed and
            // gives false.
            info = context.getPackageManager().getPackageInfo("com.facebook.katana",
                    0);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return info != null;
    }
}
