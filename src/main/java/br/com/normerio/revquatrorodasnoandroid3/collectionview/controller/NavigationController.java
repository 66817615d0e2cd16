/*
 * Links a collection screen's back stack with its context. The back stack is fixed at
 * construction, while the context arrives later through postConstruct. So the context field stays
 * null until that call.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionContext;

/**
 * Moves between the elements of one collection screen, over its BackStackManager.
 */
public class NavigationController {

    private final BackStackManager _backStackManager;
    /**
     * Not final because it is set after construction; nothing may read it before postConstruct has
     * run.
     */
    private CollectionContext _collectionContext;

    public NavigationController(BackStackManager backStackManager) {
        _backStackManager = backStackManager;
    }

    /**
     * Called by the context that owns this controller, from its constructor.
     */
    public void postConstruct(CollectionContext collectionContext) {
        _collectionContext = collectionContext;
    }

    /**
     * Tells who moved the scroll position, and whether the move is animated. It travels with the
     * "scrollPosition" changes; nothing reads it yet.
     */
    public static class ScrollDescriptor {

        public ScrollDescriptor(Object source, boolean isAnimated) {
        }
    }
}
