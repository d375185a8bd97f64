/*
 * Switches the activity to drawer item 4 when its dialog button is pressed; LicenceTest shows that
 * position opening the settings page with the buy_pro preference.
 */
package unnamed;

import android.content.DialogInterface;

import com.valnetix.bulksmsfree.MainActivity;

/**
 * "Go to settings" of the trial expired dialog: opens the settings page, where Pro can be bought.
 */
public final class TrialExpiredListener implements DialogInterface.OnClickListener {
    private MainActivity activity;

    public TrialExpiredListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.selectDrawerItem(4);
    }
}
