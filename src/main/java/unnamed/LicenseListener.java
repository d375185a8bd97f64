/*
 * Implemented by the activity given to BillingHelper, which calls it on the UI thread.
 */
package unnamed;

/**
 * Told of each new license state once a license check has answered.
 */
public interface LicenseListener {
    void onLicenseStatusChanged(LicenseState state);
}
