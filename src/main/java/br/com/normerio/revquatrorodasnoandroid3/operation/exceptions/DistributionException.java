/*
 * Carries an application error code, the failing request URL and the HTTP status alongside the
 * message and cause of a delivery service failure.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.exceptions;

import br.com.normerio.revquatrorodasnoandroid3.ViewerExceptionCode;

/**
 * The delivery service answered with something the app cannot use. Keeps the request URL and the
 * HTTP status.
 */
public class DistributionException extends Exception {

    private final ViewerExceptionCode _code;
    private final String _requestUrl;
    /**
     * A plain int, so it holds whatever status the thrower passed; the load-more operation passes
     * the response code.
     */
    private final int _httpStatus;

    public DistributionException(ViewerExceptionCode code, String message, Throwable cause, String requestUrl, int httpStatus) {
        super(message, cause);
        _code = code;
        _requestUrl = requestUrl;
        _httpStatus = httpStatus;
    }

    public ViewerExceptionCode getCode() {
        return _code;
    }

    public String getRequestUrl() {
        return _requestUrl;
    }

    public int getHttpStatus() {
        return _httpStatus;
    }
}
