/*
 * Injectable collection events; its one method, clearCachedCollectionMetrics, does nothing because
 * no metrics are kept.
 */
package br.com.normerio.revquatrorodasnoandroid3.analytics;

import javax.inject.Inject;

public class CollectionEvents {

    @Inject
    public CollectionEvents() {
    }

    /**
     * Drops the collection metrics cached for the next event. This build gathers no collection
     * metrics, so there is nothing cached to drop.
     */
    public void clearCachedCollectionMetrics() {
    }
}
