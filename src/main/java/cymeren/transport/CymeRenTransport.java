package cymeren.transport;

import com.amazon.whisperlink.exception.WPTException;
import com.amazon.whisperlink.platform.m_2;
import com.amazon.whisperlink.service.Description;
import com.amazon.whisperlink.service.Device;
import com.amazon.whisperlink.service.Route;
import com.amazon.whisperlink.service.Security;
import com.amazon.whisperlink.transport.TWPProtocolException;

import app.media.MessageFormatter;
import app.service.rpc.DeviceRegistry;
import cymeren.connection.DeviceRouteUtil;
import cymeren.connection.Logger2;
import cymeren.connection.SecurityUtils;
import cymeren.connection.ServiceConnection;
import cymeren.connection.StringUtil;
import cymeren.connection.CymeRenUtil;

import java.net.SocketException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public final class CymeRenTransport extends BaseTransport {
    public static final Random RANDOM = new Random();
    public static final Object SHARED = new Object();
    public final AtomicBoolean opened = new AtomicBoolean();
    public final Device remoteDevice;
    public final boolean isClient;
    public final boolean channelAllowed;
    public byte[] writeBuffer;
    public int writeBufferSize;
    public Description description;
    public String protocolName;
    public TProtocol protocol;
    public Device localDevice;
    public String appId;
    public StringBuilder requestBuilder;
    public int responseCode;
    public HashMap responseHeaders;
    public boolean needsResponseHeaders;
    public boolean pendingAccept;
    public String channel;
    public TTransport associatedTransport;
    public String assocTransId;
    public int serverReadTimeout;
    public final Object writeLock;
    public String localPubKey;
    public String remotePubKey;
    public boolean directAppConn;
    public String directAppConnInfo;
    public String connectionId;
    public String svcHash;
    public int connectionVersion;
    public String connectionMetadata;
    public String accountHint;
    public String amznDevType;
    public int headerErrors;
    public Device assembledDevice;

    public CymeRenTransport(TTransport delegate, String assocTransId, Description description, Device localDevice, Device remoteDevice, String channel, String protocolName, String svcHash, int connectionVersion, String connectionMetadata, String accountHint, String amznDevType) {
        this(delegate, assocTransId, description, localDevice, remoteDevice, true, (TransportCallback) null, (TransportListener) null, channel, protocolName, false, svcHash, connectionVersion, connectionMetadata, accountHint, amznDevType);
    }

    public CymeRenTransport(TTransport delegate, TransportCallback transportCallback, String channel, boolean channelAllowed) {
        this(delegate, (String) null, (Description) null, (Device) null, (Device) null, false, transportCallback, (TransportListener) null, channel, (String) null, channelAllowed, (String) null, 0, (String) null, (String) null, (String) null);
    }

    public CymeRenTransport(TTransport delegate, Description description, Device localDevice, boolean isClient, TransportCallback transportCallback, TransportListener transportListener, String channel, String protocolName, boolean channelAllowed) {
        this(delegate, (String) null, description, localDevice, (Device) null, isClient, transportCallback, transportListener, channel, protocolName, channelAllowed, (String) null, 0, (String) null, (String) null, (String) null);
    }

    public CymeRenTransport(TTransport delegate, String assocTransId, Description description, Device localDevice, Device remoteDevice, boolean isClient, TransportCallback transportCallback, TransportListener transportListener, String channel, String protocolName, boolean channelAllowed, String svcHash, int connectionVersion, String connectionMetadata, String accountHint, String amznDevType) {
        super(delegate);
        this.serverReadTimeout = -1;
        this.writeLock = new Object();
        this.assocTransId = assocTransId;
        this.description = description;
        if (this.description == null) {
            this.description = new Description((String) null, (String) null, 0, 0, 0, (short) -1);
        }

        this.protocolName = protocolName;
        this.protocol = null;
        this.localDevice = localDevice;
        if (this.localDevice == null) {
            this.localDevice = new Device();
        }

        if (isClient) {
            this.appId = m_2.g().b();
        }

        this.remoteDevice = remoteDevice;
        this.delegate = delegate;
        this.isClient = isClient;
        this.channel = channel;
        this.needsResponseHeaders = true;
        this.pendingAccept = true;
        this.responseHeaders = null;
        this.requestBuilder = null;
        this.opened.set(false);
        this.responseCode = -1;
        this.channelAllowed = channelAllowed;
        this.writeBuffer = new byte[1470];
        this.writeBufferSize = 0;
        this.connectionId = Integer.toString(RANDOM.nextInt(8192));
        this.svcHash = svcHash;
        this.connectionVersion = connectionVersion;
        this.connectionMetadata = connectionMetadata;
        this.accountHint = accountHint;
        this.amznDevType = amznDevType;
        this.headerErrors = 0;
        this.assembledDevice = null;
        if (!channelAllowed && m_2.g().i(ExternalTransportType.class)) {
            // The registered service cannot be used as the expected type.
            m_2.g().e(ExternalTransportType.class).getClass();
            throw new ClassCastException();
        }

        Logger2.debug("TCymeRenTransport", "Created TCymeRenTransport.  Token?" + Boolean.toString(false), null);
    }

    public static void appendHeader(String header, String value, StringBuilder builder) {
        if (value != null) {
            int crPos = value.indexOf(13);
            if (crPos == -1 || crPos >= value.length() - 1 || value.charAt(crPos + 1) != 10) {
                MessageFormatter.append(builder, header, ":", value, "\r\n");
            } else {
                Logger2.warn("TCymeRenTransport", "Attempted inserting invalid header (contains CRLF)- " + header + ":" + value, null);
            }
        }
    }

    public static void verifyService(String sid) throws TTransportException {
        ServiceConnection conn;
        try {
            conn = CymeRenUtil.connectToRegistrar();
        } catch (TException e) {
            throw new TTransportException(e);
        }

        try {
            Iterator iterator = ((DeviceRegistry) conn.getConnectedClient()).getServicesForDevice(CymeRenUtil.getLocalDevice()).iterator();

            Description d;
            do {
                if (!iterator.hasNext()) {
                    throw new TTransportException("Verification failed. Service not found:" + sid);
                }

                d = (Description) iterator.next();
            } while (!sid.equals(d.getSid()));

            checkSecurity(d);
        } finally {
            conn.close();
        }
    }

    public static void parseHeaders(HashMap map, int index, String page) {
        String key = null;
        // 0: before name, 1: name, 2: before value, 3: value, 4: after CR
        int state = 0;
        int headerStart = 0;
        char prev = '\u0000';

        for (int i = index; i < page.length(); ++i) {
            char ch = page.charAt(i);
            if (state == 0) {
                if (ch != ' ') {
                    headerStart = i;
                    state = 1;
                }
            } else if (state == 1) {
                if (ch == ':') {
                    key = page.substring(headerStart, i);
                    headerStart = -1;
                    state = 2;
                }
            } else if (state == 2) {
                if (ch == '\r') {
                    map.put(key, "");
                    state = 4;
                } else if (ch != ' ') {
                    headerStart = i;
                    state = 3;
                }
            } else if (state == 3) {
                if (ch == '\r') {
                    map.put(key, page.substring(headerStart, i));
                    state = 4;
                }
            } else if (state == 4 && ch == '\n' && prev == '\r') {
                state = 0;
                headerStart = -1;
            }

            prev = ch;
        }

    }

    public static void checkSecurity(Description d) throws TTransportException {
        if (SecurityUtils.contains(d.getSecurity(), Security.EXTERNAL_ENCRYPTION)) {
            throw new TTransportException("Cannot allow service requiring encryption over unsecure port.  Service:" + d.getSid());
        }
    }

    public static WPTException errorFor(int code) {
        int errCode;
        String errStr;
        if (code == 400) {
            errCode = 650;
            errStr = "Sever unable to parse connection request";
        } else if (code == 404) {
            errCode = 1003;
            errStr = "Remote service can't be found or started.";
        } else if (code == 500) {
            errCode = 1004;
            errStr = "Remote service internal error";
        } else if (code == 501) {
            errCode = 605;
            errStr = "Server unable to use specified connection protocols";
        } else if (code == 503) {
            errCode = 1002;
            errStr = "Server busy. Doesn't accept new connections";
        } else if (code == 504) {
            errCode = 1001;
            errStr = "WP Core busy. Doesn't accept new connections";
        } else if (code == 401) {
            errCode = 1005;
            errStr = "Remote device authentication error";
        } else if (code == 505) {
            errCode = 1008;
            errStr = "Caller device can't be found on remote device";
        } else if (code != 506 && code != 507) {
            errCode = -1;
            errStr = "Unknown error returned from server";
        } else {
            errCode = 1013;
            errStr = "Failed to get direct application connection";
        }

        return new WPTException(errCode, errStr);
    }

    public final void writeConnectHeaders() throws TException {
        this.requestBuilder = new StringBuilder();
        this.requestBuilder.append("POST /cymeren ");
        this.requestBuilder.append("HTTP/1.0");
        this.requestBuilder.append("\r\n");
        StringBuilder b = this.requestBuilder;
        appendHeader("x-amzn-dev-uuid", this.localDevice.getUuid(), b);
        appendHeader("x-amzn-dev-name", this.localDevice.getFriendlyName(), b);
        appendHeader("x-amzn-dev-type", String.valueOf(this.localDevice.getDeviceType()), b);
        appendHeader("x-amzn-dev-version", String.valueOf(this.localDevice.getExtProtocolVersion()), b);
        appendHeader("x-amzn-cli-app-id", this.appId, b);
        appendHeader("x-amzn-svc-uuid", this.description.getSid(), b);
        appendHeader("x-amzn-svc-version", Short.toString(this.description.getVersion()), b);
        if (this.protocolName != null && !"bp".equals(this.protocolName)) {
            appendHeader("x-amzn-protocol", this.protocolName, b);
        }

        if (!StringUtil.isEmpty(this.localPubKey) && !StringUtil.isEmpty(this.remotePubKey)) {
            appendHeader("x-amzn-loc-pub-key", this.localPubKey, b);
            appendHeader("x-amzn-rem-pub-key", this.remotePubKey, b);
        }

        if (this.channel != null) {
            appendHeader("x-amzn-channel", this.channel, b);
        }

        if (this.assocTransId != null) {
            appendHeader("x-amzn-assoc-trans-id", this.assocTransId, b);
        }

        appendHeader("x-amzn-connection-id", this.connectionId, b);
        appendHeader("x-amzn-connection-version", String.valueOf(this.connectionVersion), b);
        appendHeader("x-amzn-connection-metadata", this.connectionMetadata, b);
        appendHeader("x-amzn-svc-hash", this.svcHash, b);
        appendHeader("x-amzn-account-hint", this.accountHint, b);
        appendHeader("x-amzn-amzn-dev-type", this.amznDevType, b);
        Boolean isDirectAppConn = true;
        if (this.directAppConn) {
            appendHeader("x-amzn-app-conn", isDirectAppConn.toString(), b);
        }

        if (this.serverReadTimeout != -1) {
            appendHeader("x-amzn-ser-read-timeout", Integer.toString(this.serverReadTimeout), b);
        }

        Logger2.info("TCymeRenTransport", "Initiating connection to Service: " + this.description.getSid() + " Connection Id: " + this.connectionId + " Channel: " + this.channel + " on Device: " + (this.remoteDevice == null ? "null" : this.remoteDevice.getUuid()), null);
        b.append("\r\n");
        checkSecurity(this.description);
        HttpRequestIo httpIo;
        if (!(this.delegate instanceof CymeRenTransport)) {
            httpIo = new HttpRequestIo(this.delegate);
            String request = b.toString();
            httpIo.write(request);
            this.delegate.flush();
            Logger2.debug("TCymeRenTransport", "headers written", null);
        } else {
            throw new TException("Must use base layer transport for reading and writing connection headers");
        }
    }

    public final synchronized boolean sendAccept() throws TTransportException {
        if (this.pendingAccept) {
            this.pendingAccept = false;
            if (!this.isClient) {
                if (this.responseCode == -1) {
                    this.responseCode = 200;
                }

                StringBuilder buffer = new StringBuilder(256);
                buffer.append("HTTP/");
                buffer.append("1.0");
                buffer.append(' ');
                buffer.append(this.responseCode);
                buffer.append(' ');
                buffer.append(this.responseCode == 200 ? "OK" : "Fail");
                buffer.append('\r');
                buffer.append('\n');
                if (this.responseHeaders != null && this.responseHeaders.size() != 0) {
                    Set entrySet = this.responseHeaders.entrySet();
                    Iterator iterator = entrySet.iterator();

                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        buffer.append((String) entry.getKey());
                        buffer.append(':');
                        buffer.append((String) entry.getValue());
                        buffer.append('\r');
                        buffer.append('\n');
                    }
                }

                buffer.append('\r');
                buffer.append('\n');

                try {
                    HttpResponseIo httpIo;
                    if (!(this.delegate instanceof CymeRenTransport)) {
                        httpIo = new HttpResponseIo(this.delegate);
                        httpIo.write(buffer.toString());
                        this.delegate.flush();
                    } else {
                        throw new TException("Must use base layer transport for reading and writing response headers");
                    }
                } catch (TTransportException e) {
                    if (e.getType() != 0 && e.getType() != 1) {
                        throw e;
                    }

                    Logger2.debug("TCymeRenTransport", "Unable to write accept message back to client. This is a normal condition if client sent a one-way communication and dropped the connection.", null);
                    this.pendingAccept = true;
                    return false;
                } catch (TException e) {
                    throw new TTransportException(e);
                }
            }
        }

        return true;
    }

    public final Device assembleDevice() {
        if (this.assembledDevice == null) {
            Device oldDevice = this.localDevice;
            if (oldDevice.getUuid() == null) {
                throw new IllegalStateException("Cannot assemble device with a null UUID");
            }

            this.assembledDevice = new Device();
            this.assembledDevice.setUuid(oldDevice.getUuid());
            this.assembledDevice.setAccountHint(this.accountHint);
            this.assembledDevice.setFriendlyName(oldDevice.getFriendlyName());
            this.assembledDevice.setExtProtocolVersion(oldDevice.getExtProtocolVersion());
            if (StringUtil.isEmpty(this.svcHash)) {
                Logger2.debug("TCymeRenTransport", "Connection from an older device. Cannot assemble device from header", null);
            } else {
                ChannelFactory factory = m_2.g().d(this.channel);
                if (factory != null) {
                    Route route = factory.resolveRoute(this.delegate, this.connectionMetadata);
                    HashMap<String, Route> routeMap = new HashMap<>();
                    if (route != null) {
                        routeMap.put(this.channel, route);
                    }

                    this.assembledDevice.setRoutes(routeMap);
                }

                this.assembledDevice.setDeviceType(oldDevice.getDeviceType());
                DeviceRouteUtil.setDeviceType(this.amznDevType, this.assembledDevice);
            }
        }

        return this.assembledDevice;
    }

    public final void openConnection() throws TTransportException {
        if (!this.delegate.isOpen()) {
            this.delegate.open();
        }

        if (!this.opened.get()) {
            if (this.isClient) {
                try {
                    this.writeConnectHeaders();
                } catch (WPTException e) {
                    throw e;
                } catch (TException e) {
                    Logger2.error("TCymeRenTransport", "Open Failure", e);
                    throw new TTransportException(e);
                }
            } else {
                try {
                    this.readConnectHeaders();
                } catch (WPTException e) {
                    throw e;
                } catch (TException e) {
                    Logger2.warn("TCymeRenTransport", "Server open error", e);
                    throw new TTransportException(e);
                }
            }

            this.opened.set(true);
            if (this.isClient) {
                this.readResponseHeaders();
                if (this.associatedTransport != null) {
                    this.associatedTransport.open();
                }
            }

        }
    }

    @Override
    public final String g() {
        return super.g();
    }

    @Override
    public final void close() {
        if (this.isOpen()) {
            try {
                this.flush();
            } catch (TTransportException e) {
                Logger2.warn("TCymeRenTransport", "Exception when flushing", e);
            } finally {
                if (this.associatedTransport != null) {
                    this.associatedTransport.close();
                }

                this.delegate.close();
            }

            Logger2.info("TCymeRenTransport", "Closing connection for Service: " + this.description.getSid() + " on Device " + (this.remoteDevice == null ? "null" : this.remoteDevice.getUuid()) + " isClient: " + this.isClient + " Connection Id: " + this.connectionId + " Channel: " + this.channel, null);
        }
    }

    @Override
    public final void flush() throws TTransportException {
        if (this.sendAccept()) {
            this.flushWriteBuffer();
            if (this.delegate.isOpen()) {
                try {
                    this.delegate.flush();
                } catch (Exception e) {
                    throw new TTransportException(e);
                }
            }

        }
    }

    @Override
    public final boolean isOpen() {
        return this.opened.get() && this.delegate.isOpen();
    }

    @Override
    public final void open() throws TTransportException {
        this.openConnection();
    }

    @Override
    public final int read(byte[] outputBuffer, int off, int len) throws TTransportException {
        this.readResponseHeaders();
        return this.delegate.read(outputBuffer, off, len);
    }

    @Override
    public final int l(int len, byte[] buffer) throws TTransportException {
        this.readResponseHeaders();
        return super.l(len, buffer);
    }

    @Override
    public final void write(byte[] srcBuf, int off, int len) throws TTransportException {
        if (!this.isOpen()) {
            Logger2.info("TCymeRenTransport", "Transport not open, and writing", null);
        }

        if (this.sendAccept()) {
            synchronized (this.writeLock) {
                if (len > 1470) {
                    this.flushWriteBuffer();
                    this.delegate.write(srcBuf, off, len);
                } else {
                    if (this.writeBufferSize + len > 1470) {
                        this.flushWriteBuffer();
                    }

                    System.arraycopy(srcBuf, off, this.writeBuffer, this.writeBufferSize, len);
                    this.writeBufferSize += len;
                }

            }
        }
    }

    public final void flushWriteBuffer() throws TTransportException {
        synchronized (this.writeLock) {
            if (this.writeBufferSize > 0) {
                this.delegate.write(this.writeBuffer, 0, this.writeBufferSize);
                this.writeBuffer = new byte[1470];
                this.writeBufferSize = 0;
            }

        }
    }

    public final void readConnectHeaders() throws TTransportException {
        HashMap headers = new HashMap(10);

        String headerBlock;
        try {
            HttpRequestIo httpIo;
            if (!(this.delegate instanceof CymeRenTransport)) {
                httpIo = new HttpRequestIo(this.delegate);
                headerBlock = httpIo.readHeaderBlock();
                this.needsResponseHeaders = false;
            } else {
                throw new TException("Must use base layer transport for reading and writing connection headers");
            }
        } catch (TWPProtocolException e) {
            this.responseCode = 400;
            this.sendAccept();
            throw new TTransportException(e);
        } catch (TTransportException e) {
            if (e.getType() == 5) {
                throw new WPTException(699, "Remote side has terminated connection prematurely");
            }

            throw new TTransportException(e);
        } catch (TException e) {
            throw new TTransportException(e);
        }

        int httpOffset = headerBlock.indexOf("POST /cymeren ");
        if (httpOffset != -1) {
            httpOffset += "POST /cymeren ".length();
            if (httpOffset != -1) {
                int index = headerBlock.indexOf("\r\n", httpOffset);
                if (index == -1) {
                    throw new WPTException(604, "Invalid header format.");
                }

                parseHeaders(headers, index + 2, headerBlock);
                this.connectionId = (String) headers.get("x-amzn-connection-id");
                Logger2.info("TCymeRenTransport", String.format("Incoming connection from Device: %s to Service: %s  Connection Id: %s Channel: %s", new Object[]{headers.get("x-amzn-dev-uuid"), headers.get("x-amzn-svc-uuid"), this.connectionId, headers.get("x-amzn-channel")}), null);

                try {
                    this.headerErrors = this.validateHeaders(headers);
                } catch (Exception e) {
                    Logger2.error("TCymeRenTransport", "Exception validating headers:", e);
                    this.responseCode = 401;
                    this.sendAccept();
                    throw e;
                }

                String sid = (String) headers.get("x-amzn-svc-uuid");
                String deviceName = (String) headers.get("x-amzn-dev-name");
                String deviceUuid = (String) headers.get("x-amzn-dev-uuid");
                String deviceTypeStr = (String) headers.get("x-amzn-dev-type");
                String deviceVersion = (String) headers.get("x-amzn-dev-version");
                this.appId = (String) headers.get("x-amzn-cli-app-id");
                String remoteChannel = (String) headers.get("x-amzn-channel");
                String localPubKey = (String) headers.get("x-amzn-loc-pub-key");
                String remotePubKey = (String) headers.get("x-amzn-rem-pub-key");
                String protocol = (String) headers.get("x-amzn-protocol");
                String assocTrans = (String) headers.get("x-amzn-assoc-trans-id");
                this.svcHash = (String) headers.get("x-amzn-svc-hash");
                this.connectionMetadata = (String) headers.get("x-amzn-connection-metadata");
                this.accountHint = (String) headers.get("x-amzn-account-hint");
                this.amznDevType = (String) headers.get("x-amzn-amzn-dev-type");
                String appConn = (String) headers.get("x-amzn-app-conn");
                String connectionVersionStr = (String) headers.get("x-amzn-connection-version");
                String serverReadTimeoutStr = (String) headers.get("x-amzn-ser-read-timeout");
                if (connectionVersionStr != null) {
                    try {
                        this.connectionVersion = Integer.valueOf(connectionVersionStr);
                    } catch (NumberFormatException e) {
                        Logger2.warn("TCymeRenTransport", "Could not parse Connection Info Version. Info from this connection will not be used :" + e.getMessage(), null);
                        this.svcHash = null;
                        this.connectionMetadata = null;
                        this.accountHint = null;
                        this.amznDevType = null;
                    }
                }

                if (serverReadTimeoutStr != null) {
                    try {
                        int serverReadTimeoutInt = Integer.valueOf(serverReadTimeoutStr);
                        if (!this.isClient && serverReadTimeoutInt != -1 && this.delegate instanceof TSocket) {
                            Logger2.info("TCymeRenTransport", "Setting the read timeout on server: " + serverReadTimeoutInt, null);
                            TSocket socket = (TSocket) this.delegate;
                            socket.setTimeout(serverReadTimeoutInt);
                            try {
                                socket.getSocket().setSoTimeout(serverReadTimeoutInt);
                            } catch (SocketException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (NumberFormatException e) {
                        Logger2.error("TCymeRenTransport", "Ignoring invalid serverReadTimeoutStr=" + serverReadTimeoutStr, null);
                    }
                }

                if (sid == null || deviceName == null || deviceUuid == null || deviceTypeStr == null) {
                    this.responseCode = 400;
                    this.sendAccept();
                    throw new WPTException(650, "Bad request for " + "Connection Id: " + this.connectionId);
                }

                Logger2.info("TCymeRenTransport", "Connection accepted for: sid: " + sid + " UUID: " + deviceUuid + " APPID: " + this.appId + " Device Type: " + deviceTypeStr + " Connection Id: " + this.connectionId + " Channel: " + remoteChannel, null);

                try {
                    verifyService(sid);
                } catch (Exception e) {
                    this.responseCode = 401;
                    this.sendAccept();
                    throw e;
                }

                this.responseCode = 200;
                this.description.setSid(sid);
                this.localDevice.setUuid(deviceUuid);
                this.localDevice.setFriendlyName(deviceName);
                try {
                    this.localDevice.setDeviceType(Integer.parseInt(deviceTypeStr));
                    if (deviceVersion != null) {
                        this.localDevice.setExtProtocolVersion(Integer.parseInt(deviceVersion));
                    }
                } catch (NumberFormatException e) {
                    this.responseCode = 400;
                    this.sendAccept();
                    throw new WPTException(650, "Bad request for " + "Connection Id: " + this.connectionId);
                }

                this.assocTransId = assocTrans;
                if (assocTrans != null) {
                    ChannelFactory factory = m_2.g().d(assocTrans);
                    if (factory == null) {
                        throw new TTransportException("Could not find factory for channel :" + assocTrans);
                    }

                    TTransport transport = factory.createTransport((new ConnectionInfoBuilder()).connectTimeout(0).readTimeout(0).build());
                    if (transport == null) {
                        throw new TTransportException("Could not create transport for channel :" + assocTrans);
                    }

                    transport.open();
                    String connectionInfo;
                    try {
                        connectionInfo = factory.getConnectionInfo(transport);
                    } catch (RuntimeException e) {
                        transport.close();
                        throw e;
                    }
                    if (connectionInfo == null) {
                        transport.close();
                        throw new TTransportException("Could not create connection info for channel :" + assocTrans);
                    }

                    AssociatedTransport associated = new AssociatedTransport(transport, assocTrans, connectionInfo);
                    this.associatedTransport = associated.transport;
                    Logger2.info("TCymeRenTransport", "Associated transport requested :" + assocTrans + ". Associated transport :" + this.associatedTransport + ": string :" + associated.port, null);
                    if (!StringUtil.isEmpty(associated.port)) {
                        if (this.responseHeaders == null) {
                            this.responseHeaders = new HashMap(1);
                        }

                        this.responseHeaders.put("x-amzn-assoc-trans-port", associated.port);
                    }
                }

                if (protocol != null) {
                    this.protocolName = protocol;
                    this.protocol = CymeRenUtil.createProtocol(this, protocol);
                    if (this.protocol == null) {
                        this.responseCode = 501;
                        this.sendAccept();
                        throw new WPTException(605, "Unsupported Protocol: " + this.protocolName);
                    }
                }

                if (this.channelAllowed) {
                    if (!StringUtil.isEmpty(remoteChannel)) {
                        this.channel = remoteChannel;
                    }

                    if (!StringUtil.isEmpty(localPubKey) && !StringUtil.isEmpty(remotePubKey)) {
                        this.localPubKey = localPubKey;
                        this.remotePubKey = remotePubKey;
                    }
                }

                if (appConn != null) {
                    this.directAppConn = Boolean.parseBoolean(appConn);
                }

                return;
            }
        }

        this.responseCode = 400;
        this.sendAccept();
        throw new WPTException(650, "Bad request for " + "Connection Id: " + this.connectionId);
    }

    public final void readResponseHeaders() throws TTransportException {
        if (!this.isOpen()) {
            throw new TTransportException(1);
        } else {
            if (this.needsResponseHeaders) {
                this.needsResponseHeaders = false;
                if (!this.isClient) {
                    return;
                }

                this.responseHeaders = new HashMap();

                String response;
                try {
                    HttpResponseIo httpIo;
                    if (!(this.delegate instanceof CymeRenTransport)) {
                        httpIo = new HttpResponseIo(this.delegate);
                        response = httpIo.readHeaderBlock();
                    } else {
                        throw new TException("Must use base layer transport for reading and writing response headers");
                    }
                } catch (TWPProtocolException e) {
                    Logger2.warn("TCymeRenTransport", "Failed reading response header in HTTP. First byte: " + (int) e.firstByte, null);
                    throw new TTransportException(e);
                } catch (WPTException e) {
                    throw e;
                } catch (TTransportException e) {
                    throw e;
                } catch (TException e) {
                    throw new TTransportException(e);
                }

                int code = 400;
                if (response.startsWith("HTTP/")) {
                    int spaceOffset = response.indexOf(32, 5);
                    if (spaceOffset != -1) {
                        int startRescodeOffset = spaceOffset + 1;
                        boolean parseFailed = false;

                        for (int endResCodoffset = startRescodeOffset; endResCodoffset < response.length(); ++endResCodoffset) {
                            char ch = response.charAt(endResCodoffset);
                            if (ch == 32 || ch == 13 || ch == 10) {
                                try {
                                    int parsedCode = Integer.parseInt(response.substring(startRescodeOffset, endResCodoffset));
                                    if (parsedCode != -1) {
                                        code = parsedCode;
                                    } else {
                                        Logger2.warn("TCymeRenTransport", "Invalid response code in response header.", null);
                                    }
                                } catch (NumberFormatException e) {
                                    Logger2.warn("TCymeRenTransport", "Failed to parse int!! :" + response.substring(startRescodeOffset, endResCodoffset), null);
                                    parseFailed = true;
                                }
                                break;
                            }
                        }

                        // An unparsable status code leaves the headers unread.
                        if (!parseFailed) {
                            int index = response.indexOf("\r\n", spaceOffset);
                            if (index == -1) {
                                throw new WPTException(604, "Invalid header format.");
                            }

                            parseHeaders(this.responseHeaders, index + 2, response);
                        }
                    }
                }

                this.responseCode = code;
                Logger2.debug("TCymeRenTransport", "First read of Client. Resp=" + this.responseCode + ", remote?" + (this.delegate instanceof TSocket), null);
                if (this.responseCode != 200) {
                    throw errorFor(this.responseCode);
                }

                if (this.assocTransId != null) {
                    String portInfo = (String) this.responseHeaders.get("x-amzn-assoc-trans-port");
                    if (!StringUtil.isEmpty(portInfo)) {
                        String transId = this.assocTransId;
                        ChannelFactory factory = m_2.g().d(transId);
                        if (factory == null) {
                            throw new TTransportException("Could not find factory for channel :" + transId);
                        }

                        Route route = factory.getRoute(portInfo);
                        Logger2.debug("TTransportManager", "Route obtained from channel :" + transId + " is :" + route, null);
                        TTransport transport = factory.createTransport((new ConnectionInfoBuilder()).connInfo(route).connectTimeout(0).readTimeout(0).build());
                        if (transport == null) {
                            throw new TTransportException("Could not create transport for channel :" + transId);
                        }

                        this.associatedTransport = transport;
                        Logger2.info("TCymeRenTransport", "Response associated transport info :" + portInfo + ". Associated transport :" + this.associatedTransport, null);
                    }
                }

                if (this.directAppConn) {
                    String appConnInfo = (String) this.responseHeaders.get("x-amzn-app-conn-info");
                    if (!StringUtil.isEmpty(appConnInfo)) {
                        this.directAppConnInfo = appConnInfo;
                        Logger2.info("TCymeRenTransport", "Response got for the direct application connection: " + this.directAppConnInfo, null);
                    }
                }
            }

        }
    }

    public final int validateHeaders(HashMap map) throws WPTException {
        String uuid = (String) map.get("x-amzn-svc-uuid");
        if (uuid == null) {
            throw new WPTException(602, "Invalid ServiceID in header");
        } else if (((String) map.get("x-amzn-dev-uuid")) == null) {
            throw new WPTException(603, "Invalid Device UUID in header");
        } else {
            if (map.containsKey("x-amzn-svc-version")) {
                try {
                    Short.valueOf((String) map.get("x-amzn-svc-version"));
                } catch (NumberFormatException e) {
                    throw new WPTException(601, "Invalid version in header");
                }
            }

            String channelHdr = (String) map.get("x-amzn-channel");
            if (!StringUtil.isEmpty(channelHdr) && this.channelAllowed) {
                this.channel = channelHdr;
            }

            Logger2.debug("TCymeRenTransport", "validateHeaders channel:" + this.channel + ";delegate:" + this.delegate, null);
            if (m_2.g().i(ExternalTransportType.class)) {
                // The registered service cannot be used as the expected type.
                m_2.g().e(ExternalTransportType.class).getClass();
                throw new ClassCastException();
            }

            return 0;
        }
    }
}
