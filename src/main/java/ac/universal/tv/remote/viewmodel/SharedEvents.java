/*
 * Holds one process-wide MutableSharedFlow for events, created when the class is loaded.
 */
package ac.universal.tv.remote.viewmodel;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.internal.Symbol;

public abstract class SharedEvents {
    public static final MutableSharedFlow events;

    static {
        Symbol noValue = SharedFlowKt.NO_VALUE;
        // Replay 1 gives each new collector the latest event. With no extra buffer, an emitter
        // suspends until slower collectors catch up.
        events = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);
    }
}
