package com.vise.baseble.exception;

/** Stand-in for ViseBle's BleException (not served on Maven Central): a BLE failure with its message. */
public class BleException extends Exception {
    public BleException(String message) {
        super(message);
    }
}
