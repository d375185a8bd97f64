/*
 * Decides the license state on a background thread. A Pro purchase reported by the billing service
 * wins; otherwise the license server is asked when this device's trial started. Preferences
 * remember the last answer that showed a running trial, so a later failure to reach the server can
 * still be graded. startLicenseCheck is the entry point and delivers the LicenseState to the
 * activity, which must implement LicenseListener. launchPurchase starts the Pro buy flow, whose
 * result the activity receives and can test with isResponseOk.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.valnetix.bulksmsfree.App;
import com.valnetix.bulksmsfree.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Checks the license (a Pro purchase through the billing service, else this device's trial at
 * the license server) and launches the Pro purchase.
 */
public final class BillingHelper {
    private static String TAG = BillingHelper.class.getCanonicalName();
    static final String PRO_SKU = "pro_license";
    /**
     * One day in milliseconds (86,400,000), held as a long so TRIAL_DAYS * DAY and the
     * elapsed-time division stay in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final IInAppBillingService service;
    private final Context context;
    /**
     * startLicenseCheck casts this to LicenseListener, so it must implement it; it is also the
     * activity that starts the buy intent.
     */
    private final Activity activity;

    public BillingHelper(IInAppBillingService service, Context context, Activity activity) {
        this.service = service;
        this.context = context;
        this.activity = activity;
    }

    /**
     * Runs the check off the UI thread and hands the new state to the activity, a LicenseListener,
     * on the UI thread.
     */
    public final void startLicenseCheck() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // checkLicense makes blocking billing and network calls, which is why it runs on
                // this new thread and not on the UI thread.
                final LicenseState state = checkLicense();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((LicenseListener) activity).onLicenseStatusChanged(state);
                    }
                });
            }
        }).start();
    }

    /**
     * A refusal is an expired trial. No answer is -3 when no trial was ever verified here, -2 when
     * the last verification is older than the trial, -1 otherwise.
     */
    private LicenseState checkLicense() {
        // A purchase overrides any trial, and no trial preference is read or written on this path.
        if (hasProPurchase()) {
            return new LicenseState(2, 0);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long now = System.currentTimeMillis();
        long trialStart;
        try {
            trialStart = askTrialStart(prefs);
        } catch (Exception e) {
            if (!prefs.getBoolean("license_trial_verified", false)) {
                return new LicenseState(-3, 0);
            } else if (now - prefs.getLong("license_last_verified", 0) > LicenseState.TRIAL_DAYS * DAY) {
                return new LicenseState(-2, 0);
            }
            return new LicenseState(-1, 0);
        }
        // A refusal (-1) counts as no days left. Example: a trial that started 3.5 days ago gives
        // 14 - 3 = 11, since the division rounds down.
        int remaining = trialStart < 0 ? 0 : LicenseState.TRIAL_DAYS - (int) ((now - trialStart) / DAY);
        if (remaining <= 0) {
            return new LicenseState(0, 0);
        }
        // Read before the commit below, so only the first successful trial answer on this device
        // reports 3.
        boolean firstTrial = !prefs.getBoolean("license_trial_verified", false);
        // commit writes synchronously on this background thread; license_last_verified is the time
        // the offline branch above measures from.
        prefs.edit().putBoolean("license_trial_verified", true).putLong("license_last_verified", now).commit();
        // The cap matters when the server's start lies in the future, which would otherwise give
        // more than TRIAL_DAYS days.
        return new LicenseState(firstTrial ? 3 : 1, Math.min(remaining, LicenseState.TRIAL_DAYS));
    }

    private boolean hasProPurchase() {
        try {
            Bundle owned = service.getPurchases(3, context.getPackageName(), "inapp", null);
            ArrayList<String> items = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            // Any failure, including a remote error or a null bundle, means no Pro, so the trial
            // check runs next.
            return owned.getInt("RESPONSE_CODE", -1) == 0 && items != null && items.contains(PRO_SKU);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Asks the server for this device's trial: 200 answers the trial's start in ms, 403 refuses
     * (-1 here); anything else throws.
     */
    private long askTrialStart(SharedPreferences prefs) throws IOException {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A stored license_server_url preference overrides the built-in server URL.
        String base = prefs.getString("license_server_url", context.getString(R.string.license_server_url));
        // A null ANDROID_ID is sent as an empty device parameter.
        HttpURLConnection conn = (HttpURLConnection) new URL(base + "?device=" + URLEncoder.encode(device == null ? "" : device, "UTF-8")).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                return -1;
            } else if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("License server answered " + code);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            try {
                // Only the first line is read. A missing line or a non-number throws a
                // RuntimeException, which is turned into an IOException so checkLicense treats it
                // as no answer.
                return Long.parseLong(reader.readLine().trim());
            } catch (RuntimeException e) {
                throw new IOException("Unreadable license server answer");
            } finally {
                reader.close();
            }
        } finally {
            // disconnect runs on every path, including the 403 return and the thrown errors.
            conn.disconnect();
        }
    }

    /**
     * Starts the Pro item's buy intent for result with request 1010; a toast if it can't.
     */
    public final void launchPurchase() {
        try {
            Bundle buy = service.getBuyIntent(3, context.getPackageName(), PRO_SKU, "inapp", "");
            PendingIntent pending = buy.getParcelable("BUY_INTENT");
            if (buy.getInt("RESPONSE_CODE", -1) == 0 && pending != null) {
                // 1010 is the request code the activity's result handler sees. The empty Intent
                // and zeros mean no fill-in and no flag changes.
                activity.startIntentSenderForResult(pending.getIntentSender(), 1010, new Intent(), 0, 0, 0);
                return;
            }
        } catch (Exception e) {
            AppHelper.logException(TAG, e, (App) activity.getApplication());
        }
        // Reached both when the service refuses and when a call throws; only the thrown case is
        // logged.
        Toast.makeText(activity, "The purchase could not be started, please try again later", Toast.LENGTH_LONG).show();
    }

    /**
     * The purchase result says OK (response code 0).
     */
    public static boolean isResponseOk(Intent data) {
        // A missing extra reads as -1, and a null intent counts as not OK.
        return data != null && data.getIntExtra("RESPONSE_CODE", -1) == 0;
    }
}
