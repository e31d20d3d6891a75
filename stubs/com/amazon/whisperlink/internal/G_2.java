/*
 * Stand-in for Amazon WhisperLink (not served): the service router of one external channel. It
 * accepts connections on the channel's server transport, reads each connection's headers and
 * serves it with the processor of the service it asks for (a system service or a service of a
 * running WhisperLink server); an unknown service gets 404.
 */
package com.amazon.whisperlink.internal;

import app.services.CacheService;
import app.services.PlatformCoreManager;

import com.amazon.whisperlink.services.WPProcessor;
import com.amazon.whisperlink.services.WPServer;

import cymeren.connection.ListenerThreadPool;
import cymeren.connection.Logger2;
import cymeren.transport.ChannelTransport;
import cymeren.transport.CymeRenTransport;

import java.util.concurrent.Executor;

import org.apache.thrift.TException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransport;

public class G_2 implements Runnable {
    public final ChannelTransport transport;
    public final B_2 registrar;
    public final boolean secure;
    public final ListenerThreadPool pool;
    public final String channel;
    public volatile boolean stopped;

    public G_2(ChannelTransport transport, B_2 registrar, boolean secure, ListenerThreadPool pool, String channel) {
        this.transport = transport;
        this.registrar = registrar;
        this.secure = secure;
        this.pool = pool;
        this.channel = channel;
    }

    @Override
    public void run() {
        try {
            this.transport.listen();
            while (!this.stopped) {
                TTransport client = this.transport.accept();
                this.pool.submit("route_" + this.channel, () -> serve(client));
            }
        } catch (TException e) {
            if (!this.stopped) Logger2.error("ServiceRouter", "Router on " + this.channel + " failed", e);
        }
    }

    public static TProcessor findProcessor(String sid) {
        PlatformCoreManager platform = PlatformCoreManager.getInstance();
        if (platform == null || sid == null) return null;
        Object system = platform.systemServices == null ? null : platform.systemServices.services.get(sid);
        if (system instanceof CacheService) return ((CacheService) system).getProcessor();
        for (Executor executor : platform.executorRegistry.executors) {
            if (executor instanceof WPServer) {
                WPProcessor processor = ((WPServer) executor).findProcessorBySid(sid);
                if (processor != null) return processor.getProcessor();
            }
        }
        return null;
    }

    public void serve(TTransport client) {
        try {
            client.open();
            CymeRenTransport connection = (CymeRenTransport) client;
            TProcessor processor = findProcessor(connection.description.getSid());
            if (processor == null) {
                connection.responseCode = 404;
                connection.sendAccept();
                return;
            }
            TProtocol protocol = connection.protocol != null ? connection.protocol : new TBinaryProtocol(connection);
            while (!this.stopped && processor.process(protocol, protocol)) {
            }
        } catch (TException e) {
            Logger2.debug("ServiceRouter", "Connection ended on " + this.channel, e);
        } finally {
            client.close();
        }
    }

    public void e() {
        this.stopped = true;
        this.transport.interrupt();
        this.transport.close();
    }
}
