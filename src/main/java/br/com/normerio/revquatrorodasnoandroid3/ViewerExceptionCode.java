/*
 * Lists the two error codes: a search with no results and a bad response.
 */
package br.com.normerio.revquatrorodasnoandroid3;

/**
 * The error codes carried by the app's distribution and model exceptions.
 */
public enum ViewerExceptionCode {
    SEARCH_COLLECTION_NO_RESULTS,
    BAD_RESPONSE
}
