/*
 * Describes a growing, paged run of collection elements for readers. Callers compare currentSize
 * with totalSize, or check isComplete, to know whether more pages remain, and they listen on the
 * elements-added signal to learn what each page appended.
 */
package br.com.normerio.revquatrorodasnoandroid3.signal.collection;

import br.com.normerio.revquatrorodasnoandroid3.model.ChunkElementsAddedData;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;

import java.util.List;

/**
 * A run of a collection's elements that grows page by page and signals what is appended. The
 * viewable elements are those the collection's visibility lets the reader see.
 */
public interface ISignalingPagedChunk {

    enum LoadMoreOption {
        NEXT
    }

    /**
     * Handlers receive a ChunkElementsAddedData each time elements are appended.
     */
    Signal<ChunkElementsAddedData> getElementsAddedSignal();

    /** A copy of the elements held now, in order. */
    List<CollectionElement> getElements();

    Iterable<CollectionElement> getElementsClone();

    /** A copy of the viewable elements held now, in order. */
    List<CollectionElement> getViewableElements();

    int currentViewableSize();

    CollectionElement getViewableElement(int index);

    int currentSize();

    /** How many elements the chunk holds once every page is loaded. */
    int totalSize();

    /** True once the chunk holds totalSize() elements. */
    boolean isComplete();
}
