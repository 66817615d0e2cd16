/*
 * Holds a growing, ordered list of collection elements together with the total the source reports,
 * guarded by the instance monitor. Pages arrive through addElements, which appends under the lock
 * and then signals listeners with a copy of only the new page. Readers always get fresh lists. The
 * viewable methods filter on each call rather than caching, so every index or size reflects the
 * elements' current visibility.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.ISignalingPagedChunk;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The in-memory chunk of a collection's elements. Every read hands out a copy, so callers may keep
 * what they got while pages are appended.
 */
public class PagedChunk implements ISignalingPagedChunk {

    @Inject
    static SignalFactory _signalFactory;

    /**
     * The initializer calls the static _signalFactory, so the factory must be injected before any
     * chunk is constructed, or construction throws NullPointerException.
     */
    private final SignalFactory.SignalImpl<ChunkElementsAddedData> _elementsAddedSignal = _signalFactory.createSignal();
    private final List<CollectionElement> _elements;
    /**
     * The total can exceed the number of elements held, and each page replaces it with its own
     * value.
     */
    private int _totalSize;

    public PagedChunk(List<CollectionElement> elements, int totalSize) {
        // The list is copied, so later changes to the caller's list do not reach the chunk.
        _elements = new ArrayList<CollectionElement>(elements);
        _totalSize = totalSize;
    }

    /**
     * Appends a page and dispatches the elements-added signal, outside the chunk's lock.
     */
    public void addElements(List<CollectionElement> elements, int totalSize) {
        synchronized (this) {
            _elements.addAll(elements);
            _totalSize = totalSize;
        }
        // The payload copies only the appended page: adding 20 elements to a chunk of 40 gives
        // listeners those 20, not 60.
        _elementsAddedSignal.dispatch(new ChunkElementsAddedData(this, new ArrayList<CollectionElement>(elements)));
    }

    @Override
    public Signal<ChunkElementsAddedData> getElementsAddedSignal() {
        return _elementsAddedSignal;
    }

    @Override
    public synchronized List<CollectionElement> getElements() {
        return new ArrayList<CollectionElement>(_elements);
    }

    @Override
    public Iterable<CollectionElement> getElementsClone() {
        return getElements();
    }

    @Override
    public synchronized List<CollectionElement> getViewableElements() {
        List<CollectionElement> viewable = new ArrayList<CollectionElement>();
        for (CollectionElement element : _elements) {
            if (element.isVisible()) {
                viewable.add(element);
            }
        }
        return viewable;
    }

    @Override
    public int currentViewableSize() {
        // This builds the whole filtered list just to count it.
        return getViewableElements().size();
    }

    @Override
    public CollectionElement getViewableElement(int index) {
        // The index counts viewable elements only. With elements [visible, hidden, visible], index
        // 1 is the third element, and an index past the viewable count throws
        // IndexOutOfBoundsException.
        return getViewableElements().get(index);
    }

    @Override
    public synchronized int currentSize() {
        return _elements.size();
    }

    @Override
    public synchronized int totalSize() {
        return _totalSize;
    }

    @Override
    public synchronized boolean isComplete() {
        // With 40 held of 100 the result is false. It becomes true once the held count reaches the
        // total, and a total of 0 makes even an empty chunk complete.
        return _elements.size() >= _totalSize;
    }

    @Override
    public String toString() {
        // For example "[PagedChunk 40/100]".
        return "[PagedChunk " + currentSize() + "/" + totalSize() + "]";
    }
}
