/*
 * Dialog button handler that writes a fixed constant into the install_time preference, overwriting
 * any stored value, and then dismisses the dialog; commit writes synchronously before the dismiss.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.valnetix.bulksmsfree.MainActivity;

public final class InstallTimeDismissListener implements DialogInterface.OnClickListener {
    private final SharedPreferences preferences;

    public InstallTimeDismissListener(MainActivity activity, SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int rating) {
        this.preferences.edit().putLong("install_time", 1893456000000L).commit();
        dialog.dismiss();
    }
}
