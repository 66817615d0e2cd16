/*
 * Holds the collection context and the scroll position manager of one collection screen. Both are
 * fixed at construction, so one instance serves a single screen for its whole life.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.paywall;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionContext;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionScrollPositionManager;

/**
 * Measures the time spent on metered content of one collection screen.
 */
public class MeteringDwellManager {

    private final CollectionContext _collectionContext;
    private final CollectionScrollPositionManager _scrollPositionManager;

    public MeteringDwellManager(CollectionContext collectionContext, CollectionScrollPositionManager scrollPositionManager) {
        _collectionContext = collectionContext;
        _scrollPositionManager = scrollPositionManager;
    }
}
