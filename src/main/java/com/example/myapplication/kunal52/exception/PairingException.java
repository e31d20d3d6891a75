/*
 * Thrown when pairing with the TV cannot go on (the TV refused a step or never answered).
 */
package com.example.myapplication.kunal52.exception;

public class PairingException extends Exception {
    public PairingException(String message) {
        super(message);
    }
}
