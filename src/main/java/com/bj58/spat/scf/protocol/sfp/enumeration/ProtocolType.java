/*
 * Frame protocol versions, each with the number that becomes a frame's version byte.
 */
package com.bj58.spat.scf.protocol.sfp.enumeration;

public enum ProtocolType {
    V1(1),
    V2(2);

    private final int num;

    ProtocolType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
