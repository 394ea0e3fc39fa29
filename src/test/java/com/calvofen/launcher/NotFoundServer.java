package com.calvofen.launcher;

import org.junit.rules.ExternalResource;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;

/** Points the server setting ("launcher.server") at a local server that answers 404 to everything, for each test. */
public final class NotFoundServer extends ExternalResource {
    private final MockWebServer server = new MockWebServer();

    @Override
    protected void before() throws Throwable {
        ((QueueDispatcher) server.getDispatcher()).setFailFast(true);
        server.start();
        System.setProperty("launcher.server", server.url("/").toString());
    }

    @Override
    protected void after() {
        System.clearProperty("launcher.server");
        try {
            server.shutdown();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
