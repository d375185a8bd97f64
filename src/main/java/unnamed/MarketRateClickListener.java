/*
 * Dialog button handler that opens the app's store page through a market details URI built from
 * the package name.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.valnetix.bulksmsfree.MainActivity;

public final class MarketRateClickListener implements DialogInterface.OnClickListener {
    private MainActivity activity;

    public MarketRateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent openStore = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.activity.getApplicationContext().getPackageName()));
        // If no app can open the URI, the exception is swallowed and the dialog stays open; it is
        // dismissed only after a successful start.
        try {
            this.activity.startActivity(openStore);
            dialog.dismiss();
        } catch (ActivityNotFoundException e) {
        }
    }
}
