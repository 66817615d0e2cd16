/*
 * An application-wide singleton built by the injection graph; it holds no state.
 */
package br.com.normerio.revquatrorodasnoandroid3.placeholder.peekaboo;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shows placeholders while content of the collection view is not yet there.
 */
@Singleton
public class PeekabooManager {

    @Inject
    public PeekabooManager() {
    }
}
