/*
 * Finds a Fire TV through mDNS and drives its media control over Thrift, with both ends on
 * loopback. A JmDNS instance advertises a service of FireTVService's type whose TXT record carries
 * the friendly name. It points at a server socket that answers each Thrift call with an empty
 * reply. The test starts DiscoveryManager with only FireTVService and its discovery provider and
 * waits for the device to appear with its name. It then sends play and pause and checks the
 * replies and the order of calls, and tearDown resets the static state and closes both servers.
 */
package com.connectsdk.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.provider.FireTVDiscoveryProvider;
import com.connectsdk.discovery.provider.ZeroconfDiscoveryProvider;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.capability.listeners.ResponseListener;
import com.connectsdk.service.command.ServiceCommandError;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TMessageType;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TSocket;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FireTVServiceTest {
    /**
     * Thread-safe lists, since the server thread and the callbacks add to them while the test
     * thread reads.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<Object> answers = new CopyOnWriteArrayList<>();
    private ServerSocket server;
    private JmDNS tv;

    /** A Fire TV's SimplePlayer reduced to its void calls: each call is recorded and answered with an empty result. */
    private void serve() {
        while (true) {
            // Handles one message per accepted connection: the socket is closed after the reply,
            // so each call must arrive on its own connection to be recorded.
            try (Socket socket = server.accept()) {
                TBinaryProtocol protocol = new TBinaryProtocol(new TSocket(socket));
                TMessage call = protocol.readMessageBegin();
                // The argument struct is skipped unread; only the method name and sequence id are
                // used.
                TProtocolUtil.skip(protocol, TType.STRUCT);
                protocol.readMessageEnd();
                calls.add(call.name);
                // The reply reuses the call's name and sequence id, which a Thrift client matches
                // against its request.
                protocol.writeMessageBegin(new TMessage(call.name, TMessageType.REPLY, call.seqid));
                protocol.writeStructBegin(new TStruct(call.name + "_result"));
                // A result struct holding only a stop field is the reply of a void method.
                protocol.writeFieldStop();
                protocol.writeStructEnd();
                protocol.writeMessageEnd();
                protocol.getTransport().flush();
            } catch (Exception e) {
                // Closing the server socket in tearDown makes accept throw, which ends the thread.
                return;
            }
        }
    }

    @After
    public void tearDown() throws Exception {
        DiscoveryManager.destroy();
        // Static, so it would carry into later tests if left set.
        ZeroconfDiscoveryProvider.bindAddress = null;
        if (tv != null) tv.close();
        if (server != null) server.close();
    }

    @Test
    public void fireTvFoundOverMdnsIsDrivenThroughTheFlingPlayer() throws Exception {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server = new ServerSocket(0, 5, loopback);
        new Thread(this::serve).start();
        Map<String, String> txt = new HashMap<>();
        txt.put("u", "firetv-1");
        txt.put("n", "Den Fire TV");
        tv = JmDNS.create(loopback, "firetv");
        // Weight and priority are 0; the port is the Thrift server's, and the n entry supplies the
        // friendly name checked below.
        tv.registerService(ServiceInfo.create(FireTVService.FILTER, "amzn.dmgr:firetv-1:1a2b:1", server.getLocalPort(), 0, 0, txt));

        ZeroconfDiscoveryProvider.bindAddress = loopback;
        DiscoveryManager.init(RuntimeEnvironment.getApplication());
        DiscoveryManager manager = DiscoveryManager.getInstance();
        manager.registerDeviceService(FireTVService.class, FireTVDiscoveryProvider.class);
        manager.start();
        ConnectableDevice device = null;
        // Polls for up to 15 s, idling the main looper each round so callbacks queued there run.
        // The device may appear before its name is set, hence the name check.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            device = manager.getDeviceByIpAddress("127.0.0.1");
            if (device != null && "Den Fire TV".equals(device.getFriendlyName())) break;
        }
        assertNotNull("Fire TV not found over mDNS", device);
        assertEquals("Den Fire TV", device.getFriendlyName());

        MediaControl control = device.getCapability(MediaControl.class);
        ResponseListener<Object> listener = new ResponseListener<Object>() {
            @Override
            public void onSuccess(Object object) {
                answers.add("ok");
            }

            @Override
            public void onError(ServiceCommandError error) {
                answers.add(error);
            }
        };
        control.play(listener);
        control.pause(listener);
        // Waits up to 5 s for both answers; an error would be listed as its ServiceCommandError
        // instead of ok.
        for (long end = System.currentTimeMillis() + 5000; answers.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[ok, ok]", answers.toString());
        assertEquals("[play, pause]", calls.toString());
    }
}
