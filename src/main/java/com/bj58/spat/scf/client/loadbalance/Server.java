package com.bj58.spat.scf.client.loadbalance;

import com.bj58.spat.scf.protocol.sfp.enumeration.ProtocolType;

/**
 * A server of a service. A protocol type set here overrides the service's.
 */
public class Server {

    private ProtocolType protocolType;

    public ProtocolType getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(ProtocolType protocolType) {
        this.protocolType = protocolType;
    }
}
