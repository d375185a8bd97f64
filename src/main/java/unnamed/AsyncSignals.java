/*
 * Wraps a signals object that is built once, either on an executor or inline in the constructor,
 * and forwards calls to it. The two string-returning methods block on a one-shot latch until
 * creation has finished. The event methods never block: while the object is still null they queue
 * events, and they replay them in arrival order before the next forwarded call. run() stores the
 * result, opens the latch and drops the config reference, even when creation throws.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncSignals implements com.google.android.gms.internal.h, Runnable {
	private AdLoadConfig config;
	private final List pendingEvents;
	private final CountDownLatch readyLatch;
	private final AtomicReference signals;

	public AsyncSignals(AdLoadConfig config) {
		this.pendingEvents = new Vector();
		this.readyLatch = new CountDownLatch(1);
		this.signals = new AtomicReference();
		this.config = config;
		// When eu.bR() is true, creation runs through eo's executor; otherwise run() executes
		// here, so the latch is already open when the constructor returns.
		if (com.google.android.gms.internal.eu.bR())
			com.google.android.gms.internal.eo.execute(this);
		else
			run();
	}

	/**
	 * An interrupt is logged and swallowed, so the caller goes on even though creation may not
	 * have finished.
	 */
	private void awaitReady() {
		try {
			this.readyLatch.await();
		} catch (InterruptedException e) {
			com.google.android.gms.internal.ev.c("Interrupted during GADSignals creation.",e);
		}
	}

	// Forwards events queued before the signals object was ready
	private void replayPendingEvents() {
		if (this.pendingEvents.isEmpty())
			return;
		// An entry's length tells its kind: one element is a MotionEvent and three are the int
		// triple. Entries of any other length are dropped by the clear below.
		for (Object[] parameters : (List<Object[]>) this.pendingEvents)
			if (parameters.length == 1)
				((com.google.android.gms.internal.h) this.signals.get()).a((MotionEvent) parameters[0]);
			else
				if (parameters.length == 3)
					((com.google.android.gms.internal.h) this.signals.get())
							.a((Integer) parameters[0],(Integer) parameters[1],(Integer) parameters[2]);
		this.pendingEvents.clear();
	}

	@Override
	public final String a(Context context) {
		awaitReady();
		replayPendingEvents();
		return ((com.google.android.gms.internal.h) this.signals.get()).a(context);
	}

	@Override
	public final String a(Context context, String value) {
		awaitReady();
		replayPendingEvents();
		return ((com.google.android.gms.internal.h) this.signals.get()).a(context, value);
	}

	@Override
	public final void a(int firstValue, int secondValue, int thirdValue) {
		// The reference is read once, so the null check and the forwarded call use the same
		// object; while it is null the triple is queued for replayPendingEvents.
		com.google.android.gms.internal.h current = (com.google.android.gms.internal.h) this.signals.get();
		if (current != null) {
			// Queued events go out first, so the wrapped object sees them in arrival order.
			replayPendingEvents();
			current.a(firstValue, secondValue, thirdValue);
		} else
			this.pendingEvents.add(new Object[] { firstValue,secondValue, thirdValue });
	}

	@Override
	public final void a(MotionEvent event) {
		com.google.android.gms.internal.h current = (com.google.android.gms.internal.h) this.signals.get();
		if (current != null) {
			replayPendingEvents();
			current.a(event);
		} else
			this.pendingEvents.add(new Object[] { event });
	}

	@Override
	public final void run() {
		try {
			// k.a builds the signals object from versionInfo.st and the config's context.
			this.signals.set(com.google.android.gms.internal.k.a(this.config.versionInfo.st,this.config.context));
		} finally {
			// The finally block releases waiting callers even if creation throws, and drops this
			// object's only reference to config.
			this.readyLatch.countDown();
			this.config = null;
		}
	}
}
