/*
 * Drives the library once, end to end. It loads the caller key, records three calls and waits for
 * the statistics datagram, then builds a send frame for each protocol version inside one open
 * trace span. Last, it checks the head and tail tags of a hand-built buffer. The statistics
 * properties are set at the very start, before any collector call, so the report goes to the
 * socket opened here about once a second.
 */
package com.bj58.spat.scf.client.example;

import com.bj58.spat.scf.client.configuration.ProtocolProfile;
import com.bj58.spat.scf.client.configuration.ServiceConfig;
import com.bj58.spat.scf.client.loadbalance.Server;
import com.bj58.spat.scf.client.utility.collection.Collector;
import com.bj58.spat.scf.client.utility.collection.RequestStatusCollector;
import com.bj58.spat.scf.client.utility.helper.ProtocolHelper;
import com.bj58.spat.scf.client.utility.helper.TiresiasClientHelper;
import com.bj58.spat.scf.client.utility.keyload.ScfKeyLoad;
import com.bj58.spat.scf.protocol.exception.TimeoutException;
import com.bj58.spat.scf.protocol.sdp.RequestProtocol;
import com.bj58.spat.scf.protocol.sfp.enumeration.ProtocolType;
import com.bj58.spat.scf.protocol.sfp.enumeration.SerializeType;
import com.bj58.spat.scf.protocol.sfp.v1.Protocol;
import com.bj58.spat.scf.protocol.utility.ProtocolConst;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Runs each job of the library once. It plays the statistics server on a loopback UDP socket.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        // Port 0 takes any free loopback port, which srvmgr.flux.address then names.
        DatagramSocket statistics = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        System.setProperty("srvmgr.flux.address", "127.0.0.1:" + statistics.getLocalPort());
        System.setProperty("srvmgr.report.interval", "1000");

        String key = ScfKeyLoad.getInstance().getContext();
        System.out.println("caller key: " + key);

        // Key id 1 becomes the report's first field.
        Collector.addCollectorKeys(Collections.singletonMap(key, 1L));
        RequestStatusCollector collector = RequestStatusCollector.getInstance();
        // Within one interval the datagram should read 1 demo hello 3 1 1 3020: three calls, one
        // exception, one timeout, and cost 12 + 3000 + 8.
        collector.requestSuccess("demo", "hello", 12);
        collector.requestException("demo", "hello", new TimeoutException("late"), 3000);
        collector.requestException("demo", "hello", new IllegalStateException("down"), 8);
        DatagramPacket packet = new DatagramPacket(new byte[512], 512);
        // No timeout is set on this socket, so this blocks until a report arrives.
        statistics.receive(packet);
        System.out.println("report (key id, service, function, calls, exceptions, timeouts, cost): "
                + new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));

        TiresiasClientHelper tracing = TiresiasClientHelper.getInstance();
        // A loopback connect gives setEndPoint a channel with real local and remote addresses; the
        // listener never accepts or reads.
        ServerSocketChannel listener = ServerSocketChannel.open().bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        SocketChannel channel = SocketChannel.open(listener.getLocalAddress());
        // The span must be open while the frames are built so that the V2 frame gets trace data.
        tracing.clientNewSpanStart("demo-cluster");
        tracing.setSpanName("hello(String)");
        tracing.setEndPoint(channel);
        for (ProtocolType type : ProtocolType.values()) {
            ServiceConfig config = new ServiceConfig(7, new ProtocolProfile(type, SerializeType.JSON));
            Protocol frame = ProtocolHelper.getInstance().getSendProtocol(new RequestProtocol(), config, 1, new Server());
            System.out.println("frame: version " + frame.getVersion() + ", service id " + frame.getServiceID()
                    + ", key " + frame.getKey() + ", trace data " + frame.getTiresiasData());
        }
        tracing.clientSpanEnd();
        channel.close();
        listener.close();

        ByteBuffer buf = ByteBuffer.allocate(32);
        buf.put(ProtocolConst.P_START_TAG).put("body".getBytes(StandardCharsets.UTF_8)).put(ProtocolConst.P_END_TAG);
        // The puts leave position at 4 + 4 + 4 = 12, so the tail tag starts at 8 and both checks
        // print true.
        int tail = buf.position() - ProtocolConst.P_END_TAG.length;
        System.out.println("head delimiter at 0: " + ProtocolHelper.checkHeadDelimiter(buf.array(), 0)
                + ", tail delimiter at " + tail + ": " + ProtocolHelper.checkTailDelimiter(buf.array(), tail));
    }
}
