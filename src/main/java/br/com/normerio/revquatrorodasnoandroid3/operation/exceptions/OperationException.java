/*
 * A checked exception with only a message and an optional cause; it carries no error code.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.exceptions;

/**
 * An operation could not go on: it was cancelled, or a step it waited for did not complete.
 */
public class OperationException extends Exception {

    public OperationException(String message) {
        super(message);
    }

    public OperationException(String message, Throwable cause) {
        super(message, cause);
    }
}
