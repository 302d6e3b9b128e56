package com.bj58.spat.scf.protocol.exception;

/**
 * What a timed-out request ends with.
 */
public class TimeoutException extends Exception {

    public TimeoutException(String message) {
        super(message);
    }
}
