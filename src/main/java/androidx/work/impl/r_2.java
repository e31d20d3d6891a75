/*
 * Callable whose work is chosen by code a, with b as the target and c and d as arguments; call()
 * runs that branch and returns its value.
 */
package androidx.work.impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class r_2 implements Callable {
    public final Object d;
    public final Object c;
    public final Object b;
    public final int a;

    public r_2(Object target, int type, Object payload, Object extra) {
        this.a = type;
        this.b = target;
        this.c = payload;
        this.d = extra;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        switch (this.a) {
            case 0:
                ((ArrayList) this.c).addAll(((s_2) this.b).e.E().a((String) this.d));
                return ((s_2) this.b).e.D().j((String) this.d);
            case 1:
                // Blocks on get() until the reload finishes; a failed reload surfaces as
                // ExecutionException.
                return ((com.google.common.cache.i_2) this.b).reload(this.c, this.d).get();
            default:
                com.google.firebase.concurrent.e_2 executorHolder = (com.google.firebase.concurrent.e_2) this.b;
                // Any other code wraps callable c in a type-8 Q_2, which sends its result or
                // exception to the completer held in d's field a, and returns whatever submit
                // returns.
                Q_2 task = new Q_2(8, (Callable) this.c, (com.google.android.material.internal.d_2) this.d);
                return executorHolder.a.submit(task);
        }
    }
}
