/*
 * Starts MainActivity against a small HTTP server of its own, which answers the licence URL with a
 * chosen status and body, and then reads the licence checker's state and the drawer. A 200 body
 * holds a time in milliseconds, which the tests move back to age the trial. A 500 or an
 * unparseable body makes the check fail.
 */
package com.valnetix.bulksmsfree;

import static com.valnetix.bulksmsfree.LicenceTest.click;
import static com.valnetix.bulksmsfree.LicenceTest.dialog;
import static com.valnetix.bulksmsfree.LicenceTest.licenceRow;
import static com.valnetix.bulksmsfree.LicenceTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;

/** How the licence server's answers and failures map onto the licence states. */
@RunWith(RobolectricTestRunner.class)
public class LicenceCheckTest {
    static final long DAY = 86400000L;
    HttpServer server;
    /**
     * These are volatile because the handler reads them on the server's own thread while the test
     * thread changes them between starts.
     */
    volatile int status;
    volatile String body;

    /** A licence server of the test's own that answers status and body. */
    void serve(int status, String body) throws IOException {
        this.status = status;
        this.body = body;
        // The server is created once per test; later calls only swap status and body and write the
        // same URL again.
        if (server == null) {
            // Port 0 lets the system pick a free port, which is read back from getAddress below.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    byte[] bytes = LicenceCheckTest.this.body.getBytes("UTF-8");
                    exchange.sendResponseHeaders(LicenceCheckTest.this.status, bytes.length);
                    exchange.getResponseBody().write(bytes);
                    exchange.close();
                }
            });
            server.start();
        }
        prefs().edit().putString("license_server_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/trial").commit();
    }

    @After
    public void stop() {
        if (server != null) {
            // Stops at once, without waiting for open exchanges.
            server.stop(0);
        }
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    MainActivity start() {
        // Every launch through this method sees firstrun set to false.
        prefs().edit().putBoolean("firstrun", false).commit();
        return Start.launch();
    }

    @Test
    public void trialStartsRunsAndExpires() throws IOException {
        Start.billing(false, false);
        // The body is the trial's start time; now leaves all 14 days.
        serve(200, "" + System.currentTimeMillis());
        MainActivity a = start();
        assertEquals("Start trial", title(dialog()));
        assertEquals("Status: Free Trial", licenceRow(a).getText().toString());
        assertEquals("14 days remaining", ((TextView) a.findViewById(R.id.drawer_license_period)).getText().toString());
        assertTrue(a.licenseChecker.isActive());

        // Five days and one second back gives 14 − 5 = 9 days shown, and the checker reports state
        // 1.
        serve(200, "" + (System.currentTimeMillis() - 5 * DAY - 1000));
        a = start();
        assertEquals(1, a.licenseChecker.getState());
        assertEquals("9 days remaining", ((TextView) a.findViewById(R.id.drawer_license_period)).getText().toString());

        // Fourteen days back uses up the trial, and the checker reports state 0.
        serve(200, "" + (System.currentTimeMillis() - 14 * DAY));
        assertEquals(0, start().licenseChecker.getState());
    }

    @Test
    public void noAnswerAfterAVerifiedTrialIsUnknownThenTooLong() throws IOException {
        Start.billing(false, false);
        serve(200, "" + System.currentTimeMillis());
        start();
        // A server error after a verified trial leaves the status Unknown and the checker
        // inactive.
        serve(500, "busy");
        MainActivity a = start();
        assertEquals("Status: Unknown", licenceRow(a).getText().toString());
        assertFalse(a.licenseChecker.isActive());

        // Dating the last verification 15 days back, with a reply that cannot be parsed, gives
        // state -2; the positive button of its dialog closes the activity.
        prefs().edit().putLong("license_last_verified", System.currentTimeMillis() - 15 * DAY).commit();
        serve(200, "not a date");
        a = start();
        assertEquals(-2, a.licenseChecker.getState());
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }
}
