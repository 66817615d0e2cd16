/*
 * An empty injectable class with no state; the graph builds it through its @Inject constructor.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import javax.inject.Inject;

/**
 * Network helpers handed to the collection screen's controllers.
 */
public class NetworkUtils {

    @Inject
    public NetworkUtils() {
    }
}
