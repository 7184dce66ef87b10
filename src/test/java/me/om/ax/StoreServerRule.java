package me.om.ax;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import me.beldavia.utility.BeldaViaUtils;
import me.om.app.fragment.HomeListFragment;
import me.om.server.StoreServer;

import org.junit.rules.ExternalResource;

/**
 * Runs the stand-in store server for a test and points the app's requests at it through the
 * store.server setting.
 */
public class StoreServerRule extends ExternalResource {

    private static final File CATALOG = new File("stubs/server/catalog.json");

    private StoreServer server;
    private StoreServer other;

    @Override
    protected void before() throws Throwable {
        // each test starts as a new process would: without the screen size an earlier test's
        // activity kept, and with the crack home not yet pulled (it then refreshes once)
        BeldaViaUtils.screenWidth = 0;
        BeldaViaUtils.screenHeight = 0;
        HomeListFragment.lastPullTime = 0;
        server = StoreServer.start(CATALOG);
        System.setProperty("store.server", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("store.server");
        server.stop();
        if (other != null) {
            other.stop();
        }
    }

    public StoreServer server() {
        return server;
    }

    /**
     * Points the app, from now on, at a second server whose catalog is the shipped one with each
     * text given replaced by the one after it: a catalog of the test's own.
     */
    public void serve(String... replacements) throws IOException {
        String catalog = new String(Files.readAllBytes(CATALOG.toPath()), "UTF-8");
        for (int i = 0; i + 1 < replacements.length; i += 2) {
            catalog = catalog.replace(replacements[i], replacements[i + 1]);
        }
        File file = File.createTempFile("catalog", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), catalog.getBytes("UTF-8"));
        other = StoreServer.start(file);
        System.setProperty("store.server", other.baseUrl());
    }
}
