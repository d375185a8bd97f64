/*
 * Runnable that checks a pending transaction through the dispatcher and hands on a cx result whose
 * third argument is whether that check succeeded. A RemoteException is logged and nothing is
 * handed on.
 */
package unnamed;

import android.content.Intent;
import android.os.RemoteException;

import com.google.android.gms.internal.ct;
import com.google.android.gms.internal.cw;
import com.google.android.gms.internal.cx;
import com.google.android.gms.internal.ev;

public final class PendingTransactionDispatcher implements Runnable {
    private ct dispatcher;
    private cw pending;
    private Intent intent;

    public PendingTransactionDispatcher(ct dispatcher, cw pending, Intent intent) {
        this.dispatcher = dispatcher;
        this.pending = pending;
        this.intent = intent;
    }

    @Override
    public final void run() {
        try {
            // The same cx arguments are used in both branches apart from the boolean: for example,
            // a passing check gives true, and a failing check gives false.
            if (ct.a(this.dispatcher).a(this.pending.pk, -1, intent)) {
                ct.c(this.dispatcher).a(new cx(ct.b(this.dispatcher), this.pending.pl, true, -1, this.intent, this.pending));
                return;
            }

            ct.c(this.dispatcher).a(new cx(ct.b(this.dispatcher), this.pending.pl, false, -1, this.intent, this.pending));
        } catch (RemoteException e) {
            ev.D("Fail to verify and dispatch pending transaction");
        }
    }
}
