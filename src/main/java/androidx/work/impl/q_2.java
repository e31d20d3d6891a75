/*
 * Tracks an operation's state: every state passed to a goes to c.h, and D_2 or B_2 states are also
 * passed on to future d. The constructor publishes E_2.b first.
 */
package androidx.work.impl;

public final class q_2 implements androidx.work.E_2 {
    public final androidx.work.impl.utils.futures.i_2 d = new androidx.work.impl.utils.futures.i_2();
    public final androidx.lifecycle.d0_2 c = new androidx.lifecycle.d0_2();

    public q_2() {
        a(androidx.work.E_2.b);
    }

    public final void a(org.slf4j.helpers.e_2 state) {
        this.c.h(state);
        boolean succeeded = state instanceof androidx.work.D_2;
        androidx.work.impl.utils.futures.i_2 future = this.d;
        if (succeeded) {
            // D_2 states go to d.i as they are, B_2 states pass their j field to d.j, and any
            // other state only updates c.
            future.i((androidx.work.D_2) state);
        } else if (state instanceof androidx.work.B_2) {
            future.j(((androidx.work.B_2) state).j);
        }
    }
}
