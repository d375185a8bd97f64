/*
 * Immutable value pairing a state code with the trial days left. isActive and isPro turn the code
 * into the checks that features use, and showDisabledToast is the shared message for refused
 * features.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * The result of a license check. States: 2 Pro; 3 trial just started; 1 trial running; 0 trial
 * expired; -1 unknown, no network; -2 not verified for too long; -3 trial activation failed.
 */
public final class LicenseState {
    /** Length of the trial in days. */
    public static final int TRIAL_DAYS = 14;

    private final int state;
    /**
     * Days left in a trial; BillingHelper gives 0 for every other state.
     */
    private final int remainingDays;

    /**
     * The state before any check has answered: unknown, so nothing is active yet.
     */
    public LicenseState(Context context) {
        this(-1, 0);
    }

    public LicenseState(int state, int remainingDays) {
        this.state = state;
        this.remainingDays = remainingDays;
    }

    public final int getState() { return this.state; }

    public final int getRemainingDays() { return this.remainingDays; }

    /**
     * Pro or a running trial (2, 3, 1); nothing else.
     */
    public final boolean isActive() {
        // Unknown (-1) and the other negative states are inactive, so features stay off until a
        // check succeeds.
        return state == 2 || state == 3 || state == 1;
    }

    public final boolean isPro() { return state == 2; }

    /**
     * Shown when a feature needs an active license.
     */
    public static void showDisabledToast(Context context) {
        Toast.makeText(context, "This feature needs an active trial or a Pro license, which can be purchased from the settings", Toast.LENGTH_LONG).show();
    }
}
