/*
 * Runnable that calls aN on the callback given at construction; the first constructor argument is
 * unused.
 */
package unnamed;

public final class CallbackRunnable implements Runnable{
	private com.google.android.gms.internal.cg callback;

	public CallbackRunnable(com.google.android.gms.internal.ez loadRunnable, com.google.android.gms.internal.cg callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		this.callback.aN();
	}
}
