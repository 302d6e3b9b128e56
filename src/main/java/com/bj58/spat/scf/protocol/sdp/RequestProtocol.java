package com.bj58.spat.scf.protocol.sdp;

/**
 * The request body a frame carries.
 */
public class RequestProtocol {
}
