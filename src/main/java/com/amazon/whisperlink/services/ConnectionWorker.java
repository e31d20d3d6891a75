/*
 * Serves one accepted Thrift connection on a pool thread. For a CymeRen transport it records the
 * connection in the owner's connectionInfos and sends the accept under the lock. It publishes the
 * transport in WPServer's thread-local and per-thread cache, then runs the processor until it
 * returns false, the server stops or an exception is thrown. Afterwards it removes itself from the
 * listener's bookkeeping and both caches, closes its transports, and under one-per-device wakes
 * threads waiting on queueLock. interrupt closes the transport under the same lock.
 */
package com.amazon.whisperlink.services;

import cymeren.connection.Logger2;
import cymeren.connection.ServerListener;
import cymeren.connection.CymeRenUtil;
import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import cymeren.transport.CymeRenTransport;

public final class ConnectionWorker extends ServerListener {
    public final ServerTransportListener server;
    /**
     * Guards sendAccept in run against interrupt, which closes the transport while holding this
     * lock.
     */
    public final Object lock = new Object();
    public final TProcessor processor;
    public final TTransport transport;

    public ConnectionWorker(ServerTransportListener server, String sid, TTransport transport, TProcessor processor) {
        super(sid, null);
        this.server = server;
        this.transport = transport;
        this.processor = processor;
    }

    @Override
    public final void run() {
        TTransport input = null;
        TTransport output = null;
        if (this.transport instanceof CymeRenTransport) {
            CymeRenTransport wlt = (CymeRenTransport) this.transport;
            ConnectionInfo2 connInfo = new ConnectionInfo2(wlt.remoteDevice.getUuid(), wlt.description.getSid(), wlt.connectionId, wlt.channel);
            this.server.owner.connectionInfos.add(connInfo);
            Logger2.info("WPServer", describe(true) + " count=" + this.server.owner.connectionInfos.size(), null);
        }
        // Holding the lock here keeps interrupt from closing the transport partway through the
        // accept; a failed accept is only logged and processing still goes on.
        synchronized (this.lock) {
            if (this.transport instanceof CymeRenTransport) {
                try {
                    if (this.transport.isOpen()) {
                        ((CymeRenTransport) this.transport).sendAccept();
                    }
                } catch (TTransportException t) {
                    Logger2.error("WPServer", "Fail to flush the headers back", t);
                }
            }
        }
        // Set before processing so code running on this thread can look up its transport; both
        // entries are cleared in the finally block.
        WPServer.threadState.set(this.transport);
        WPServer.transportCache.put(Thread.currentThread(), this.transport);
        try {
            input = this.server.owner.inputTransportFactory.getTransport(this.transport);
            output = this.server.owner.outputTransportFactory.getTransport(this.transport);
            TProtocol protocol = this.server.owner.inputProtocolFactory.getProtocol(input);
            this.server.owner.outputProtocolFactory.getProtocol(output);
            // For a CymeRen transport the factory protocol is replaced by one cached on the
            // transport, created once: a null name or "bp" gives TBinaryProtocol, any other name
            // goes through createProtocol.
            if (this.transport instanceof CymeRenTransport) {
                CymeRenTransport wlt2 = (CymeRenTransport) this.transport;
                if (wlt2.protocol == null) {
                    String protocolName = wlt2.protocolName;
                    if (protocolName == null || "bp".equals(protocolName)) {
                        wlt2.protocol = new TBinaryProtocol(wlt2);
                    } else {
                        wlt2.protocol = CymeRenUtil.createProtocol(wlt2, wlt2.protocolName);
                    }
                }
                protocol = wlt2.protocol;
            }
            // The same protocol serves as input and output of the processor.
            while (!this.server.owner.stopped) {
                // Each call handles one message; a false return ends the connection normally.
                if (!this.processor.process(protocol, protocol)) {
                    break;
                }
            }
        } catch (TTransportException ttx) {
            // Transport exceptions of types 4 and 5 end the connection without a warning; other
            // types are logged as a dead client.
            if (ttx.getType() != 5 && ttx.getType() != 4) {
                Logger2.warn("WPServer", "Client " + this.transport + " has died, closing silently.", ttx);
            }
        } catch (TException tx) {
            Logger2.error("WPServer", "Thrift error occurred during processing of message.", tx);
        } catch (Exception x) {
            Logger2.error("WPServer", "Error occurred during processing of message.", x);
        } finally {
            // The listener's device map and worker list are cleared first, so a stale entry cannot
            // outlive this worker even if a close below throws.
            ServerTransportListener.untrackConnection(this.server, this);
            this.server.connections.remove(this);
            // Removes an entry built from the same four transport fields as the one added at the
            // start of run.
            untrack();
            WPServer.transportCache.remove(Thread.currentThread());
            WPServer.threadState.remove();
            if (input != null) {
                input.close();
            }
            // The two factories may return the same wrapper, so it is closed only once.
            if (output != null && output != input) {
                output.close();
            }
        }
        // Wakes enqueueConnection, which waits on queueLock between pool submissions, so it can
        // retry as soon as this thread is freed.
        if (this.server.onePerDevice) {
            synchronized (this.server.queueLock) {
                this.server.queueLock.notifyAll();
            }
        }
    }

    @Override
    public final void interrupt() {
        synchronized (this.lock) {
            try {
                // Closing the transport makes the blocked process call in run fail, which ends the
                // loop and runs its cleanup.
                this.transport.close();
            } catch (Exception e) {
                Logger2.warn("WPServer", "Failed to interrupt connection.", e);
            }
        }
    }

    /**
     * Example: true gives "WorkerProcess: Starting UUID: ..."; a non-CymeRen transport gives
     * only "WorkerProcess:".
     */
    public final String describe(boolean opened) {
        if (!(this.transport instanceof CymeRenTransport)) {
            return "WorkerProcess:";
        }
        CymeRenTransport wlt = (CymeRenTransport) this.transport;
        // The flag only selects the word used in the start and end log lines.
        String str = opened ? "Starting" : "Closing";
        return "WorkerProcess: " + str + " UUID: " + wlt.remoteDevice.getUuid() + " Service Id: "
                + wlt.description.getSid() + ", Connection Id: " + wlt.connectionId + " Channel: "
                + wlt.channel + " ";
    }

    public final void untrack() {
        if (this.transport instanceof CymeRenTransport) {
            CymeRenTransport wlt = (CymeRenTransport) this.transport;
            ConnectionInfo2 connInfo = new ConnectionInfo2(wlt.remoteDevice.getUuid(), wlt.description.getSid(), wlt.connectionId, wlt.channel);
            this.server.owner.connectionInfos.remove(connInfo);
            Logger2.info("WPServer", describe(false) + " count=" + this.server.owner.connectionInfos.size(), null);
        }
    }
}
