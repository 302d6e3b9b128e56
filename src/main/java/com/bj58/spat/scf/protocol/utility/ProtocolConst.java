package com.bj58.spat.scf.protocol.utility;

/**
 * The byte sequences that mark a frame's head and tail.
 */
public class ProtocolConst {

    public static final byte[] P_START_TAG = {2, 'S', 'F', 'P'};

    public static final byte[] P_END_TAG = {'S', 'F', 'P', 3};
}
