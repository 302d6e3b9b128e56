package com.bj58.spat.scf.client.proxy.builder;

/**
 * The trace data a v2 frame carries; empty when there is no trace.
 */
public class TiresiasData {

    private final short len;
    private final String data;

    public TiresiasData() {
        this((short) 0, "");
    }

    public TiresiasData(short len, String data) {
        this.len = len;
        this.data = data;
    }

    public short getLen() {
        return len;
    }

    public String getData() {
        return data;
    }
}
