/*
 * Builds and runs synchronous metadata GET requests with the shared request builder and OkHttp
 * client from HttpUtils, and pairs each response with the URL that was requested.
 */
package br.com.normerio.revquatrorodasnoandroid3.entitlement;

import br.com.normerio.revquatrorodasnoandroid3.model.Entity;
import br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Makes the metadata requests of the delivery service.
 */
public class EntitlementHelper {

    private final HttpUtils _httpUtils;

    @Inject
    public EntitlementHelper(HttpUtils httpUtils) {
        _httpUtils = httpUtils;
    }

    /**
     * GETs the entity's metadata from the url, accepting the given media type. The caller closes
     * the response body.
     */
    public TokenResponse performMetadataHttpRequest(String url, Entity entity, String mimeType) throws IOException {
        Request request = _httpUtils.createRequestBuilder()
                .url(url)
                .header("Accept", mimeType)
                .get()
                .build();
        // execute() blocks the calling thread and throws IOException on a network failure; a
        // non-2xx status is no error here and is returned for the caller to check.
        Response response = _httpUtils.getHttpClient().newCall(request).execute();
        return new TokenResponse(response, url);
    }

    /**
     * A metadata response and the URL that was requested.
     */
    public static class TokenResponse {
        public Response response;
        public String requestUrl;

        /**
         * The fields are public and mutable; the requested URL travels with the response so
         * callers can report both together.
         */
        public TokenResponse(Response response, String requestUrl) {
            this.response = response;
            this.requestUrl = requestUrl;
        }
    }
}
