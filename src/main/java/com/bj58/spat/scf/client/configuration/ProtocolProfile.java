/*
 * Immutable pair of a service's protocol version and body serializer, held by ServiceConfig; when
 * a frame is built, a protocol type set on the chosen Server wins over this one.
 */
package com.bj58.spat.scf.client.configuration;

import com.bj58.spat.scf.protocol.sfp.enumeration.ProtocolType;
import com.bj58.spat.scf.protocol.sfp.enumeration.SerializeType;

/**
 * A service's protocol settings.
 */
public class ProtocolProfile {

    private final ProtocolType protocolType;
    private final SerializeType serializerType;

    public ProtocolProfile(ProtocolType protocolType, SerializeType serializerType) {
        this.protocolType = protocolType;
        this.serializerType = serializerType;
    }

    public ProtocolType getProtocolType() {
        return protocolType;
    }

    public SerializeType getSerializerType() {
        return serializerType;
    }
}
