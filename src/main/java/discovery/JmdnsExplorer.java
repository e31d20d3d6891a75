/*
 * Drives mDNS discovery by turning each interface call into a named task handed to TaskRunner, so
 * no discovery work runs on the caller's thread. Every task targets one DiscoveryState, which is
 * created on first use and holds this explorer as a back-reference. Each task carries an int code
 * matched to a task label, for example 0 with JmdnsManager_stop and 5 with JmdnsManager_start. The
 * callbacks stored by f are read when a start task is built, and network events switch between
 * start and stop.
 */
package discovery;

import cymeren.connection.Logger2;
import cymeren.connection.NetworkEvent;
import cymeren.connection.TaskRunner;
import cymeren.connection.CymeRenUtil;

import android.content.Context;

import com.amazon.whisperlink.internal.B_2;
import com.amazon.whisperlink.internal.o_2;
import com.amazon.whisperlink.internal.v_2;
import owner.HandlerOwner;
import com.amazon.whisperlink.platform.m_2;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;

import app.service.rpc.DeviceRegistry;
import app.casting.cymeren.MultiTypeHandler;
import jobs.TripleTask;
import tasks.PairTask;

public final class JmdnsExplorer implements v_2, HandlerOwner
{
    public final Context context;
    public DiscoveryState manager;
    /**
     * Set true in the constructor. startIfEnabled and stop submit work only while it is true, and
     * otherwise they just log.
     */
    public volatile boolean enabled;
    /**
     * Both callbacks are assigned only in f, so they stay null until f runs. They are volatile
     * because f writes them while start tasks may be built on other threads.
     */
    public volatile o_2 deviceCallback;
    public volatile DeviceRegistry serviceCallback;
    
    public JmdnsExplorer(final Context context) {
        this.enabled = true;
        this.context = context;
        m_2.g().b.getClass();
        this.enabled = true;
    }
    
    @Override
    public void a(final NetworkEvent networkEvent) {
        Logger2.debug("JmdnsExplorer", "onNetworkEvent " + networkEvent.toString(), null);
        // A connected event goes through the enabled check in startIfEnabled, and any other event
        // goes to stop.
        if (networkEvent.connected) {
            this.startIfEnabled();
        }
        else {
            this.stop();
        }
    }
    
    @Override
    public synchronized void b() {
        final DiscoveryState manager = this.getManager();
        manager.getClass();
        TaskRunner.submit("JmdnsManager_clrCache", new JmdnsManagerTask(manager, 3));
    }
    
    @Override
    public void c() {
        final DiscoveryState manager = this.getManager();
        final Device localDevice = CymeRenUtil.getLocalDevice();
        manager.getClass();
        // c submits two tasks in this order: a reset search carrying the local device, then code
        // 15 carrying the device-manager description. Both getManager calls return the same
        // instance once it exists.
        TaskRunner.submit("JmdnsManager_rstSrch", new PairTask(14, manager, localDevice));
        final DiscoveryState descriptionManager = this.getManager();
        final Description description = CymeRenUtil.createDeviceManagerDescription();
        descriptionManager.getClass();
        TaskRunner.submit("JmdnsManager_addDR", new PairTask(15, descriptionManager, description));
    }
    
    @Override
    public String d() {
        return "mdns";
    }
    
    @Override
    public void e() {
        final DiscoveryState manager = this.getManager();
        manager.getClass();
        TaskRunner.submit("JmdnsManager_srch", new JmdnsManagerTask(manager, 1));
    }
    
    @Override
    public void f(final o_2 deviceCallback, final DeviceRegistry serviceCallback) {
        this.deviceCallback = deviceCallback;
        this.serviceCallback = serviceCallback;
        this.startIfEnabled();
    }
    
    @Override
    public void g() {
        final DiscoveryState manager = this.getManager();
        manager.getClass();
        TaskRunner.submit("JmdnsManager_stopSrch", new JmdnsManagerTask(manager, 2));
    }
    
    @Override
    public String h() {
        return "inet";
    }
    
    @Override
    public void i() {
        final DiscoveryState manager = this.getManager();
        manager.getClass();
        TaskRunner.submit("JmdnsManager_clrCacheDM2", new JmdnsManagerTask(manager, 4));
    }
    
    @Override
    public void j() {
        // Dereferences deviceCallback, so f must have stored a non-null value first or this throws
        // NullPointerException. The MultiTypeHandler built here wraps this explorer and is passed
        // to d0.
        final B_2 registry = this.deviceCallback.a;
        registry.getClass();
        final MultiTypeHandler multiTypeHandler = new MultiTypeHandler(this);
        final Description description = B_2.o;
        registry.d0(multiTypeHandler);
    }
    
    public synchronized void startIfEnabled() {
        if (this.enabled) {
            final DiscoveryState manager = this.getManager();
            // Captures the callbacks as they are now. They can still be null if a network event
            // arrives before f, and the start task receives them as they are.
            final o_2 deviceCallback = this.deviceCallback;
            final DeviceRegistry serviceCallback = this.serviceCallback;
            manager.getClass();
            TaskRunner.submit("JmdnsManager_start", new TripleTask(manager, 5, deviceCallback, serviceCallback));
        }
        else {
            Logger2.debug("JmdnsExplorer", "JmdnsExplorer is not enabled. Skipping start", null);
        }
    }
    
    public synchronized DiscoveryState getManager() {
        // Creates the DiscoveryState lazily under this object's lock, so concurrent callers all
        // share a single instance.
        if (this.manager == null) {
            this.manager = new DiscoveryState(this.context, this);
        }
        return this.manager;
    }
    
    @Override
    public synchronized void stop() {
        if (this.enabled) {
            final DiscoveryState manager = this.getManager();
            manager.getClass();
            TaskRunner.submit("JmdnsManager_stop", new JmdnsManagerTask(manager, 0));
        }
        else {
            Logger2.debug("JmdnsExplorer", "JmdnsExplorer is not enabled - stop ignored.", null);
        }
    }
}
