/*
 * Serves multiplexed services through WPServer. Every connection gets the handler fixed at
 * construction as its registrar. Opening a registrar session returns null, and releasing one does
 * nothing.
 */
package app.services;

import com.amazon.whisperlink.services.g_2;
import com.amazon.whisperlink.services.WPServer;

import app.service.rpc.DeviceRegistry;
import cymeren.connection.ServiceConnection;

public final class SystemServiceProcessor extends WPServer {
    public final DeviceRegistry handler;

    @Override
    public final DeviceRegistry getRegistrar(ServiceConnection con) {
        return this.handler;
    }

    public SystemServiceProcessor(g_2 multiplexiverProcessor, DeviceRegistry handler2) {
        super(multiplexiverProcessor);
        this.handler = handler2;
    }

    @Override
    public final ServiceConnection openRegistrarSession() {
        return null;
    }

    @Override
    public final void releaseSession(ServiceConnection session) {
    }
}
