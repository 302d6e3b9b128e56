/*
 * Checks that ProtocolHelper builds a frame of the configured version unless the Server names its
 * own. It also checks that the delimiter checks match the head and tail tags at a given offset.
 */
package com.bj58.spat.scf.client.utility.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bj58.spat.scf.client.configuration.ProtocolProfile;
import com.bj58.spat.scf.client.configuration.ServiceConfig;
import com.bj58.spat.scf.client.loadbalance.Server;
import com.bj58.spat.scf.protocol.sdp.RequestProtocol;
import com.bj58.spat.scf.protocol.sfp.enumeration.ProtocolType;
import com.bj58.spat.scf.protocol.sfp.enumeration.SerializeType;
import com.bj58.spat.scf.protocol.sfp.v1.Protocol;
import com.bj58.spat.scf.protocol.utility.ProtocolConst;
import org.junit.Test;

public class ProtocolHelperTest {

    private final ProtocolHelper helper = ProtocolHelper.getInstance();

    private Protocol send(ProtocolType configType, Server server) {
        ServiceConfig config = new ServiceConfig(300, new ProtocolProfile(configType, SerializeType.JSON));
        return helper.getSendProtocol(new RequestProtocol(), config, 1, server);
    }

    @Test
    public void buildsFrameOfConfiguredVersionUnlessServerSetsOne() {
        Protocol v1 = send(ProtocolType.V1, new Server());
        assertEquals(1, v1.getVersion());
        // Service id 300 does not fit a byte, so the frame holds 300 - 256 = 44.
        assertEquals(44, v1.getServiceID());
        assertEquals("test-caller-key", v1.getKey());

        // A span is opened only around the V2 build, which needs one for non-empty trace data, and
        // is closed at once so it does not outlive the test.
        TiresiasClientHelper.getInstance().clientNewSpanStart("demo");
        Protocol v2 = send(ProtocolType.V2, new Server());
        TiresiasClientHelper.getInstance().clientSpanEnd();
        assertEquals(2, v2.getVersion());
        assertFalse(v2.getTiresiasData().isEmpty());

        Server server = new Server();
        server.setProtocolType(ProtocolType.V1);
        // The config says V2 but the Server says V1, and the frame comes out as version 1.
        assertEquals(1, send(ProtocolType.V2, server).getVersion());

        assertEquals("v1", helper.getProtocolType(null, "v1"));
        assertEquals("v2", helper.getProtocolType(ProtocolType.V2, "v1"));
    }

    @Test
    public void checksDelimitersAtOffset() throws Exception {
        // Head tag at 1 to 4, one body byte at 5, tail tag at 6 to 9.
        byte[] buf = {0, 2, 'S', 'F', 'P', 9, 'S', 'F', 'P', 3};
        assertTrue(ProtocolHelper.checkHeadDelimiter(buf, 1));
        assertTrue(ProtocolHelper.checkTailDelimiter(buf, 6));
        buf[9] = 4;
        assertFalse(ProtocolHelper.checkTailDelimiter(buf, 6));
        // Byte 0 is 0, not the tag's leading 2.
        assertFalse(ProtocolHelper.checkHeadDelimiter(buf, 0));
    }
}
