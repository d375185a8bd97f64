/*
 * PlusOperationBase subclass whose constructor accepts a client and five write parameters, passing
 * only a zero byte to the superclass.
 */
package unnamed;

import android.net.Uri;

import com.google.android.gms.internal.km;

public final class MomentWriteRequest extends PlusOperationBase {

    public MomentWriteRequest(final km client,
                              final int operationId, final String activityId,
                              final Uri uri, final String detailsUrl,
                              final String mimeType) {
        super((byte) 0);
    }
}
