/*
 * Holds one outgoing frame: header fields, body object and optional trace string, all fixed at
 * construction. The version byte and caller key are not constructor arguments, so they stay 0 and
 * null until setVersion and setKey run. ProtocolHelper fills both, and ProtocolHelperTest reads
 * them back.
 */
package com.bj58.spat.scf.protocol.sfp.v1;

import com.bj58.spat.scf.protocol.sfp.enumeration.CompressType;
import com.bj58.spat.scf.protocol.sfp.enumeration.PlatformType;
import com.bj58.spat.scf.protocol.sfp.enumeration.SDPType;
import com.bj58.spat.scf.protocol.sfp.enumeration.SerializeType;

/**
 * A frame to send. Only v2 frames carry trace data.
 */
public class Protocol {

    /**
     * For frames from ProtocolHelper this holds ProtocolType.getNum, so 1 or 2.
     */
    private byte version;
    private final int sessionID;
    /**
     * A byte, so service ids above 127 wrap: 300 becomes 44.
     */
    private final byte serviceID;
    private final SDPType sdpType;
    private final CompressType compressType;
    private final SerializeType serializeType;
    private final PlatformType platformType;
    private final Object sdpEntity;
    private final String tiresiasData;
    private String key;

    public Protocol(int sessionID, byte serviceID, SDPType sdpType, CompressType compressType,
                    SerializeType serializeType, PlatformType platformType, Object sdpEntity) {
        // Passes null as trace data, so getTiresiasData gives null rather than an empty string for
        // frames built this way.
        this(sessionID, serviceID, sdpType, compressType, serializeType, platformType, sdpEntity, null);
    }

    public Protocol(int sessionID, byte serviceID, SDPType sdpType, CompressType compressType,
                    SerializeType serializeType, PlatformType platformType, Object sdpEntity,
                    String tiresiasData) {
        this.sessionID = sessionID;
        this.serviceID = serviceID;
        this.sdpType = sdpType;
        this.compressType = compressType;
        this.serializeType = serializeType;
        this.platformType = platformType;
        this.sdpEntity = sdpEntity;
        this.tiresiasData = tiresiasData;
    }

    public byte getVersion() {
        return version;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public byte getServiceID() {
        return serviceID;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTiresiasData() {
        return tiresiasData;
    }
}
