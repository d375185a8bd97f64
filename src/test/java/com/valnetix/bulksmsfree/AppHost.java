/*
 * Runs the whole app once in Robolectric against local servers and prints what it ends up showing.
 * The licence and conversion servers start on free ports, their URLs go into the default
 * preferences before the activity exists, and the billing bind intent is answered with
 * BillingServiceStandIn. Only then is MainActivity created and taken to resumed. The main looper
 * is then run repeatedly in real time so network replies can reach it, after which the title, the
 * content fragment, any open dialog and a PNG of the window are reported.
 */
package com.valnetix.bulksmsfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.vending.billing.BillingServiceStandIn;

import conversion.ConversionServer;
import licence.LicenceServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start in its host, Robolectric (mvn test -Dtest=AppHost): only the host's part. It
 * starts the stand-in servers of stubs/ on this machine, points the app's settings at them, binds
 * the billing stand-in for the billing intent, opens MainActivity through its lifecycle, lets its
 * looper run, prints what the screen shows and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Port 0 asks for any free port; the returned port is what goes into the URLs below.
        int licencePort = LicenceServer.start(0);
        int conversionPort = ConversionServer.start(0);
        // commit writes synchronously, so the URLs are stored before the activity is built and
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("license_server_url", "http://127.0.0.1:" + licencePort + "/trial")
                .putString("conversion_server_url", "http://127.0.0.1:" + conversionPort + "/convert")
                .commit();
        // Any bindService for this action and package gets the given component and this binder
        // object instead of a real service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                new ComponentName("com.android.vending", "BillingService"), new BillingServiceStandIn(app));

        // setup takes the activity through create, start, postCreate, resume and visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // About three seconds of wall time: each pass runs what is due on the main looper, then
        // sleeps so that replies arriving on other threads can post their results for the next
        // pass.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        System.out.println("Title: " + activity.getTitle());
        System.out.println("Content: " + activity.getSupportFragmentManager().findFragmentById(R.id.content_frame).getClass().getSimpleName());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only a dialog that is still showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap is sized to the laid-out decor view; NATIVE graphics mode makes draw render
        // real pixels rather than nothing.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: " + file.getAbsolutePath());

        ConversionServer.stop();
        LicenceServer.stop();
    }
}
