package com.valnetix.bulksmsfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.vending.billing.BillingServiceStandIn;

import licence.LicenceServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its user would, with the billing and licence server stand-ins. */
public final class Start {

    /** Pro bought or not; the welcome page already seen; returns once the licence check answered. */
    public static MainActivity mainActivity(boolean pro) {
        // commit() writes at once rather than later, so the flag is stored before the activity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("firstrun", false).commit();
        billing(pro, true);
        return launch();
    }

    /** Binds the billing stand-in; with licenceServer the licence server stand-in answers, else nothing does. */
    static void billing(boolean pro, boolean licenceServer) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "BillingService"), new BillingServiceStandIn(app));
        BillingServiceStandIn.setProPurchased(pro);
        try {
            int port = LicenceServer.start(0);
            if (!licenceServer) {
                LicenceServer.stop();
            }
            // The URL is written even when the server was stopped, so the app still gets the port
            // that was opened.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("license_server_url", "http://127.0.0.1:" + port + "/trial").commit();
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Builds MainActivity and idles the main looper until the licence check has answered. */
    static MainActivity launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // The value held before setup is kept so the loop can see when the licence check has
        // replaced it with another object.
        Object before = controller.get().licenseChecker;
        MainActivity activity = controller.setup().get();
        // The loop runs at most 3000 rounds of idle plus 10 ms of sleep, about 30 seconds, and
        // then returns the activity even if no answer came; the sleep gives other threads time
        // between idles.
        for (int i = 0; i < 3000 && activity.licenseChecker == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return activity;
    }
}
