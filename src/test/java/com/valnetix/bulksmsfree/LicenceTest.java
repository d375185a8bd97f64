/*
 * Checks the licence paths a start can take: the first-run welcome with trial expired, failed
 * activation, Pro purchase through the billing result, a Pro start and the rate prompt.
 * Start.billing and Start.mainActivity set up each case before launch. The static helpers, shared
 * with LicenceCheckTest, click the latest dialog's buttons and drawer rows, and they idle the main
 * looper so posted work is done before assertions.
 */
package com.valnetix.bulksmsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start's licence dialogs, the drawer's licence row, Pro purchase. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives only the latest AlertDialog; earlier ones, such as the welcome, are reached through
     * ShadowDialog.
     */
    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    static String title(Dialog d) {
        // valueOf turns a missing title into the text null instead of throwing.
        return String.valueOf(shadowOf(d).getTitle());
    }

    static void click(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    static TextView licenceRow(Activity a) {
        return (TextView) a.findViewById(R.id.main_drawer).findViewById(R.id.drawer_license_status);
    }

    /** Clicks a drawer row: 1 Create job, 4 Settings. */
    static void drawer(Activity a, int position) {
        ListView list = (ListView) a.findViewById(R.id.main_drawer);
        // Position and id both equal the child index, which holds only while the drawer is not
        // scrolled.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    static SettingsFragment settings(MainActivity a) {
        return (SettingsFragment) a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void firstStartShowsWelcomeAndTrialExpiredWhenTheServerRefuses() {
        Start.billing(false, true);
        MainActivity a = Start.launch();
        // The welcome is the first dialog shown, and the trial dialog is the latest.
        Dialog welcome = ShadowDialog.getShownDialogs().get(0);
        assertEquals("file:///android_asset/welcome.html",
                shadowOf((android.webkit.WebView) welcome.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertEquals("Trial expired", title(dialog()));
        assertEquals("Status: Trial Expired", licenceRow(a).getText().toString());

        drawer(a, 1);
        // With the trial expired, Create job is refused with a toast and the content does not
        // change.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("active trial or a Pro license"));
        assertFalse(a.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof JobCreateFragment);

        // The positive button goes on to the settings page, where buy_pro is present.
        click(AlertDialog.BUTTON_POSITIVE);
        assertNotNull(settings(a).findPreference("buy_pro"));
    }

    @Test
    public void firstStartWithoutLicenceServerFailsAndCloses() {
        Start.billing(false, false);
        MainActivity a = Start.launch();
        // Without a licence server answering, activation fails, and the dialog's positive button
        // closes the activity.
        assertEquals("Trial activation failed", title(dialog()));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void buyProStartsTheBuyIntentAndItsResultIsShown() {
        MainActivity a = Start.mainActivity(false);
        // Answers the dialog shown at this start with its negative button before the drawer is
        // used.
        click(AlertDialog.BUTTON_NEGATIVE);
        drawer(a, 4);
        ListView prefs = settings(a).getListView();
        int buy = 0;
        // Walks the preference list to buy_pro's position, since its index depends on the
        // preferences before it.
        while (!"buy_pro".equals(((Preference) prefs.getItemAtPosition(buy)).getKey())) {
            buy++;
        }
        prefs.performItemClick(prefs.getChildAt(buy), buy, buy);
        idle();
        ShadowActivity shadow = shadowOf(a);
        // The buy flow starts an intent sender with request code 1010, and the results below must
        // reuse that code.
        assertEquals(1010, shadow.getLastIntentSenderRequest().requestCode);

        // RESPONSE_CODE 1 with a cancelled result gives the cancelled toast; 0 with OK brings the
        // Pro dialog, whose positive button closes the activity.
        shadow.callOnActivityResult(1010, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        idle();
        assertEquals("Purchase cancelled", ShadowToast.getTextOfLatestToast());

        shadow.callOnActivityResult(1010, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0));
        idle();
        assertEquals("BulkSMS Pro", title(dialog()));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void proStartShowsProRowSettingsAndCreateJob() {
        MainActivity a = Start.mainActivity(true);
        assertEquals("Status: Pro License", licenceRow(a).getText().toString());
        // The Pro status is also shown in bold.
        assertEquals(Typeface.BOLD, licenceRow(a).getTypeface().getStyle());

        drawer(a, 4);
        Preference buy = settings(a).findPreference("buy_pro");
        // Once Pro is bought, the buy_pro entry is retitled and disabled.
        assertEquals("Pro license purchased", buy.getTitle().toString());
        assertFalse(buy.isEnabled());

        drawer(a, 1);
        // Create job opens with three action bar tabs.
        assertEquals(3, a.getActionBar().getTabCount());
    }

    @Test
    public void ratePromptAfterSevenDaysAndLaterMovesItFiveDaysOn() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // An install time seven days back brings up the rate prompt at start.
        long saved = System.currentTimeMillis() - 7 * 86400000L;
        prefs.edit().putLong("install_time", saved).commit();
        Start.mainActivity(true);
        assertEquals("Rate on Google Play", title(dialog()));
        // The neutral button moves install_time five days on from its saved value rather than to
        // now: saved + 5 × 86400000.
        click(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(saved + 5 * 86400000L, prefs.getLong("install_time", 0));
    }
}
