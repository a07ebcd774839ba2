/*
 * Base class for tests that need the HTTP API. Before each test a new KoboApiServer loads the data
 * file on the port of Api.start_url, so changes made by one test never reach the next. After each
 * test the server is stopped.
 */
package com.Obtador.koboDriver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.Obtador.koboDriver.networks.Api;

import java.net.URI;
import java.util.concurrent.Callable;

import kobo.stub.KoboApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Starts the Kobo API stand-in, fresh from its data file, at the address Api.start_url names. */
@RunWith(RobolectricTestRunner.class)
public abstract class KoboApiTest {

    private KoboApiServer server;

    @Before
    public void startServer() throws Exception {
        // Granted, so that LoginActivity starts no permission request before the screens under test.
        shadowOf(KoboApp.getInstance()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        server = new KoboApiServer(URI.create(Api.start_url).getPort(), "stubs/kobo-api-data.json");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Ion answers on the main looper: idles it until the condition holds, for a few seconds at most. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 100 rounds of 50 ms, about 5 seconds, before the final assertion fails.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            // Runs the callbacks Ion posted to the main looper, which Robolectric does not run on
            // its own while this thread sleeps.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.call());
    }
}
