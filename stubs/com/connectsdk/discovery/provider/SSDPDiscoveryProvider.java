// Stand-in for ConnectSDK (not served): SSDP discovery. Sends an M-SEARCH for each registered
// service's search target (its FILTER) every 10 s while started, takes the answers whose ST matches,
// fetches the device description at LOCATION (friendlyName, modelName, modelNumber, manufacturer, UDN,
// and each service's controlURL) and reports the service at the answer's source address.
package com.connectsdk.discovery.provider;

import com.connectsdk.discovery.DiscoveryProvider;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.config.ServiceDescription;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Request;
import okhttp3.Response;

public class SSDPDiscoveryProvider extends DiscoveryProvider {
    /**
     * Where the M-SEARCH goes: the protocol's multicast group and port. A setting (also read from the
     * system properties connectsdk.ssdp.host / connectsdk.ssdp.port) so tests can point discovery at
     * an SSDP responder on this machine.
     */
    public static String searchHost = System.getProperty("connectsdk.ssdp.host", "239.255.255.250");
    public static int searchPort = Integer.getInteger("connectsdk.ssdp.port", 1900);

    private volatile DatagramSocket socket;
    private volatile long nextSearch;
    private Thread thread;
    private final Set<String> seen = new HashSet<>();

    /** Searches at once; answers already taken are taken again, so forgotten devices come back. */
    @Override
    public synchronized void start() {
        synchronized (seen) {
            seen.clear();
        }
        nextSearch = 0;
        if (thread != null && thread.isAlive() && socket != null) return;
        thread = new Thread(this::run, "SSDP discovery");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public synchronized void stop() {
        DatagramSocket s = socket;
        socket = null;
        if (s != null) s.close();
    }

    private void run() {
        try (DatagramSocket s = new DatagramSocket()) {
            socket = s;
            s.setSoTimeout(1000);
            byte[] buffer = new byte[4096];
            while (socket == s) {
                if (System.currentTimeMillis() >= nextSearch) {
                    InetAddress group = InetAddress.getByName(searchHost);
                    for (Class<? extends DeviceService> service : services) {
                        byte[] search = ("M-SEARCH * HTTP/1.1\r\nHOST: " + searchHost + ":" + searchPort + "\r\nMAN: \"ssdp:discover\"\r\nMX: 2\r\nST: "
                                + constant(service, "FILTER") + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                        s.send(new DatagramPacket(search, search.length, group, searchPort));
                    }
                    nextSearch = System.currentTimeMillis() + 10000;
                }
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                try {
                    s.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                answer(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8), packet.getAddress().getHostAddress());
            }
        } catch (IOException e) {
            if (socket != null) failed(e);
        }
    }

    private void answer(String text, String ipAddress) {
        Map<String, String> headers = new HashMap<>();
        for (String line : text.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) headers.put(line.substring(0, colon).trim().toUpperCase(java.util.Locale.ROOT), line.substring(colon + 1).trim());
        }
        String st = headers.get("ST");
        String location = headers.get("LOCATION");
        // Only search responses that carry ST and LOCATION are used. NOTIFY messages carry NT
        // rather than ST, so ssdp:alive and ssdp:byebye are skipped, and this stub never reports
        // an SSDP service lost. Connect SDK, by contrast, also reads NOTIFY messages and drops a
        // service on byebye.
        if (st == null || location == null) return;
        for (Class<? extends DeviceService> service : services) {
            if (!st.equalsIgnoreCase(constant(service, "FILTER"))) continue;
            synchronized (seen) {
                if (!seen.add(ipAddress + " " + st)) return;
            }
            DeviceService.EXEC.execute(() -> {
                ServiceDescription description = describe(location, ipAddress);
                if (description != null) {
                    found(description, service);
                } else {
                    synchronized (seen) {
                        seen.remove(ipAddress + " " + st);
                    }
                }
            });
        }
    }

    /** The UPnP device description at location; null when it cannot be fetched or read. */
    static ServiceDescription describe(String location, String ipAddress) {
        try (Response response = DeviceService.HTTP.newCall(new Request.Builder().url(location).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) return null;
            Document document;
            try (InputStream in = response.body().byteStream()) {
                document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            }
            ServiceDescription d = new ServiceDescription();
            d.ipAddress = ipAddress;
            URL url = new URL(location);
            d.port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
            d.friendlyName = text(document, "friendlyName");
            d.modelName = text(document, "modelName");
            d.modelNumber = text(document, "modelNumber");
            d.manufacturer = text(document, "manufacturer");
            d.UUID = text(document, "UDN");
            if (d.UUID != null && d.UUID.startsWith("uuid:")) d.UUID = d.UUID.substring(5);
            String base = text(document, "URLBase");
            URL baseUrl = base != null ? new URL(base) : url;
            NodeList list = document.getElementsByTagName("service");
            for (int i = 0; i < list.getLength(); i++) {
                Element service = (Element) list.item(i);
                String type = text(service, "serviceType");
                String control = text(service, "controlURL");
                if (type != null && control != null) d.serviceList.put(type, new URL(baseUrl, control).toString());
            }
            return d;
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(Object parent, String tag) {
        NodeList list = parent instanceof Document ? ((Document) parent).getElementsByTagName(tag) : ((Element) parent).getElementsByTagName(tag);
        return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
    }
}
