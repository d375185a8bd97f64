package unnamed;

import android.content.Context;

public final class ContextNotifier implements Runnable{
	private Context context;

	public ContextNotifier(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		// Update the shared state under its lock, then wake any waiting threads
		synchronized (com.google.android.gms.internal.ep.bP()) {
			com.google.android.gms.internal.ep.w(com.google.android.gms.internal.ep.n(this.context));
			com.google.android.gms.internal.ep.bP().notifyAll();
		}
	}
}
