/*
 * Compression setting a frame names; only the uncompressed value exists.
 */
package com.bj58.spat.scf.protocol.sfp.enumeration;

public enum CompressType {
    UnCompress
}
