/*
 * Image helpers for loading, compressing and showing pictures, plus a launcher shortcut and a
 * color parser. loadBitmap resolves a content URI to a file path when it can and rejects anything
 * whose MIME type is not PNG, JPEG or BMP. It reads the bounds, decodes at the power-of-two sample
 * size from calculateInSampleSize, applies EXIF rotation, and then scales down so the width is at
 * most 1080 pixels, or the height for images more than 2.5 times wider than tall. compressToSize
 * turns a bitmap into JPEG bytes under a kilobyte limit.
 */
package me.beldavia.utility;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public final class ImageUtils {

    private static double ratio = -1;

    /**
     * True on API 19 (KitKat) and above.
     */
    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * pic may be a content URI or a file path. The result is null when the type is not PNG, JPEG
     * or BMP, when a stream cannot be opened, or when decoding fails. outSize receives the
     * original width and height, before sampling, only when it has exactly two slots.
     */
    public static Bitmap loadBitmap(Activity activity, String pic, Integer[] outSize) {
        String path = getImagePath(activity, Uri.parse(pic));
        if (!TextUtils.isEmpty(path)) {
            pic = path;
        }
        // A content URI uses the provider's type and a path uses its extension. Any other scheme
        // yields "", which matches none of the three types, so the method returns null.
        String mime = getMimeType(activity, pic);
        boolean isPicture = mime != null &&
                (mime.toUpperCase(java.util.Locale.getDefault()).contains("PNG")
                        || mime.toUpperCase(Locale.getDefault()).contains("JPEG")
                        || mime.toUpperCase(Locale.getDefault()).contains("BMP"));
        if (!isPicture) return null;
        // The first pass only reads dimensions and consumes the stream, so the stream is closed
        // and opened again for the real decode.
        InputStream is = UriStreamOpener.openStream(activity, pic);
        if (is == null) return null;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, o);
        closeQuietly(is);
        if (outSize != null) {
            if (outSize.length == 2) {
                outSize[0] = o.outWidth;
                outSize[1] = o.outHeight;
            }
        }
        is = UriStreamOpener.openStream(activity, pic);
        if (is == null) return null;

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // For a 4000x3000 source this is 2, so the decode produces 2000x1500.
        o2.inSampleSize = calculateInSampleSize(o);
        o2.inJustDecodeBounds = false;

        Bitmap b = BitmapFactory.decodeStream(is, null, o2);
        closeQuietly(is);
        if (b == null) return null;
        /* rotate according to the EXIF orientation */
        b = rotateByExif(b, pic);
        int o2W = b.getWidth();
        int o2H = b.getHeight();
        // The width is the divisor unless the image is more than 2.5 times wider than tall. For
        // 2000x1500, 2000 is not above 3750, so scale is 1080/2000 = 0.54, giving 1080x810. For
        // 8000x2000 the height is used, giving 4320x1080. Images already within the limit get a
        // scale of at least 1 and are not resized.
        float scale = 1080f/(o2W>o2H*2.5?o2H:o2W);
        if (scale < 1.f) {
            b = Bitmap.createScaledBitmap(b, Math.round(o2W*scale), Math.round(o2H*scale), true);
        }
        return b;
    }

    /**
     * Doubles the sample size while half the shorter side, divided by it, still exceeds 1080. For
     * 4000x3000: half of 3000 is 1500; 1500/1 > 1080 gives 2; 1500/2 = 750 stops, so the result is
     * 2. A shorter side of 1080 or less gives 1.
     */
    private static int calculateInSampleSize(BitmapFactory.Options o) {
        int wh = 1080;
        int inSampleSize = 1;
        int ws = Math.min(o.outWidth, o.outHeight);
        if (ws > wh) {
            int halfS = ws/2;
            while ((halfS/inSampleSize) > wh) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    private static void closeQuietly(InputStream is) {
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Encodes at quality 100 first and returns those bytes directly when they fit in maxK*1024
     * bytes.
     */
    public static byte[] compressToSize(Bitmap bitmap, int maxK) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        if (out.toByteArray().length <= (maxK * 1024)) {  // no further compression needed
            return out.toByteArray();
        }
        /* quality descends from 96 */
        int q = 96;
        // Retries at 96, 92 and so on down to 0, at most 25 encodes. The check uses whole
        // kilobytes by integer division, so 102,500 bytes with maxK 100 counts as 100 and stops.
        // If quality 0 is still too large, its bytes are returned anyway.
        while (out.toByteArray().length / 1024 > maxK && q >= 0) {
            out.reset(); // clear out stream
            bitmap.compress(Bitmap.CompressFormat.JPEG, q, out);
            q -= 4;
        }
        return out.toByteArray();
    }


    /**
     * Sets the view to the screen width and scales its height to keep the bitmap's aspect: screen
     * 1080 and bitmap 540x300 give ratio 2 and height 600. The view must already have layout
     * params. With a null activity only the bitmap is set.
     */
    public static void showBitmap(Activity activity, ImageView imageView, Bitmap b) {
        if (activity != null) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels + 0;
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            float ratio = (float) screenWidth / b.getWidth();
            params.width = dm.widthPixels + 0;
            params.height = Float.valueOf(b.getHeight() * ratio).intValue();
            imageView.setLayoutParams(params);
        }
        imageView.setImageBitmap(b);
    }

    /**
     * ExifInterface reads pic as a file path; if reading fails the bitmap is returned unrotated.
     * Only the three pure rotations are applied, and every other orientation leaves the bitmap
     * unchanged.
     */
    private static Bitmap rotateByExif(Bitmap b, String pic) {
        try {
            ExifInterface e = new ExifInterface(pic);
            int orientation = e.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270: {
                    b = rotateBitmap(b, 270);
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_180: {
                    b = rotateBitmap(b, 180);
                    break;
                }
                case ExifInterface.ORIENTATION_ROTATE_90: {
                    b = rotateBitmap(b, 90);
                    break;
                }
                default: {
                }
            }
        } catch (IOException ioEx) {
            ioEx.printStackTrace();
        }
        return b;
    }

    private static Bitmap rotateBitmap(Bitmap image, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Returns a new bitmap; a 90 or 270 degree turn swaps width and height.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }

    /**
     * Reads the _data column of the first row for a content URI. Any failure, such as a plain path
     * the resolver cannot query, is printed and gives null, so loadBitmap keeps pic unchanged.
     */
    private static String getImagePath(Activity activity, Uri contentUri) {
        if (contentUri == null) return null;
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(contentUri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow("_data");
                cursor.moveToFirst();
                String s = cursor.getString(column_index);
                cursor.close();
                return s;
            }
        } catch (Exception excp) {
            excp.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * For content URIs this returns the provider's type; for file paths,
     * the MIME type of the extension. Other schemes give an empty string, and a failed lookup may
     * give null.
     */
    private static String getMimeType(Context context, String url) {
        Uri uri = Uri.parse(url);
        String mimeType = "";
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try {
                ContentResolver cr = context.getContentResolver();
                mimeType = cr.getType(uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            try {
                // Encoding the whole string and turning + into %20 keeps characters such as spaces
                // from stopping getFileExtensionFromUrl from finding the extension.
                url = URLEncoder.encode(url, "UTF-8").replace("+", "%20");
                String extension = MimeTypeMap.getFileExtensionFromUrl(url);
                if (extension != null) {
                    mimeType = mime.getMimeTypeFromExtension(extension);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return mimeType;
    }

    /**
     * @param context        -- Context
     * @param activityClass: the activity the shortcut opens.
     * @param name:          the shortcut's name that you can see in the launcher.
     * @param icon:          resource id of the icon
     */
    public static void createShortcut(Context context, Class<? extends Activity> activityClass, String name, int icon) {
        Intent homeIntent = new Intent(context, activityClass);

        // Legacy launcher broadcast; the "duplicate" extra set to false asks the launcher not to
        // add a second identical shortcut.
        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, homeIntent);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, icon));
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
        shortcutIntent.putExtra("duplicate", false);
        context.sendBroadcast(shortcutIntent);
    }

    /**
     * Any parse failure, including null or an unknown color name, falls back to white.
     */
    public static int parseColorSafe(String color) {
        int defaultColor = Color.WHITE;
        try {
            defaultColor = Color.parseColor(color);
        } catch (Exception e) {
        }
        return defaultColor;
    }
}
