package me.beldavia.android.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.ContentObserver;
import android.database.Cursor;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.beldavia.utility.AppDownloader;
import me.myapps.AppsStatusProvider;
import me.om.app.activity.AppSectionsTest;
import me.om.ax.StoreServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The download engine and its receiver: from AppDownloader's start to the install request. */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {

    @Rule
    public StoreServerRule server = new StoreServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void onWifi() {
        AppsStatusProvider.statusMap.clear();
        AppSectionsTest.onWifi();
    }

    private int start(String title, String pkg) {
        return AppDownloader.startDownload(app, title, pkg, "http://unused/app.apk", "", "1.0", 1, "", 0, true, 0,
                true, pkg, "apk");
    }

    /** The download row of the app: status, current_bytes, total_bytes, _id, _data; null before it exists. */
    private Object[] download(String pkg) {
        Cursor c = app.getContentResolver().query(AppsStatusProvider.getContentUri(app),
                new String[] { "appdownloadingid" }, "package=?", new String[] { pkg }, null);
        long id = c.moveToFirst() ? c.getLong(0) : -1;
        c.close();
        Cursor d = app.getContentResolver().query(DownloadProvider.getContentUri(app),
                new String[] { "status", "current_bytes", "total_bytes", "_id", "_data" }, "_id=?",
                new String[] { String.valueOf(id) }, null);
        Object[] row = d.moveToFirst() ? new Object[] { d.getInt(0), d.getLong(1), d.getLong(2), d.getLong(3), d.getString(4) } : null;
        d.close();
        return row;
    }

    private int appStatus(String pkg) {
        Cursor c = app.getContentResolver().query(AppsStatusProvider.getContentUri(app), new String[] { "status" },
                "package=?", new String[] { pkg }, null);
        int status = c.moveToFirst() ? c.getInt(0) : -1;
        c.close();
        return status;
    }

    /** Idles the main looper until the app's row has this status, at most 15 s. */
    private int waitForAppStatus(String pkg, int status) {
        for (int i = 0; i < 750 && appStatus(pkg) != status; i++) {
            idle();
        }
        return appStatus(pkg);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Each request the slow link passed on: its path and query, Range header and the server's status. */
    private final List<String[]> asked = new ArrayList<String[]>();

    /** Serves the stand-in server's answers 512 bytes every 200 ms, so a download can be paused midway. */
    private HttpServer slowLink() throws Exception {
        final String target = server.server().baseUrl();
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", ex -> {
            HttpURLConnection c = (HttpURLConnection) new URL(target + ex.getRequestURI()).openConnection();
            String range = ex.getRequestHeaders().getFirst("Range");
            if (range != null) {
                c.setRequestProperty("Range", range);
            }
            synchronized (asked) {
                asked.add(new String[] { ex.getRequestURI().toString(), range, String.valueOf(c.getResponseCode()) });
            }
            if (c.getHeaderField("Content-Range") != null) {
                ex.getResponseHeaders().set("Content-Range", c.getHeaderField("Content-Range"));
            }
            byte[] body;
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                body = in.readAllBytes();
            }
            ex.sendResponseHeaders(c.getResponseCode(), body.length);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = 0; i < body.length; i += 512) {
                    out.write(body, i, Math.min(512, body.length - i));
                    out.flush();
                    Thread.sleep(200);
                }
            } catch (InterruptedException | java.io.IOException e) {
                // the client went away (paused)
            }
            ex.close();
        });
        slow.start();
        System.setProperty("store.server", "http://127.0.0.1:" + slow.getAddress().getPort());
        return slow;
    }

    @Test
    public void downloadGrowsPausesResumesAndAsksToInstall() throws Exception {
        HttpServer slow = slowLink();
        final String pkg = "com.example.sprint";
        final List<long[]> seen = new ArrayList<long[]>();
        app.getContentResolver().registerContentObserver(DownloadProvider.getContentUri(app), true,
                new ContentObserver(null) {
                    @Override
                    public void onChange(boolean selfChange) {
                        Object[] row = download(pkg);
                        if (row != null && row[4] != null) {
                            // Robolectric's package manager reads no archive: it is told what the file holds
                            PackageInfo info = new PackageInfo();
                            info.packageName = pkg;
                            shadowOf(app.getPackageManager()).setPackageArchiveInfo((String) row[4], info);
                        }
                        if (row != null) {
                            synchronized (seen) {
                                seen.add(new long[] { (Integer) row[0], (Long) row[1] });
                            }
                        }
                    }
                });
        try {
            assertEquals(0, start("Sprint", pkg));
            Object[] row = download(pkg);
            for (int i = 0; i < 500 && ((Long) row[1] == 0 || (Integer) row[0] != 192); i++) {
                idle();
                row = download(pkg);
            }
            synchronized (seen) {
                seen.add(new long[] { (Integer) row[0], (Long) row[1] });
            }
            assertEquals(192, row[0]);
            long total = (Long) row[2];
            assertTrue((Long) row[1] > 0 && (Long) row[1] < total);

            AppDownloader.pauseDownload(app, ((Long) row[3]).intValue());
            assertEquals(800, appStatus(pkg));
            for (int i = 0; i < 100; i++) {
                idle();
            }
            row = download(pkg);
            assertEquals(193, row[0]);
            long partial = new File((String) row[4]).length();
            assertTrue(partial > 0 && partial < total);
            assertEquals(800, appStatus(pkg));

            AppDownloader.resumeDownload(app, ((Long) row[3]).intValue());
            assertEquals(200, waitForAppStatus(pkg, 200));
            row = download(pkg);
            assertEquals(200, row[0]);
            assertEquals(total, row[1]);
            assertEquals(total, new File((String) row[4]).length());
            // the resume asked for the rest only, and the file equals the server's
            String[] resumed = asked.get(asked.size() - 1);
            assertEquals("bytes=" + partial + "-", resumed[1]);
            assertEquals("206", resumed[2]);
            try (InputStream whole = new URL(server.server().baseUrl() + resumed[0]).openStream()) {
                assertTrue(java.util.Arrays.equals(whole.readAllBytes(),
                        java.nio.file.Files.readAllBytes(new File((String) row[4]).toPath())));
            }

            // the statuses went running, paused, running, done, the bytes growing while first running
            List<Integer> statuses = new ArrayList<Integer>();
            long last = 0;
            synchronized (seen) {
                for (long[] s : seen) {
                    if (statuses.isEmpty() || statuses.get(statuses.size() - 1) != s[0]) {
                        statuses.add((int) s[0]);
                    }
                    if (s[0] == 192 && !statuses.contains(193)) {
                        assertTrue(s[1] >= last);
                        last = s[1];
                    } else if (s[0] == 192) {
                        assertTrue("resumed at " + s[1] + " of " + partial, s[1] >= partial);
                    }
                }
            }
            assertTrue(last > 0);
            assertEquals(statuses.toString(), 200, (int) statuses.get(statuses.size() - 1));
            assertTrue(statuses.toString(), statuses.indexOf(193) > statuses.indexOf(192));
            assertTrue(statuses.toString(), statuses.lastIndexOf(192) > statuses.indexOf(193));

            // the checked file goes to the package installer
            Intent install = null;
            for (int i = 0; i < 200 && install == null; i++) {
                idle();
                for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null;) {
                    if (Intent.ACTION_VIEW.equals(started.getAction())
                            && "application/vnd.android.package-archive".equals(started.getType())) {
                        install = started;
                    }
                }
            }
            assertNotNull(install);
            assertEquals(new File((String) row[4]).getAbsolutePath(), install.getData().getPath());
        } finally {
            slow.stop(0);
        }
    }

    @Test
    public void refusedDownloadsEndInTheErrorStatus() {
        // a paid app nobody paid for: the stand-in server answers 402
        assertEquals(0, start("File Shelf", "com.example.files"));
        assertEquals(140, waitForAppStatus("com.example.files", 140));
        assertEquals(402, download("com.example.files")[0]);

        // a package the server does not know
        assertEquals(0, start("Nowhere", "com.example.nowhere"));
        assertEquals(140, waitForAppStatus("com.example.nowhere", 140));
        assertEquals(402, download("com.example.nowhere")[0]);
    }
}
