/*
 * Stand-in for Amazon WhisperLink (not served): what a WhisperLink server hosts and how: its processors,
 * name, minimum thread count and the transport and protocol factories of its connections. g_2 is
 * the same type under its short name.
 */
package com.amazon.whisperlink.services;

import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.transport.TTransportFactory;

public class ServerConfig {
    public final List<WPProcessor> processors;
    public String name;
    public int minThreads;
    public TTransportFactory inputTransportFactory = new TTransportFactory();
    public TTransportFactory outputTransportFactory = new TTransportFactory();
    public TProtocolFactory inputProtocolFactory = new TBinaryProtocol.Factory();
    public TProtocolFactory outputProtocolFactory = new TBinaryProtocol.Factory();

    public ServerConfig(List<? extends WPProcessor> processors) {
        this.processors = new java.util.ArrayList<>(processors);
    }
}
