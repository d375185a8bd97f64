/*
 * Settings screen built from the preferences XML, which also handles the Pro purchase result and
 * the message-delay summary. onCreate wires the buy, unlock and delay preferences to their
 * listeners. Purchase results with request 1010 reach onActivityResult through MainActivity, which
 * forwards them to the fragment in its content frame.
 */
package com.valnetix.bulksmsfree;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import com.github.machinarius.preferencefragment.PreferenceFragment;
import android.widget.Toast;

import unnamed.BillingHelper;
import unnamed.BillingPreferenceClickListener;
import unnamed.PreferenceChangeListener;
import unnamed.ProPurchaseDialogListener;
import unnamed.UnlockLimitClickListener;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful purchase shows a dialog that cannot be cancelled, whose Close button is
        // handled by ProPurchaseDialogListener; any other response only shows a toast.
        if (requestCode == 1010) {
            boolean ok = BillingHelper.isResponseOk(data);
            if (ok) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("BulkSMS Pro")
                        .setMessage("You've successfully purchased a BulkSMS Pro license! The application will now close, please relaunch it for the license to activate")
                        .setCancelable(false)
                        .setPositiveButton("Close", new ProPurchaseDialogListener(this))
                        .show();
            } else {
                Toast.makeText(getActivity(), "Purchase cancelled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.addPreferencesFromResource(R.xml.preferences);

        // The host must be MainActivity; any other activity makes this cast throw.
        MainActivity activity = (MainActivity) getActivity();

        Preference p = this.findPreference("buy_pro");
        // Once Pro is bought the buy item is disabled, and its click listener is never set.
        if (activity.licenseChecker.isPro()) {
            p.setTitle("Pro license purchased");
            p.setSummary("You already purchased the Pro version");
            p.setEnabled(false);
        } else {
            p.setOnPreferenceClickListener(new BillingPreferenceClickListener(this));
        }

        Preference unlockPref = findPreference("unlock_limit");
        unlockPref.setOnPreferenceClickListener(new UnlockLimitClickListener(this));

        Preference messageDelay = findPreference("pref_messagedelay");
        messageDelay.setOnPreferenceChangeListener(new PreferenceChangeListener(this));

        // Passing null makes the summary show the stored delay when the screen opens.
        updateMessageDelaySummary(findPreference("pref_messagedelay"), null);
    }

    /**
     * A null value falls back to the stored delay, which is "0" when unset. For example, "0" gives
     * the no-wait text and "3" gives "Wait 3 seconds between messages".
     */
    private void updateMessageDelaySummary(Preference pref, String value) {
        if (value == null) {
            value = getPreferenceManager().getSharedPreferences().getString("pref_messagedelay", "0");
        }
        if (value.equals("0")) {
            pref.setSummary("Don't wait between messages");
        } else {
            pref.setSummary(String.format("Wait %s seconds between messages", value));
        }
    }

    /**
     * This static method lets code outside this class reach the private one, passing a value
     * directly instead of the stored one.
     */
    public static void updateMessageDelaySummary(SettingsFragment self, Preference pref, String value) {
        self.updateMessageDelaySummary(pref, value);
    }
}
