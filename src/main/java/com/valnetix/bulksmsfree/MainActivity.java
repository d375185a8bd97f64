/*
 * Wires the drawer, the action bar and the options menu, and gates job creation on the current
 * license state. It also binds the in-app billing service between onStart and onStop. onCreate
 * shows the job list through selectDrawerItem, and later drawer and menu picks go through the same
 * method. License changes arrive in onLicenseStatusChanged, which replaces licenseChecker so later
 * checks in selectDrawerItem use the new state. onStart may also ask for a rating, and
 * onActivityResult forwards purchase results to the fragment in the content frame.
 */
package com.valnetix.bulksmsfree;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;

import java.lang.reflect.Field;
import java.util.Date;

import unnamed.AppHelper;
import unnamed.BillingServiceConnection;
import unnamed.DrawerAdapter;
import unnamed.InstallTimeDismissListener;
import unnamed.Job;
import unnamed.JobStartTask;
import unnamed.LicenseListener;
import unnamed.LicenseState;
import unnamed.MainListItemClickListener;
import unnamed.MarketRateClickListener;
import unnamed.RateLaterListener;
import unnamed.RecipientSource;
import unnamed.TrialExitListener;
import unnamed.TrialExpiredListener;
import unnamed.TrialFailedListener;

/**
 * Hosts the navigation drawer and swaps the app's fragments into the content frame.
 */
public class MainActivity extends FragmentActivity implements LicenseListener {

    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private ActionBarDrawerToggle drawerToggle;
    private FragmentManager fragmentManagerHelper;
    private static String TAG = MainActivity.class.getCanonicalName();
    /**
     * Holds the last job-start task launched by createJob.
     */
    private JobStartTask licenseTask = null;
    private Date taskStart = new Date();
    /**
     * This field is public and is replaced whenever the license state changes; selectDrawerItem
     * and SettingsFragment read it.
     */
    public LicenseState licenseChecker;
    /**
     * onStop reads this field and unbinds only when it is non-null.
     */
    public IInAppBillingService billingService;
    private ServiceConnection billingConnection;
    public final MainActivity self = this;

    /**
     * These helpers are created in the constructor, before onCreate, so the click listener already
     * exists when the drawer list is wired up.
     */
    public MainActivity() {
        licenseChecker = new LicenseState(this);
        billingConnection = new BillingServiceConnection(this);
        drawerItemClickListener = new MainListItemClickListener(this);
    }

    /**
     * Reads the haptic_feedback preference, defaulting to true, and applies it to the view before
     * requesting a virtual-key pulse. With the preference off, the view's flag is off, so the
     * request is ignored.
     */
    public static void applyHapticFeedback(Context context, View view) {
        boolean hapticFeedbackEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("haptic_feedback", true);
        view.setHapticFeedbackEnabled(hapticFeedbackEnabled);
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
    }

    private OnItemClickListener drawerItemClickListener;

    /**
     * Id 2 shows the job list, 1 shows the job creator when the license is active, 4 shows the
     * settings, and 5 opens help as a separate activity; any other id leaves the content
     * unchanged. For id 1 without an active license, and for id 5, the transaction that was begun
     * is never committed. Tab navigation is turned on only for id 1 with an active license. Every
     * call removes all tabs and closes the drawer.
     */
    public final void selectDrawerItem(long id) {
        FragmentTransaction transaction = fragmentManagerHelper.beginTransaction();
        switch ((int) id) {
            case 2:
                transaction.replace(R.id.content_frame, new JobManagerFragment()).commit();
                break;
            case 1:
                if (licenseChecker.isActive()) {
                    transaction.replace(R.id.content_frame, new JobCreateFragment()).commit();
                } else {
                    // The content frame keeps its current page, and only a toast explains why.
                    LicenseState.showDisabledToast(self);
                }
                break;
            case 4:
                transaction.replace(R.id.content_frame, new SettingsFragment()).commit();
                break;
            case 5:
                Intent i = new Intent(this, HelpActivity.class);
                startActivity(i);
                break;
        }
        if (id == 1 && licenseChecker.isActive()) {
            getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
        } else {
            getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        }
        getActionBar().removeAllTabs();
        drawerLayout.closeDrawers();
    }

