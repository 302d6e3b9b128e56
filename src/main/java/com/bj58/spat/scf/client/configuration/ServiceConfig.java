/*
 * Immutable pairing of a service's numeric id and its ProtocolProfile;
 * ProtocolHelper.getSendProtocol reads both to fill a frame's service id and version.
 */
package com.bj58.spat.scf.client.configuration;

/**
 * A service's settings, created by the library's caller.
 */
public class ServiceConfig {

    private final int serviceid;
    private final ProtocolProfile protocol;

    public ServiceConfig(int serviceid, ProtocolProfile protocol) {
        this.serviceid = serviceid;
        this.protocol = protocol;
    }

    public int getServiceid() {
        return serviceid;
    }

    public ProtocolProfile getProtocol() {
        return protocol;
    }
}
