/*
 * Handles the dialog's button by finishing the fragment's activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.valnetix.bulksmsfree.SettingsFragment;

/**
 * "Close" of the purchase success dialog: closes the app, so the next start checks the license
 * again.
 */
public final class ProPurchaseDialogListener implements DialogInterface.OnClickListener {
    private SettingsFragment fragment;

    public ProPurchaseDialogListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only the activity is finished; the dialog and which are not used.
        this.fragment.getActivity().finish();
    }
}
