/*
 * Runs the accept loop for one service on one server transport: it listens, accepts each client,
 * wraps it in a ConnectionWorker with the service's processor and submits it to the owner's thread
 * pool. When the one-per-remote-device policy is on, connectionsByDevice maps a remote UUID to its
 * newest worker. A new connection from that device interrupts the older worker and is submitted
 * with retries that wait on queueLock. interrupt and the end of run coordinate through stateLock.
 * If the server is not stopped and the owner is a SystemServiceProcessor, an exiting listener
 * replaces itself with a fresh one.
 */
package com.amazon.whisperlink.services;

import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.util.Log;
import cymeren.connection.Logger2;
import cymeren.connection.ServerListener;
import cymeren.connection.StringUtil;
import cymeren.connection.CymeRenUtil;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RejectedExecutionException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.transport.TServerTransport;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import app.services.SystemServiceProcessor;
import cymeren.transport.CymeRenTransport;

public final class ServerTransportListener extends ServerListener {
    public final WPServer owner;
    public final Object stateLock = new Object();
    public TServerTransport serverTransport;
    public final String serviceId;
    public final String transportName;
    /**
     * Null whenever onePerDevice is false; read and written only under devicesLock.
     */
    public HashMap connectionsByDevice = null;
    public final Object devicesLock = new Object();
    /**
     * A copy-on-write list lets interrupt iterate while workers remove themselves from other
     * threads.
     */
    public final CopyOnWriteArrayList connections = new CopyOnWriteArrayList();
    public final Object queueLock = new Object();
    public final String localUuid = CymeRenUtil.getLocalUuid();
    /**
     * Set only by updateOnePerDeviceState, which run calls once before listening.
     */
    public boolean onePerDevice = false;

    public ServerTransportListener(WPServer owner, TServerTransport serverTransport, String serviceId, String transportName) {
        super("svr_" + serviceId + "_" + transportName, null);
        this.owner = owner;
        this.serverTransport = serverTransport;
        this.serviceId = serviceId;
        this.transportName = transportName;
    }

    @Override
    public final void interrupt() {
        synchronized (this.stateLock) {
            if (this.serverTransport != null) {
                this.serverTransport.interrupt();
                try {
                    // wait releases stateLock so run's finally block can clear serverTransport and
                    // notify; this gives up after 6666 ms and then interrupts the workers anyway.
                    this.stateLock.wait(6666);
                } catch (InterruptedException e) {
                    Logger2.error("WPServer", "Exception when waiting for server transport to interrupt", e);
                }
            }
            Iterator it = this.connections.iterator();
            while (it.hasNext()) {
                ConnectionWorker connListener = (ConnectionWorker) it.next();
                Logger2.info("WPServer", connListener + " is interrupted", null);
                connListener.interrupt();
            }
        }
    }

