/*
 * Part of the stand-in for the store's server (see StoreServer): the files it serves itself.
 * Plain placeholder images (a solid-colour PNG or GIF, its colour taken from the file's name) and
 * a small APK-like zip per app. Everything is made in memory on request; nothing is read from
 * outside.
 */
package me.om.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

final class Media {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Media() {
    }

    /**
     * An RGB colour picked from the name, never too dark or too light. The hash is mixed first, so
     * names that differ in one letter get colours far apart.
     */
    static int colourOf(String name) {
        int h = name.hashCode() * 0x9E3779B1;
        h ^= h >>> 15;
        h *= 0x85EBCA6B;
        h ^= h >>> 13;
        int r = 64 + ((h >>> 16) & 0x7f);
        int g = 64 + ((h >>> 8) & 0x7f);
        int b = 64 + (h & 0x7f);
        return (r << 16) | (g << 8) | b;
    }

    private static final Map<String, byte[]> CACHE = new LinkedHashMap<String, byte[]>(64, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, byte[]> eldest) {
            return size() > 256;
        }
    };

    /** A w x h PNG, 8-bit RGB, filled with one colour. */
    static byte[] png(int w, int h, int rgb) {
        String key = "png " + w + "x" + h + " " + rgb;
        synchronized (CACHE) {
            byte[] b = CACHE.get(key);
            if (b == null) {
                b = makePng(w, h, rgb);
                CACHE.put(key, b);
            }
            return b;
        }
    }

    private static byte[] makePng(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            byte[] row = new byte[1 + w * 3];
            for (int x = 0; x < w; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            for (int y = 0; y < h; y++) {
                raw.write(row);
            }
            Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) {
                int n = deflater.deflate(buf);
                z.write(buf, 0, n);
            }
            deflater.end();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            int32(ihdr, w);
            int32(ihdr, h);
            ihdr.write(new byte[] {8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void int32(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int32(out, data.length);
        byte[] t = type.getBytes(UTF8);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int32(out, (int) crc.getValue());
    }

    /**
     * A w x h GIF89a filled with one colour. The image data is LZW with a clear code after every
     * second pixel, so every code stays 3 bits wide and no string table is needed.
     */
    static byte[] gif(int w, int h, int rgb) {
        String key = "gif " + w + "x" + h + " " + rgb;
        synchronized (CACHE) {
            byte[] b = CACHE.get(key);
            if (b == null) {
                b = makeGif(w, h, rgb);
                CACHE.put(key, b);
            }
            return b;
        }
    }

    private static byte[] makeGif(int w, int h, int rgb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] head = "GIF89a".getBytes(UTF8);
        out.write(head, 0, head.length);
        short16(out, w);
        short16(out, h);
        out.write(0x81); // global colour table, 2 bits per colour: 4 entries
        out.write(0);
        out.write(0);
        int[] table = {rgb, 0xffffff, 0x000000, 0x808080};
        for (int c : table) {
            out.write(c >> 16);
            out.write(c >> 8);
            out.write(c);
        }
        out.write(0x2c);
        short16(out, 0);
        short16(out, 0);
        short16(out, w);
        short16(out, h);
        out.write(0);
        out.write(2); // LZW minimum code size: clear = 4, end = 5, codes 3 bits wide

        ByteArrayOutputStream codes = new ByteArrayOutputStream();
        int acc = 0;
        int bits = 0;
        int pixels = w * h;
        int[] seq = new int[pixels + pixels / 2 + 3];
        int n = 0;
        for (int i = 0; i < pixels; i++) {
            if (i % 2 == 0) {
                seq[n++] = 4;
            }
            seq[n++] = 0;
        }
        seq[n++] = 5;
        for (int i = 0; i < n; i++) {
            acc |= seq[i] << bits;
            bits += 3;
            while (bits >= 8) {
                codes.write(acc & 0xff);
                acc >>>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            codes.write(acc & 0xff);
        }
        byte[] data = codes.toByteArray();
        for (int i = 0; i < data.length; i += 255) {
            int len = Math.min(255, data.length - i);
            out.write(len);
            out.write(data, i, len);
        }
        out.write(0);
        out.write(0x3b);
        return out.toByteArray();
    }

    private static void short16(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
    }

    /**
     * A small APK-like zip: a text manifest naming the package and version, and a payload entry
     * that brings the file to about sizeKb kilobytes (entries are stored, not compressed).
     */
    /**
     * An APK the package manager can read: Debian's aapt (which the build installs) compiles a
     * manifest with the package, version and label, and a classes.dex of filler brings the file to
     * about sizeKb.
     */
    static byte[] apk(String pkg, String name, int versionCode, String version, int sizeKb) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            int used = 0;
            for (Map.Entry<String, byte[]> e : compiledManifest(pkg, name, versionCode, version).entrySet()) {
                stored(zip, e.getKey(), e.getValue());
                used += e.getValue().length + e.getKey().length() * 2 + 76;
            }
            byte[] dex = new byte[Math.max(800, Math.max(1, sizeKb) * 1024 - 300 - used)];
            long seed = pkg.hashCode() * 31L + versionCode;
            for (int i = 0; i < dex.length; i++) {
                seed = seed * 6364136223846793005L + 1442695040888963407L;
                dex[i] = (byte) (seed >>> 56);
            }
            stored(zip, "classes.dex", dex);
            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The entries aapt writes for a manifest alone (AndroidManifest.xml, resources.arsc). */
    private static Map<String, byte[]> compiledManifest(String pkg, String name, int versionCode, String version)
            throws IOException, InterruptedException {
        File dir = Files.createTempDirectory("apk").toFile();
        File manifest = new File(dir, "AndroidManifest.xml");
        File out = new File(dir, "out.apk");
        String xml = "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + esc(pkg)
                + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\"" + esc(version)
                + "\"><application android:label=\"" + esc(name) + "\"/></manifest>";
        Files.write(manifest.toPath(), xml.getBytes(UTF8));
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
                "/usr/share/android-framework-res/framework-res.apk", "-F", out.getPath()).redirectErrorStream(true).start();
        InputStream log = aapt.getInputStream();
        while (log.read() >= 0) {
            // drain
        }
        if (aapt.waitFor() != 0) {
            throw new IOException("aapt failed for " + pkg);
        }
        Map<String, byte[]> entries = new LinkedHashMap<String, byte[]>();
        ZipInputStream in = new ZipInputStream(new FileInputStream(out));
        try {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    data.write(buffer, 0, n);
                }
                entries.put(e.getName(), data.toByteArray());
            }
        } finally {
            in.close();
            manifest.delete();
            out.delete();
            dir.delete();
        }
        return entries;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace("@", "\\@").replace("?", "\\?");
    }

    private static void stored(ZipOutputStream zip, String entryName, byte[] data) throws IOException {
        ZipEntry e = new ZipEntry(entryName);
        e.setMethod(ZipEntry.STORED);
        e.setSize(data.length);
        e.setCompressedSize(data.length);
        CRC32 crc = new CRC32();
        crc.update(data);
        e.setCrc(crc.getValue());
        e.setTime(0L);
        zip.putNextEntry(e);
        zip.write(data);
        zip.closeEntry();
    }
}
