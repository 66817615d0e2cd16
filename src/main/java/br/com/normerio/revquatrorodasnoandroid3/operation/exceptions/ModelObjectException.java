/*
 * Wraps a failure to build or update a model object together with an application error code that
 * callers can branch on through getCode.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.exceptions;

import br.com.normerio.revquatrorodasnoandroid3.ViewerExceptionCode;

/**
 * A model object cannot be built or updated from what was received.
 */
public class ModelObjectException extends Exception {

    private final ViewerExceptionCode _code;

    public ModelObjectException(ViewerExceptionCode code, String message, Throwable cause) {
        super(message, cause);
        _code = code;
    }

    public ViewerExceptionCode getCode() {
        return _code;
    }
}
