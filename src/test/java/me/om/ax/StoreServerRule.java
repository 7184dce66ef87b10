package me.om.ax;

import java.io.File;

import me.om.server.StoreServer;

import org.junit.rules.ExternalResource;

/**
 * Runs the stand-in store server for a test and points the app's requests at it through the
 * store.server setting.
 */
public class StoreServerRule extends ExternalResource {

    private StoreServer server;

    @Override
    protected void before() throws Throwable {
        server = StoreServer.start(new File("stubs/server/catalog.json"));
        System.setProperty("store.server", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("store.server");
        server.stop();
    }

    public StoreServer server() {
        return server;
    }
}
