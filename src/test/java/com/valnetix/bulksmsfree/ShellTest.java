/*
 * Robolectric tests of the app's shell, all starting from a launched MainActivity and its drawer
 * list. select() clicks a drawer row using the same number as position and id, then runs the main
 * looper so the fragment change is done before page() reads content_frame. The tests check which
 * page, tabs, dialogs and started activities follow drawer and menu choices, the welcome dialog on
 * the first launch only, the settings, and the analytics hit for the create page. Help never
 * replaces the page; it starts HelpActivity, which assertHelpOpened consumes and builds.
 */
package com.valnetix.bulksmsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.timroes.android.listview.EnhancedListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The app's shell: the drawer, its pages, the menu, settings, help and analytics. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    private MainActivity main;
    private ListView drawer;

    @Before
    public void start() {
        main = Start.mainActivity(true);
        drawer = (ListView) main.findViewById(R.id.main_drawer);
    }

    @Test
    public void startShowsTheDrawerAndTheJobManager() {
        assertTrue(main.findViewById(R.id.drawer_layout) instanceof DrawerLayout);
        assertTrue(main.findViewById(R.id.lstJobs) instanceof EnhancedListView);
        assertTrue(page() instanceof JobManagerFragment);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < drawer.getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            TextView title = (TextView) row.findViewById(R.id.drawer_title_text);
            TextView item = (TextView) row.findViewById(R.id.drawer_item_text);
            // A row is a section title, an item with a bitmap icon, or the license status line;
            // the title and item views tell which.
            if (item != null) {
                assertTrue(((ImageView) row.findViewById(R.id.drawer_item_icon)).getDrawable() instanceof BitmapDrawable);
            }
            rows.add(title != null ? title.getText().toString() : item != null ? item.getText().toString()
                    : ((TextView) row.findViewById(R.id.drawer_license_status)).getText().toString());
        }
        assertEquals("[Jobs, Create job, Job manager, App, Settings, Help, Status: Pro License]", rows.toString());
    }

    @Test
    public void welcomePageShowsOnTheFirstStartOnly() {
        // Removing "firstrun" makes the next launch count as the first, so of the two launches
        // only one may show the welcome page.
        PreferenceManager.getDefaultSharedPreferences(main).edit().remove("firstrun").commit();
        // Only dialogs shown after this point are counted.
        int shown = ShadowDialog.getShownDialogs().size();
        Start.launch();
        Start.launch();
        int welcomes = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
            WebView page = (WebView) dialog.findViewById(R.id.webView1);
            if (page != null && "file:///android_asset/welcome.html".equals(shadowOf(page).getLastLoadedUrl())) {
                welcomes++;
            }
        }
        assertEquals(1, welcomes);
    }

    @Test
    public void drawerOpensItsPagesClosingItselfAndLeavingNoTabs() {
        DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        select(1);
        // The create page adds three action-bar tabs; moving to settings must remove them and
        // restore standard navigation.
        assertEquals(3, main.getActionBar().getTabCount());
        layout.openDrawer(Gravity.LEFT);
        select(4);
        assertTrue(page() instanceof SettingsFragment);
        assertEquals(0, main.getActionBar().getTabCount());
        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, main.getActionBar().getNavigationMode());
        // Choosing a page also closes the drawer opened just before.
        assertFalse(layout.isDrawerOpen(Gravity.LEFT));
        select(2);
        assertTrue(page() instanceof JobManagerFragment);
        select(5);
        // Help starts its own activity, so the content frame keeps the job manager.
        assertHelpOpened();
        assertTrue(page() instanceof JobManagerFragment);
    }

    @Test
    public void menuOpensHelpSettingsAndSendsTheLogs() {
        shadowOf(main).clickMenuItem(R.id.menu_help);
        assertHelpOpened();
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        idle();
        assertTrue(page() instanceof SettingsFragment);

        shadowOf(main).clickMenuItem(R.id.menu_sendlog);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = email.getStringExtra(Intent.EXTRA_TEXT);
        // The email text must name the device model, the OS and the app version, with the log file
        // attached as the stream.
        assertTrue(text, text.contains("Device model: ") && text.contains("Operating system: Android ") && text.contains("App version: 1.0"));
        Uri log = email.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(log.getPath().endsWith("bulksms.log"));
    }

    @Test
    public void settingsShowTheDelayHapticFeedbackAndUnlockLimit() {
        select(4);
        SettingsFragment settings = (SettingsFragment) page();
        ListPreference delay = (ListPreference) settings.findPreference("pref_messagedelay");
        assertEquals("Don't wait between messages", delay.getSummary());
        // The change listener is called directly; it rewrites the summary from the new value, here
        // "5".
        delay.getOnPreferenceChangeListener().onPreferenceChange(delay, "5");
        assertEquals("Wait 5 seconds between messages", delay.getSummary());

        View view = new View(main);
        MainActivity.applyHapticFeedback(main, view);
        assertTrue(view.isHapticFeedbackEnabled());
        ((CheckBoxPreference) settings.findPreference("haptic_feedback")).performClick(settings.getPreferenceScreen());
        MainActivity.applyHapticFeedback(main, view);
        assertFalse(view.isHapticFeedbackEnabled());

        Preference unlock = settings.findPreference("unlock_limit");
        unlock.getOnPreferenceClickListener().onPreferenceClick(unlock);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("file:///android_asset/unlocklimit.html", shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl());
        // The dialog's positive button opens a market: link with ACTION_VIEW.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
    }

    @Test
    public void jobCreationScreenViewReachesTheTracker() {
        select(1);
        List<Map<String, String>> hits = ((App) main.getApplication()).getTracker().getHits();
        // The create page's screen view must be the last hit, with the fragment's class name as
        // screen name &cd.
        Map<String, String> hit = hits.get(hits.size() - 1);
        assertEquals("screenview", hit.get("&t"));
        assertEquals("JobCreateFragment", hit.get("&cd"));
    }

    private void assertHelpOpened() {
        // Consumes the next started activity and loads its help page.
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        WebView page = (WebView) activity.findViewById(R.id.webViewHelp);
        assertEquals("file:///android_asset/faq.html", shadowOf(page).getLastLoadedUrl());
    }

    private void select(int id) {
        // The number serves as both position and id; with title rows at positions 0 and 3, 1 is
        // Create job, 2 Job manager, 4 Settings and 5 Help.
        drawer.performItemClick(null, id, id);
        idle();
    }

    private Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
