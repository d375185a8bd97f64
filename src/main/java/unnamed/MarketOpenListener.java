/*
 * Positive-button listener for the unlock-limit dialog: it builds an ACTION_VIEW intent for a
 * market URI and starts it through the SettingsFragment held by the UnlockLimitClickListener that
 * created it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketOpenListener implements
                               android.content.DialogInterface.OnClickListener {

    private UnlockLimitClickListener parent;

    MarketOpenListener(UnlockLimitClickListener listener) {
        parent = listener;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        final Uri uri = Uri.parse("market://details?id=com.valnetix.smslimitunlock");

        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        parent.fragment.startActivity(intent);
    }
}
