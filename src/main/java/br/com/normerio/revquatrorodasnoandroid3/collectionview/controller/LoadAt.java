package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

/**
 * Where a CollectionViewController starts showing its collection.
 */
public enum LoadAt {
    /** At the focus element of the context's scroll position manager. */
    SCROLL_POSITION
}
