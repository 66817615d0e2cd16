package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionContext;

/**
 * Moves between the elements of one collection screen, over its BackStackManager.
 */
public class NavigationController {

    private final BackStackManager _backStackManager;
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
     * "scrollPosition" changes.
     */
    public static class ScrollDescriptor {

        private final Object _source;
        private final boolean _isAnimated;

        public ScrollDescriptor(Object source, boolean isAnimated) {
            _source = source;
            _isAnimated = isAnimated;
        }

        public Object getSource() {
            return _source;
        }

        public boolean isAnimated() {
            return _isAnimated;
        }
    }
}
