/*
 * Base of the controllers that each own the view of one collection element. The element, its
 * distance from the focus, its place within its chunk and the purge flag are all fixed at
 * construction. Subclasses supply getView and may override destroy to release what they hold.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionContext;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.view.EntityView;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;

/**
 * The controller of one collection element's view inside the collection screen.
 */
public abstract class AbstractEntityViewController {

    protected final CollectionContext _collectionContext;
    protected final CollectionElement _collectionElement;
    /** Distance from the focused element; 0 for the focused one. */
    protected final int _indexFromFocus;
    /** Index of the element among the viewable elements of its chunk. */
    protected final int _viewableElementIndex;
    protected final boolean _isPurgeOperation;

    protected AbstractEntityViewController(CollectionContext collectionContext, CollectionElement collectionElement,
        int indexFromFocus, int viewableElementIndex, boolean isPurgeOperation) {
        _collectionContext = collectionContext;
        _collectionElement = collectionElement;
        _indexFromFocus = indexFromFocus;
        _viewableElementIndex = viewableElementIndex;
        _isPurgeOperation = isPurgeOperation;
    }

    /**
     * CollectionViewController compares this element with the new focus using equals, so the
     * element's equality decides whether the shown view is kept or rebuilt.
     */
    public CollectionElement getCollectionElement() {
        return _collectionElement;
    }

    public abstract EntityView getView();

    /**
     * Called when the view leaves the collection view; the controller is not used again.
     */
    public void destroy() {
    }
}
