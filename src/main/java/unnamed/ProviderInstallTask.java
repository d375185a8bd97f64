/*
 * Runs ProviderInstaller.installIfNeeded in the background and reports the outcome to a listener
 * on the main thread. installProvider turns either Play services exception into its status code,
 * or returns SUCCESS when nothing is thrown. onPostExecute then calls onProviderInstalled for
 * SUCCESS; otherwise it calls onProviderInstallFailed with the code and an intent from
 * GooglePlayServicesUtil.Z.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;

public final class ProviderInstallTask extends AsyncTask<Object, Object, Object> {
  private ProviderInstaller.ProviderInstallListener listener;
  private Context context;

  public ProviderInstallTask(Context context, ProviderInstaller.ProviderInstallListener listener) {
    this.context = context;
    this.listener = listener;
  }

  private Integer installProvider() {
    int installStatus = ConnectionResult.SUCCESS;
    try {
      ProviderInstaller.installIfNeeded(context);
    } catch (GooglePlayServicesRepairableException e) {
      installStatus = e.getConnectionStatusCode();
    } catch (GooglePlayServicesNotAvailableException e) {
      installStatus = e.errorCode;
    }
    return installStatus;
  }

  protected final Object doInBackground(Object[] params) {
    return installProvider();
  }

  protected final void onPostExecute(Object result) {
    Integer status = (Integer) result;
    // The comparison unboxes status; doInBackground always returns a non-null Integer here.
    if (status == ConnectionResult.SUCCESS) {
      this.listener.onProviderInstalled();
    } else {
      Intent intent = GooglePlayServicesUtil.Z(status);
      this.listener.onProviderInstallFailed(status, intent);
    }
  }
}
