/*
 * Builds the request frame sent to a server and checks the delimiter bytes of received frames.
 * getSendProtocol chooses the frame version. The service config's protocol number gives "v1" for 1
 * and "v2" otherwise, and a protocol type set on the server overrides that choice. createProtocol
 * then builds the frame for that version: a v2 frame also carries the current trace data, and
 * every frame gets this client's key when one is loaded. The delimiter checks compare bytes at an
 * offset with fixed start and end tags.
 */
package com.bj58.spat.scf.client.utility.helper;

import com.bj58.spat.scf.client.configuration.ServiceConfig;
import com.bj58.spat.scf.client.loadbalance.Server;
import com.bj58.spat.scf.client.proxy.builder.TiresiasData;
import com.bj58.spat.scf.client.utility.keyload.ScfKeyLoad;
import com.bj58.spat.scf.client.utility.logger.ILog;
import com.bj58.spat.scf.client.utility.logger.LogFactory;
import com.bj58.spat.scf.protocol.sdp.RequestProtocol;
import com.bj58.spat.scf.protocol.sfp.enumeration.CompressType;
import com.bj58.spat.scf.protocol.sfp.enumeration.PlatformType;
import com.bj58.spat.scf.protocol.sfp.enumeration.ProtocolType;
import com.bj58.spat.scf.protocol.sfp.enumeration.SDPType;
import com.bj58.spat.scf.protocol.sfp.v1.Protocol;
import com.bj58.spat.scf.protocol.utility.ProtocolConst;

public class ProtocolHelper {
    private static final ILog logger = LogFactory
            .getLogger(ProtocolHelper.class);

    static class ProtocolHelperHolder {
        public static ProtocolHelper instance = new ProtocolHelper();
    }

    private ProtocolHelper() {
    }

    public static ProtocolHelper getInstance() {
        return ProtocolHelperHolder.instance;
    }

    /**
     * For example, a config number of 2 with no server type gives "v2" and a V2 frame, and a
     * server type of V1 gives "V1" whatever the config says.
     */
    public Protocol getSendProtocol(RequestProtocol requestProtocol,
                                    ServiceConfig config, int sessionId, Server server) {
        Protocol sendP = null;
        // Trace data is fetched for every request, although only a v2 frame uses it; it is empty
        // when the trace module did not start.
        TiresiasData tData = TiresiasClientHelper.getInstance()
                .getTiresiasData();
        String protocolType = "v1";
        if (config.getProtocol().getProtocolType().getNum() != 1) {
            protocolType = "v2";
        }
        if (server.getProtocolType() != null) {
            protocolType = server.getProtocolType().name();
        }
        // The check ignores case, because the server override is an enum name such as "V2" while
        // the config path yields "v2". Any value other than V2 falls back to V1.
        if (protocolType.equalsIgnoreCase(ProtocolType.V2.name())) {
            sendP = createProtocol(requestProtocol, config, sessionId,
                    protocolType, tData);

        } else {
            protocolType = ProtocolType.V1.name();
            sendP = createProtocol(requestProtocol, config, sessionId,
                    protocolType, tData);
        }

        return sendP;

    }

    /**
     * Maps a protocol type to "v1" or "v2" and returns the caller's fallback only when the type is
     * null; numbers other than 1 and 2 map to "v1".
     */
    public String getProtocolType(ProtocolType pt, String type) {
        if (null == pt) {
            return type;
        }
        if (pt.getNum() == 1) {
            return "v1";
        }
        if (pt.getNum() == 2) {
            return "v2";
        }
        return "v1";
    }

    public Protocol createProtocol(RequestProtocol requestProtocol, ServiceConfig config, int sessionId, String protocolType, TiresiasData tData) {
        Protocol sendP = null;
        if (protocolType.equalsIgnoreCase(ProtocolType.V1.name())) {
            sendP = new Protocol(sessionId,
                    (byte) (config.getServiceid()), SDPType.Request,
                    CompressType.UnCompress, config.getProtocol()
                    .getSerializerType(), PlatformType.Java,
                    requestProtocol);
            sendP.setVersion((byte) 1);
            logger.debug("send protocol version is " + protocolType);
        } else if (protocolType.equalsIgnoreCase(ProtocolType.V2.name())) {
            sendP = new Protocol(sessionId,
                    (byte) (config.getServiceid()), SDPType.Request,
                    CompressType.UnCompress, config.getProtocol()
                    .getSerializerType(), PlatformType.Java,
                    requestProtocol, tData.getData());
            sendP.setVersion((byte) 2);
            logger.debug("send protocol version is " + protocolType);
        }
        // The key is loaded only once, so a null here means no key was ever loaded, and the frame
        // is then sent without one.
        if (ScfKeyLoad.getInstance().getContext() != null) {
            sendP.setKey(ScfKeyLoad.getInstance().getContext());
        }
        return sendP;
    }

    /**
     * The caller must make sure buf holds at least the tag length in bytes from offset on, and the
     * first mismatched byte returns false.
     */
    public static boolean checkHeadDelimiter(byte[] buf, int offset)
            throws Exception {
        for (int i = 0; i < ProtocolConst.P_START_TAG.length; i++) {
            if (buf[offset + i] != ProtocolConst.P_START_TAG[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkTailDelimiter(byte[] buf, int offset)
            throws Exception {
        for (int i = 0; i < ProtocolConst.P_END_TAG.length; i++) {
            if (buf[offset + i] != ProtocolConst.P_END_TAG[i]) {
                return false;
            }
        }
        return true;
    }

}
