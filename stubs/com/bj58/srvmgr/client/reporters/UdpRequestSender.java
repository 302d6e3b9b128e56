package com.bj58.srvmgr.client.reporters;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the statistics client's UDP reporters: each sends text datagrams to the host:port
 * of its own system property, loopback by default.
 */
public class UdpRequestSender {

    public static final UdpRequestSender fluxControlData =
            new UdpRequestSender("srvmgr.fluxcontrol.address", "127.0.0.1:9011");

    public static final UdpRequestSender fluxDataAndServiceFunctionSender =
            new UdpRequestSender("srvmgr.flux.address", "127.0.0.1:9010");

    private final InetSocketAddress address;

    private UdpRequestSender(String property, String defaultAddress) {
        String[] hostPort = System.getProperty(property, defaultAddress).split(":");
        address = new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1]));
    }

    public void send(String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(data, data.length, address));
        }
    }
}
