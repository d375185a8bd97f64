/*
 * Postpones the rating prompt by rewriting the stored install time, then dismisses the dialog; any
 * button wired to it behaves the same way.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valnetix.bulksmsfree.MainActivity;

/**
 * "Later" of the rating dialog: moves the stored "install_time" the given days on, so the prompt
 * comes again that much later.
 */
public final class RateLaterListener implements DialogInterface.OnClickListener {
    private final SharedPreferences preferences;
    private final long installTime;
    private final int days;

    public RateLaterListener(MainActivity activity, SharedPreferences preferences, long installTime, int days) {
        this.preferences = preferences;
        this.installTime = installTime;
        this.days = days;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Example: days 3 adds 3 * 86,400,000 = 259,200,000 ms. The 24L keeps the product in long,
        // so large day counts don't overflow int.
        this.preferences.edit().putLong("install_time", this.installTime + this.days * 24L * 60 * 60 * 1000).commit();
        dialog.dismiss();
    }
}
