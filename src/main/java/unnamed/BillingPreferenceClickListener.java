/*
 * Handles a settings preference click by starting a purchase. It builds a BillingHelper from the
 * host MainActivity's billingService, the application context and the activity, then calls
 * launchPurchase.
 */
package unnamed;

import android.preference.Preference;

import com.valnetix.bulksmsfree.MainActivity;
import com.valnetix.bulksmsfree.SettingsFragment;

public final class BillingPreferenceClickListener implements
                                              Preference.OnPreferenceClickListener {
    private SettingsFragment fragment;

    public BillingPreferenceClickListener(final SettingsFragment frag) {
        fragment = frag;
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        // The cast throws ClassCastException unless the fragment is attached to a MainActivity.
        new BillingHelper(((MainActivity)fragment
                .getActivity()).billingService,
                                fragment
                                        .getActivity()
                                        .getApplicationContext(),
                                fragment.getActivity()).launchPurchase();
        return true;
    }
}
