/*
 * Stand-in for Amazon WhisperLink (not served): the registrar together with its discovery manager (j)
 * and endpoint discovery service (n). Listeners given to d0 are told once the registrar is ready.
 */
package com.amazon.whisperlink.internal;

import com.amazon.whisperlink.service.Description;

import cymeren.connection.ConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class B_2 extends RegistrarService {
    /** The registrar's description. */
    public static final Description o = new RegistrarService().createDescription();

    public final o_2 j;
    public final u_2 n = new u_2();
    public final List<ConnectionListener> readyListeners = new CopyOnWriteArrayList<>();
    public volatile boolean ready;

    public B_2() {
        this.j = new o_2(this);
    }

    /** Tells the listener the registrar is ready, now or once it is. */
    public void d0(ConnectionListener listener) {
        if (this.ready) {
            listener.onRegistrarReady(this);
        } else {
            this.readyListeners.add(listener);
        }
    }

    /** Starts discovery and tells waiting listeners the registrar is ready. */
    @Override
    public void start() {
        this.j.start();
        this.ready = true;
        for (ConnectionListener listener : this.readyListeners) listener.onRegistrarReady(this);
        this.readyListeners.clear();
    }

    /** Stops discovery. */
    public void i0() {
        this.ready = false;
        this.j.stop();
    }
}
