package ac.universal.tv.remote.connections.activity;

import com.amazon.whisperlink.internal.u_2;

import java.util.ArrayList;
import java.util.TimerTask;

import mqttlogging.MqttLogger;
import mqttlogging.MqttLoggerImpl;
import mqttping.PingScheduler;

import cymeren.connection.Logger2;

import org.apache.thrift.TException;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * TimerTask shared by unrelated jobs; kind fixes the type of target. 0 needs a SearchActivity, 1 a
 * SearchActivityCasting, 2 a u_2, and any other value a PingScheduler.
 */
public final class SearchTimerTask extends TimerTask {
    public final int kind;
    public final Object target;

    public SearchTimerTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Object[] objArr;
        switch (this.kind) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.target;
                // run executes on the Timer thread, so UI work is posted with runOnUiThread.
                searchActivity.runOnUiThread(new SearchActionRunnable(11, searchActivity));
                return;
            case 1:
                SearchActivityCasting searchActivityCasting = (SearchActivityCasting) this.target;
                searchActivityCasting.runOnUiThread(new CastingRefreshRunnable(searchActivityCasting, 2));
                return;
            case 2:
                u_2 discoveryService = (u_2) this.target;
                // The lock on f is held while f is logged, copied or cleared, so other code
                // locking f never sees it half changed.
                synchronized (discoveryService.f) {
                    try {
                        Logger2.debug("EndpointDiscoveryService", String.format("Complete search for: %s", discoveryService.f), null);
                        if (discoveryService.f.isEmpty()) {
                            discoveryService.e(null);
                        } else {
                            // c.N receives a copy, so later changes to f do not affect the list it
                            // was given.
                            discoveryService.c.N(new ArrayList(discoveryService.f));
                        }
                    } catch (TException e) {
                        // On TException the pending searches are dropped and e(null) runs, just as
                        // when f is empty.
                        Logger2.error("EndpointDiscoveryService", "Exception in canceling searches", e);
                        discoveryService.f.clear();
                        discoveryService.e(null);
                    }
                }
                return;
            default:
                PingScheduler pingScheduler = (PingScheduler) this.target;
                MqttLogger logger = pingScheduler.logger;
                // The nanoTime value is only passed to the trace call.
                objArr = new Object[]{Long.valueOf(System.nanoTime())};
                ((MqttLoggerImpl) logger).trace("l7.p", "PingTask.run", "660", objArr);
                org.eclipse.paho.client.mqttv3.internal.a_2 comms = pingScheduler.comms;
                comms.getClass();
                try {
                    // Every exception is handed to comms.d instead of escaping. An exception
                    // thrown out of a TimerTask ends its Timer thread and stops all later runs.
                    comms.i.a(null);
                    return;
                } catch (MqttException e2) {
                    comms.d(e2);
                    return;
                } catch (Exception e3) {
                    comms.d(e3);
                    return;
                }
        }
    }
}
