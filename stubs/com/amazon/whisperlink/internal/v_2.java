/*
 * Stand-in for Amazon WhisperLink (not served): an explorer, one way of finding devices (mDNS, ...). d() is
 * its protocol ("mdns"), h() the channel its routes use ("inet"). f(manager, registrar) starts it,
 * stop() stops it, a(event) follows network changes; c() announces this device, e() searches and
 * g() stops searching; b() and i() clear its caches; j() runs once the registrar is ready.
 */
package com.amazon.whisperlink.internal;

import app.service.rpc.DeviceRegistry;

import cymeren.connection.NetworkEvent;

public interface v_2 {
    void a(NetworkEvent event);

    void b();

    void c();

    String d();

    void e();

    void f(o_2 discoveryManager, DeviceRegistry registrar);

    void g();

    String h();

    void i();

    void j();

    void stop();
}
