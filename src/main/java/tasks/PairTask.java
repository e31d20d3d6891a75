package tasks;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;

import discovery.DiscoveryState;

/**
 * A discovery job with one argument: kind 14 searches again for a changed local device, kind 15
 * announces a description.
 */
public final class PairTask implements Runnable {
    public final int kind;
    public final DiscoveryState state;
    public final Object argument;

    public PairTask(int kind, DiscoveryState state, Object argument) {
        this.kind = kind;
        this.state = state;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (this.kind == 14) {
            this.state.resetSearch((Device) this.argument);
        } else if (this.kind == 15) {
            this.state.addDeviceRecord((Description) this.argument);
        }
    }
}