    public final void createJob(RecipientSource recipients, Job job, String messageText) {
        // The task is kept in licenseTask, and this activity is passed in for two of its
        // parameters.
        licenseTask = new JobStartTask(this, recipients, job, messageText, this);
        licenseTask.execute();
    }

    /**
     * The drawer adapter is told first, then the stored state is replaced. Each of the four
     * handled values shows its own dialog. States -2 and -3 cannot be cancelled and offer one
     * button, handled by an exit or a failure listener. State 0 offers settings or dismiss, and
     * state 3 is informational. Any other value only updates the drawer and the stored state.
     */
    @Override
    public final void onLicenseStatusChanged(LicenseState state) {
        ((DrawerAdapter) drawerList.getAdapter()).setLicenseStatus(state);
        this.licenseChecker = state;

        switch (state.getState()) {
            case -2:
                new AlertDialog.Builder(this)
                        .setMessage("The app was unable to verify your license for too long. If you're in an active trial period, please connect to the Internet, otherwise please consider purchasing a Pro license")
                        .setCancelable(false)
                        .setPositiveButton("Exit", new TrialExitListener(this))
                        .show();
                break;
            case 0:
                new AlertDialog.Builder(this)
                        .setTitle("Trial expired")
                        .setMessage("Thank you for trying BulkSMS!\n\nIf you wish to continue using the app, please consider purchasing the Pro license from the settings menu")
                        .setPositiveButton("Go to settings", new TrialExpiredListener(this))
                        .setNegativeButton("Dismiss", null)
                        .show();
                break;
            case 3:
                new AlertDialog.Builder(this)
                        .setTitle("Start trial")
                        .setMessage("Your can now use the full features of BulkSMS. A lifetime Pro subscription can be purchased anytime you wish from the app's settings")
                        .setPositiveButton("OK", null)
                        .show();
                break;
            case -3:
                new AlertDialog.Builder(this)
                        .setTitle("Trial activation failed")
                        .setMessage("A network connection is required to activate the trial period. Connect to the Internet and then launch BulkSMS")
                        .setCancelable(false)
                        .setPositiveButton("Close", new TrialFailedListener(this))
                        .show();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any of the findViewById calls below.
        setContentView(R.layout.activity_main);

        DrawerAdapter drawerAdapter = new DrawerAdapter(this, 0, getResources().getStringArray(R.array.drawer_list_items), (App) getApplication());

        drawerList = (ListView) findViewById(R.id.main_drawer);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The two 0 arguments fill the toggle's open and close description string ids.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_drawer, 0, 0);

        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(drawerItemClickListener);

        drawerLayout.setDrawerListener(drawerToggle);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeButtonEnabled(true);

        // Both the fragment manager and drawerLayout must be set before selectDrawerItem(2), which
        // uses them to show the job list first.
        fragmentManagerHelper = getSupportFragmentManager();
        selectDrawerItem(2);

        try {
            // Forcing this private framework flag to false makes the device count as having no
            // hardware menu key, so menu items go to the action bar's overflow. Any failure, such
            // as the field not existing, is ignored.
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            // Ignore
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Only the presence of the firstrun key matters, not its value, so the welcome page shows
        // once unless the preferences are cleared.
        if (!prefs.contains("firstrun")) {
            prefs.edit().putBoolean("firstrun", false).commit();

            // The welcome page is a bundled asset, loaded into a WebView that is placed inside the
            // dialog.
            View webView = getLayoutInflater().inflate(R.layout.welcome, null);
            WebView browser = (WebView) webView.findViewById(R.id.webView1);
            browser.loadUrl("file:///android_asset/welcome.html");

            new AlertDialog.Builder(this)
                    .setView(webView)
                    .setPositiveButton("OK", null)
                    .show();
        }
    }

    /**
     * The purchase result (request 1010) is handed on to the page in the content frame, the
     * settings page that launched it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010) {
            fragmentManagerHelper.findFragmentById(R.id.content_frame).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.appmenu, menu);
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only an intent with completed_with_errors set to true shows the notice; any other
        // intent, or one without the extra, does nothing here.
        boolean completedWithErrors = intent.getBooleanExtra("completed_with_errors", false);
        if (completedWithErrors) {
            new AlertDialog.Builder(this)
                    .setMessage("A job was completed but not all messages have been sent. " +
                            "To see which messages have not been sent, click on the job's " +
                            "options and select \"Delivery report\"")
                    .setNegativeButton("Dismiss", null)
                    .show();
        }
    }

    /**
     * The drawer toggle gets the first chance, so the home button opens and closes the drawer.
     * Help and settings count as handled, while the log item and unknown items return whatever the
     * superclass returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (drawerToggle.onOptionsItemSelected(item) == true) {
            handled = true;
        } else if (item.getItemId() == R.id.menu_help) {
            Intent i = new Intent(this, HelpActivity.class);
            startActivity(i);
        } else if (item.getItemId() == R.id.menu_settings) {
            selectDrawerItem(4);
        } else if (item.getItemId() == R.id.menu_sendlog) {
            // Builds a support email whose body starts with a placeholder line, followed by device
            // details. These are "Device model:" with the manufacturer and model, the Android
            // release, codename and SDK level, and the app's version name. The log file is
            // attached through AppHelper.getLogUri.
            try {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mailbox.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "BulkSMS developer logs");
                String info = "";
                info += "Device model: " + Build.MANUFACTURER + " " + Build.MODEL + "\n";
                info += "Operating system: " + "Android " + Build.VERSION.RELEASE + " " + Build.VERSION.CODENAME + " (" + Build.VERSION.SDK_INT + ")\n";
                info += "App version: " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "\n\n";
                emailIntent.putExtra(Intent.EXTRA_TEXT, "(Type here any additional information you'd like to add)\n----------------------------------\n\n" + info);
                emailIntent.putExtra(Intent.EXTRA_STREAM, AppHelper.getLogUri(this));
                startActivity(Intent.createChooser(emailIntent, "Select your email app..."));
            } catch (Exception ex) {
                Toast.makeText(self, "An error occurred while accessing the device's logs", Toast.LENGTH_LONG).show();
            }
            handled = super.onOptionsItemSelected(item);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The service is bound on every start and released in onStop; BIND_AUTO_CREATE creates it
        // if it is not running.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // A service intent must be explicit: the store's package is named.
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The first start stores the current time, so the elapsed time is measured from then.
        if (!prefs.contains("install_time")) {
            prefs.edit().putLong("install_time", new Date().getTime()).commit();
        }
        // The default here is never used after the put above; it only satisfies getLong.
        long saved = prefs.getLong("install_time", new Date().getTime());
        long ms = new Date().getTime() - saved;
        //Request rating in 6 days
        if (ms > (6 * 24 * 60 * 60 * 1000)) {
            // The threshold 6 * 24 * 60 * 60 * 1000 is 518,400,000 ms, six days, which still fits
            // in an int. The dialog appears on any start once that much time has passed. Whether
            // it appears again depends on the stored install_time, and the No and Later listeners
            // are given the preferences to work with.
            new AlertDialog.Builder(this)
                    .setTitle("Rate on Google Play")
                    .setMessage("Would you like to take a minute and rate this app on Google Play?")
                    .setPositiveButton("Rate!", new MarketRateClickListener(this))
                    .setNegativeButton("No", new InstallTimeDismissListener(this, prefs))
                    .setNeutralButton("Later", new RateLaterListener(this, prefs, saved, 5))
                    .show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unbinding is skipped while billingService is still null.
        if (billingService != null) {
            unbindService(billingConnection);
        }
    }
}