    @Override
    public final void run() {
        Logger2.info("WPServer", "Running transport listener for: " + this.serviceId, null);
        updateOnePerDeviceState();
        try {
            this.serverTransport.listen();
        } catch (TTransportException e) {
            Logger2.error("WPServer", "Error occurred during listening.", e);
            Logger2.info("WPServer", "Exiting transport listener: " + this.serviceId, null);
            return;
        }
        try {
            // Counts failures over the whole loop and is never reset after a good accept, so the
            // 11th failure overall (11 > 10) ends the listener.
            int failureCount = 0;
            while (!this.owner.stopped) {
                TTransport client = null;
                ConnectionWorker worker = null;
                try {
                    client = this.serverTransport.accept();
                    TProcessor processor = this.owner.findProcessorBySid(this.serviceId).getProcessor();
                    WPServer.addDirectConnectionInfo(this.owner, client, this.serviceId);
                    worker = new ConnectionWorker(this, this.serviceId, client, processor);
                    // Listed before submission so interrupt can reach it; the rejection handler
                    // below takes it out again.
                    this.connections.add(worker);
                    // True means an older worker from the same device was interrupted, so the pool
                    // may still be full until it exits; enqueueConnection retries instead of
                    // failing at once.
                    if (enforceOnePerDevice(worker)) {
                        enqueueConnection(worker);
                    } else {
                        this.owner.threadPool.execute(worker);
                    }
                } catch (RejectedExecutionException e) {
                    if (worker != null) {
                        this.connections.remove(worker);
                        untrackConnection(this, worker);
                    }
                    Logger2.error("WPServer", "Failed to execute connection, too many connections active. sid="
                            + this.serviceId + " Error Message :" + e.getMessage(), null);
                    if (client instanceof CymeRenTransport) {
                        ((CymeRenTransport) client).responseCode = 503;
                    }
                    try {
                        this.owner.logConnectionInfos("doRun(): RejectedExecutionException");
                    } finally {
                        if (client != null) {
                            client.close();
                        }
                    }
                } catch (Exception e) {
                    if (client instanceof CymeRenTransport) {
                        // A DirectConnectionResponseException sets 507; any other failure sets
                        // 500. Both are set before the client is closed.
                        if (e instanceof DirectConnectionResponseException) {
                            ((CymeRenTransport) client).responseCode = 507;
                        } else {
                            ((CymeRenTransport) client).responseCode = 500;
                        }
                    }
                    try {
                        if (!this.owner.stopped) {
                            failureCount++;
                            Logger2.warn("WPServer",
                                    "Transport error occurred during acceptance of message. #Failure :" + failureCount, e);
                        }
                        if (failureCount > 10) {
                            Logger2.warn("WPServer",
                                    "Failure :" + failureCount + " exceeded max retries at :10. Stopping server.", null);
                            break;
                        }
                    } finally {
                        if (client != null) {
                            client.close();
                        }
                    }
                }
            }
        } finally {
            // Clearing the field and notifying ends the wait in interrupt early.
            this.serverTransport.close();
            synchronized (this.stateLock) {
                this.serverTransport = null;
                this.stateLock.notifyAll();
            }
        }
        Logger2.info("WPServer", "Exiting transport listener: " + this.serviceId, null);
        WPServer owner = this.owner;
        // Locking the owner serializes changes to serverListeners and the check of stopped.
        synchronized (owner) {
            Logger2.info("WPServer", "ServerTransport Exited :" + this.serviceId + ". Server stopped? :" + owner.stopped
                    + ". Restart On Exit? :" + (owner instanceof SystemServiceProcessor), null);
            // Start a new listener for this service when the server restarts its listeners on exit.
            if (!owner.stopped && owner instanceof SystemServiceProcessor) {
                if (owner.serverListeners != null) {
                    owner.serverListeners.remove(this);
                    // One new listener is created and submitted for each processor whose
                    // description sid matches this service.
                    for (WPProcessor processor : owner.processors) {
                        Description description = processor == null ? null : processor.getDescription();
                        if (description != null && !StringUtil.isEmpty(description.sid)
                                && description.sid.equals(this.serviceId)) {
                            ServerTransportListener listener = owner.createServerTransport(processor, this.transportName, description);
                            owner.serverListeners.add(listener);
                            Logger2.info("WPServer",
                                    "Attempting a restart of the service since restartOnFailure is set :" + this.serviceId,
                                    null);
                            owner.threadPool.execute(listener);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when another worker from the same remote UUID was already mapped. For
     * example, with the map {U→A}, a new worker B from U leaves {U→B}, interrupts A and returns
     * true.
     */
    public final boolean enforceOnePerDevice(ConnectionWorker newWorker) {
        CymeRenTransport wlt = getPeerTransport(newWorker);
        if (wlt != null) {
            ConnectionWorker oldWorker;
            synchronized (this.devicesLock) {
                if (this.connectionsByDevice != null) {
                    oldWorker = (ConnectionWorker) this.connectionsByDevice.put(wlt.remoteDevice.getUuid(), newWorker);
                } else {
                    oldWorker = null;
                }
            }
            if (oldWorker != null) {
                wlt = (CymeRenTransport) oldWorker.transport;
                Logger2.count("ONE_PER_REMOTE_DEVICE_" + this.serviceId, Log.LogHandler.Metrics.COUNTER, 1.0d);
                String uuid = wlt.remoteDevice.getUuid();
                String connectionId = wlt.connectionId;
                String channel = wlt.channel;
                Logger2.info("WPServer", "CONNECTION_POLICY_ONE_PER_REMOTE_DEVICE Interrupting client: UUID: " + uuid
                        + " Service Id: " + this.serviceId + ", Connection Id: " + connectionId + " Channel: "
                        + channel + " ", null);
                oldWorker.interrupt();
                return true;
            }
        }
        return false;
    }

    /**
     * Makes up to 5 submissions, waiting up to 500 ms on queueLock after each rejection. After the
     * fifth rejection, roughly 2.5 s at most, it throws with a count of 5. An interrupt during a
     * wait is ignored.
     */
    public final void enqueueConnection(ConnectionWorker worker) {
        int retryCount = 0;
        while (retryCount < 5) {
            try {
                this.owner.threadPool.execute(worker);
                return;
            } catch (RejectedExecutionException e) {
                synchronized (this.queueLock) {
                    try {
                        this.queueLock.wait(500);
                    } catch (InterruptedException e2) {
                    }
                }
                retryCount++;
            }
        }
        throw new RejectedExecutionException("Connection not accepted by pool after " + retryCount + " attempts");
    }

    /**
     * Returns null when the policy is off, the transport is not a CymeRen one, or the peer is
     * the local device, so those connections are never limited.
     */
    public final CymeRenTransport getPeerTransport(ConnectionWorker worker) {
        CymeRenTransport wlt = null;
        if (this.onePerDevice) {
            TTransport transport = worker.transport;
            if (transport instanceof CymeRenTransport) {
                wlt = (CymeRenTransport) transport;
                if (this.localUuid.equals(wlt.remoteDevice.getUuid())) {
                    return null;
                }
            }
        }
        return wlt;
    }

    /**
     * The map is created empty when the policy turns on and dropped when it turns off; nothing
     * changes if the state is the same.
     */
    public final void updateOnePerDeviceState() {
        boolean z = this.owner.onePerRemoteServices.contains(this.serviceId);
        if (z != this.onePerDevice) {
            Logger2.debug("WPServer", "STR.setConnectionPolicyOnePerRemoteDevice() enabled=" + z + " service Id: " + this.serviceId, null);
            this.onePerDevice = z;
            synchronized (this.devicesLock) {
                if (z) {
                    this.connectionsByDevice = new HashMap();
                } else {
                    this.connectionsByDevice = null;
                }
            }
        }
    }

    /**
     * Removes the entry only while it still points at this worker, so a displaced worker that
     * exits later does not remove its replacement's entry.
     */
    public static void untrackConnection(ServerTransportListener stl, ConnectionWorker worker) {
        CymeRenTransport wlt = stl.getPeerTransport(worker);
        if (wlt != null) {
            synchronized (stl.devicesLock) {
                if (stl.connectionsByDevice != null && worker == stl.connectionsByDevice.get(wlt.remoteDevice.getUuid())) {
                    stl.connectionsByDevice.remove(wlt.remoteDevice.getUuid());
                }
            }
        }
    }
}
