/*
 * Binds the activity to the in-app billing service. On connect it stores the service interface on
 * the activity and starts a license check through BillingHelper; on disconnect it clears that
 * field again.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.valnetix.bulksmsfree.MainActivity;

public final class BillingServiceConnection implements ServiceConnection {
    private MainActivity activity;

    public BillingServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        // Any failure while wrapping the binder or starting the check is printed and swallowed, so
        // billingService can already be set even when the check never started.
        try {
            this.activity.billingService = IInAppBillingService.Stub.asInterface(service);
            new BillingHelper(this.activity.billingService, this.activity.self, this.activity.self).startLicenseCheck();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        // From here until the next connect the field is null, so code reading billingService must
        // handle null.
        this.activity.billingService = null;
    }
}
