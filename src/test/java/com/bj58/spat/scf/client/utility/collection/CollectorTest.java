/*
 * Checks that calls of a mapped caller key reach the statistics port as one summed datagram. It
 * then checks that nothing more is sent once the key map is replaced by one without that key.
 * Binding the fixed port fails if another process holds it.
 */
package com.bj58.spat.scf.client.utility.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bj58.spat.scf.client.utility.keyload.ScfKeyLoad;
import com.bj58.spat.scf.protocol.exception.TimeoutException;
import org.junit.Test;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Surefire points the flux sender at 127.0.0.1:19010 and reports every 500 ms.
 */
public class CollectorTest {

    @Test
    public void reportsCountsOfCollectedKeysOnly() throws Exception {
        try (DatagramSocket server = new DatagramSocket(19010, InetAddress.getLoopbackAddress())) {
            // Bounds each receive so that the last wait, which expects nothing, ends with
            // SocketTimeoutException.
            server.setSoTimeout(3000);
            Collector.addCollectorKeys(Collections.singletonMap(ScfKeyLoad.getInstance().getContext(), 7L));
            RequestStatusCollector collector = RequestStatusCollector.getInstance();
            collector.requestSuccess("demo", "get", 5);
            collector.requestException("demo", "get", new TimeoutException("late"), 20);
            collector.requestException("demo", "get", new IllegalStateException("down"), 10);
            // Three calls, one exception and one timeout from the two failures, and cost 5 + 20 +
            // 10 = 35.
            assertEquals("7 demo get 3 1 1 35", receive(server));

            // This replaces rather than adds, so the caller key loses its id and the next success
            // is dropped.
            Collector.replaceAllCollectorKeys(Collections.singletonMap("other-key", 8L));
            collector.requestSuccess("demo", "get", 5);
            assertThrows(SocketTimeoutException.class, () -> receive(server));
        }
    }

    private static String receive(DatagramSocket server) throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[512], 512);
        server.receive(packet);
        return new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
    }
}
