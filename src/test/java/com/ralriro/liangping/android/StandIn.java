package com.ralriro.liangping.android;

import com.ralriro.liangping.stub.StubServer;

import org.acra.ErrorReporter;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

/**
 * Test helper: the stand-in server, one per test run, on the address that the app's server
 * setting (liangping.api, set by the build) names; and a wait that lets Volley deliver its
 * replies through the paused main looper. Crash reports stay on this machine: ACRA's sender is off.
 */
public final class StandIn {

    private static StubServer server;

    private StandIn() {
    }

    public static synchronized StubServer server() {
        // Turned off on every call, not only the first, so each sandbox that calls this also has
        // it off.
        ErrorReporter.getInstance().setEnabled(false);
        // The static field is per class load, while system properties are shared. A mismatch means
        // this class was loaded anew.
        if (server == null || System.getProperties().get("standin.server") != server) {
            // Robolectric may load this class again in a new sandbox: the stand-in of the earlier
            // one gives up the port first.
            Object earlier = System.getProperties().get("standin.server");
            if (earlier != null) {
                try {
                    // Stopped by reflection because the earlier server's class came from another
                    // class loader and can't be cast to this StubServer.
                    earlier.getClass().getMethod("stop").invoke(earlier);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            String api = System.getProperty("liangping.api");
            server = StubServer.start(Integer.parseInt(api.substring(api.lastIndexOf(':') + 1)));
            System.getProperties().put("standin.server", server);
        }
        return server;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Volley posts its replies to the paused main looper. Without idling it, the condition
            // could never turn true.
            ShadowLooper.idleMainLooper();
            // The sleep gives the network threads time to answer.
            Thread.sleep(20);
        }
        // A last idle runs whatever the satisfying reply posted after it.
        ShadowLooper.idleMainLooper();
    }
}
