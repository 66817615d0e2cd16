/*
 * Tracks whether one collection's download manager is still in use, and keeps its scroll position
 * manager until the manager is ended.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.download;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.CollectionScrollPositionManager;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;

/**
 * The downloads of one open collection. It lives from the collection screen's context until
 * purgeAndDestroy, and is registered with the ApplicationDownloadManager meanwhile.
 */
public class CollectionDownloadManager {

    private final Collection _collection;
    /** True for the manager of the collection on screen. */
    private final boolean _isForeground;
    /**
     * Not final because purgeAndDestroy clears it; after that it is null.
     */
    private CollectionScrollPositionManager _scrollPositionManager;
    /**
     * Volatile, so a destroy on one thread is seen by isDestroyed on any other.
     */
    private volatile boolean _destroyed = false;

    public CollectionDownloadManager(Collection collection, boolean isForeground,
        CollectionScrollPositionManager scrollPositionManager, SignalFactory signalFactory) {
        _collection = collection;
        _isForeground = isForeground;
        _scrollPositionManager = scrollPositionManager;
    }

    /**
     * Ends this manager: it drops the scroll position manager it followed and takes no more work.
     */
    public void purgeAndDestroy() {
        // Calling this again only repeats the same two assignments.
        _destroyed = true;
        _scrollPositionManager = null;
    }

    public boolean isDestroyed() {
        return _destroyed;
    }
}
