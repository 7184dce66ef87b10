// Stand-in for the zip library's archive (a.a.a.a.b_2), over java.util.zip: checks the archive,
// tells whether entries are encrypted, and extracts all entries (optionally on a thread, with
// progress and a completion listener) or a single one. Encrypted entries can't be read here.
package a.a.a.a;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import a.a.a.c.a_2;
import archive.zip.core.listener.CompletionListener;

public class b_2 {
    private static final int EOCD_SIG = 0x06054b50;
    private static final int CEN_SIG = 0x02014b50;

    private final File file;
    private Charset charset = Charset.forName("UTF-8");
    private String password;
    private boolean runInThread;
    private final a.a.a.f.a_2 monitor = new a.a.a.f.a_2();

    public b_2(File file) throws a_2 {
        if (file == null) {
            throw new a_2("zip file is null");
        }
        this.file = file;
    }

    /** Charset of entry names that are not marked UTF-8. */
    public void b(String charsetName) throws a_2 {
        try {
            charset = Charset.forName(charsetName);
        } catch (Exception e) {
            throw new a_2("unsupported charset " + charsetName, e);
        }
    }

    /** Whether the file is a readable zip archive. */
    public boolean b() {
        try {
            readFlags();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Whether any entry is encrypted. */
    public boolean a() throws a_2 {
        try {
            for (int flag : readFlags()) {
                if ((flag & 1) != 0) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            throw new a_2(e.getMessage(), e);
        }
    }

    public void a(String password) throws a_2 {
        this.password = password;
    }

    /** The progress of the current extraction. */
    public a.a.a.f.a_2 c() {
        return monitor;
    }

    /** Whether a(String, CompletionListener) extracts on its own thread. */
    public void a(boolean runInThread) {
        this.runInThread = runInThread;
    }

    /** Extracts every entry under dest; listener is told once all are written. */
    public void a(final String dest, final CompletionListener listener) throws a_2 {
        checkReadable();
        if (!runInThread) {
            extractAll(dest);
            if (listener != null) {
                listener.onComplete(monitor);
            }
            return;
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    extractAll(dest);
                    if (listener != null && !monitor.isStopped()) {
                        listener.onComplete(monitor);
                    }
                } catch (a_2 e) {
                    monitor.begin(0);
                }
            }
        }, "zip-extract");
        thread.start();
    }

    /** Extracts entry into dir under its own name. */
    public void a(String entry, String dir) throws a_2 {
        a(entry, dir, null);
    }

    /** Extracts entry into dir as newName (its own name when newName is null). */
    public void a(String entry, String dir, String newName) throws a_2 {
        checkReadable();
        ZipFile zip = open();
        try {
            ZipEntry e = zip.getEntry(entry);
            if (e == null) {
                throw new a_2("no entry " + entry + " in " + file);
            }
            monitor.begin(Math.max(0, e.getSize()));
            write(zip, e, target(new File(dir), newName != null ? newName : e.getName()));
            monitor.finish();
        } finally {
            close(zip);
        }
    }

    private void extractAll(String dest) throws a_2 {
        File root = new File(dest);
        ZipFile zip = open();
        try {
            long total = 0;
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                total += Math.max(0, en.nextElement().getSize());
            }
            monitor.begin(total);
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                if (monitor.isStopped()) {
                    return;
                }
                ZipEntry e = en.nextElement();
                File out = target(root, e.getName());
                if (e.isDirectory()) {
                    out.mkdirs();
                } else {
                    write(zip, e, out);
                }
            }
            if (!monitor.isStopped()) {
                monitor.finish();
            }
        } finally {
            close(zip);
        }
    }

    private void write(ZipFile zip, ZipEntry e, File out) throws a_2 {
        File parent = out.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            InputStream in = zip.getInputStream(e);
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buf = new byte[16384];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (monitor.isStopped()) {
                        break;
                    }
                    os.write(buf, 0, n);
                    monitor.add(n);
                }
            } finally {
                os.close();
                in.close();
            }
        } catch (IOException ex) {
            throw new a_2("can't extract " + e.getName() + ": " + ex.getMessage(), ex);
        }
    }

    /** out for name under root; names leading outside root are refused. */
    private static File target(File root, String name) throws a_2 {
        File out = new File(root, name);
        try {
            String rootPath = root.getCanonicalPath();
            String outPath = out.getCanonicalPath();
            if (!outPath.equals(rootPath) && !outPath.startsWith(rootPath + File.separator)) {
                throw new a_2("entry outside the target folder: " + name);
            }
        } catch (IOException e) {
            throw new a_2(e.getMessage(), e);
        }
        return out;
    }

    private void checkReadable() throws a_2 {
        if (!file.isFile()) {
            throw new a_2("no zip file " + file);
        }
        if (a()) {
            throw new a_2("encrypted entries in " + file + " can't be read");
        }
    }

    private ZipFile open() throws a_2 {
        try {
            return new ZipFile(file, charset);
        } catch (IOException e) {
            throw new a_2("can't open " + file + ": " + e.getMessage(), e);
        }
    }

    private static void close(ZipFile zip) {
        try {
            zip.close();
        } catch (IOException e) {
            // nothing left to release
        }
    }

    /** The general-purpose flags of every entry, from the central directory. */
    private int[] readFlags() throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            long length = raf.length();
            int tailLength = (int) Math.min(length, 22 + 65535);
            if (tailLength < 22) {
                throw new IOException("too short for a zip archive");
            }
            byte[] tail = new byte[tailLength];
            raf.seek(length - tailLength);
            raf.readFully(tail);
            int eocd = -1;
            for (int i = tailLength - 22; i >= 0; i--) {
                if (le32(tail, i) == EOCD_SIG) {
                    eocd = i;
                    break;
                }
            }
            if (eocd < 0) {
                throw new IOException("no end of central directory");
            }
            int count = le16(tail, eocd + 10);
            long cenSize = le32(tail, eocd + 12) & 0xffffffffL;
            long cenOffset = le32(tail, eocd + 16) & 0xffffffffL;
            if (cenOffset + cenSize > length) {
                throw new IOException("bad central directory");
            }
            byte[] cen = new byte[(int) cenSize];
            raf.seek(cenOffset);
            raf.readFully(cen);
            int[] flags = new int[count];
            int pos = 0;
            for (int i = 0; i < count; i++) {
                if (pos + 46 > cen.length || le32(cen, pos) != CEN_SIG) {
                    throw new IOException("bad central directory entry");
                }
                flags[i] = le16(cen, pos + 8);
                pos += 46 + le16(cen, pos + 28) + le16(cen, pos + 30) + le16(cen, pos + 32);
            }
            return flags;
        } finally {
            raf.close();
        }
    }

    private static int le16(byte[] b, int off) {
        return (b[off] & 0xff) | ((b[off + 1] & 0xff) << 8);
    }

    private static int le32(byte[] b, int off) {
        return le16(b, off) | (le16(b, off + 2) << 16);
    }
}
