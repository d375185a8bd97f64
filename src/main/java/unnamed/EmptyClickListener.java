/*
 * Dialog click listener that does nothing; its constructor ignores the owner argument.
 */
package unnamed;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
	public EmptyClickListener(com.google.android.gms.internal.eq owner) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
