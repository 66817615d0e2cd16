/*
 * Describes a scroll window by three indexes into a viewable-element list, plus the focused
 * element's name. getFocusElement and getViewablePosition read that list and return null or -1
 * when the list is missing or the index or name does not fit. Equality compares the window, the
 * name and the identity of the chunk and the list, while the hash uses only the window and the
 * name.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.ISignalingPagedChunk;

import java.util.List;

/**
 * A window over a chunk's viewable elements: the left, focused and right indexes, the focused
 * element's name, and the list the indexes point into. Immutable. A position read back from the
 * database has only its focus name, with no chunk and no viewable elements.
 */
public class CollectionScrollPosition {

    private final int _leftIndex;
    private final int _focusIndex;
    private final int _rightIndex;
    private final String _focusEntityName;
    private final ISignalingPagedChunk _chunk;
    private final List<CollectionElement> _viewableElements;

    public CollectionScrollPosition(int leftIndex, int focusIndex, int rightIndex, String focusEntityName,
                                    ISignalingPagedChunk chunk, List<CollectionElement> viewableElements) {
        _leftIndex = leftIndex;
        _focusIndex = focusIndex;
        _rightIndex = rightIndex;
        _focusEntityName = focusEntityName;
        _chunk = chunk;
        _viewableElements = viewableElements;
    }

    public int getLeftIndex() {
        return _leftIndex;
    }

    public int getFocusIndex() {
        return _focusIndex;
    }

    public int getRightIndex() {
        return _rightIndex;
    }

    public String getFocusEntityName() {
        return _focusEntityName;
    }

    public ISignalingPagedChunk getChunk() {
        return _chunk;
    }

    public List<CollectionElement> getViewableElements() {
        return _viewableElements;
    }

    /**
     * The element at the focus index, or null when the index is outside the viewable elements.
     */
    public CollectionElement getFocusElement() {
        // Guards both a position without a list and an index out of range; e.g. focus index 5 on 5
        // viewable elements gives null.
        if (_viewableElements == null || _focusIndex < 0 || _focusIndex >= _viewableElements.size()) {
            return null;
        }
        return _viewableElements.get(_focusIndex);
    }

    /**
     * The index of the first viewable element with that name, or -1.
     */
    public int getViewablePosition(String entityName) {
        if (_viewableElements == null || entityName == null) {
            return -1;
        }
        // Linear scan comparing each element's content element name; the first match wins when two
        // elements share a name.
        for (int i = 0; i < _viewableElements.size(); i++) {
            if (entityName.equals(_viewableElements.get(i).getContentElement().getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Whether both have the same left, focus and right indexes.
     */
    public boolean equalsIntervalIndexWindow(CollectionScrollPosition other) {
        // Ignores the name, the chunk and the list, so positions over different chunks can still
        // match here.
        return other != null && _leftIndex == other._leftIndex && _focusIndex == other._focusIndex
                && _rightIndex == other._rightIndex;
    }

    /**
     * Same window and name, on the same chunk and the same list object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CollectionScrollPosition)) {
            return false;
        }
        CollectionScrollPosition other = (CollectionScrollPosition) o;
        // Chunk and list are compared by identity, so a list with the same contents but a
        // different instance makes the positions unequal.
        return equalsIntervalIndexWindow(other)
                && (_focusEntityName == null ? other._focusEntityName == null : _focusEntityName.equals(other._focusEntityName))
                && _chunk == other._chunk && _viewableElements == other._viewableElements;
    }

    @Override
    public int hashCode() {
        // Leaves out the chunk and the list, which still keeps equal positions hashing alike. For
        // example, indexes 2/3/4 give 31*(31*2+3)+4 = 2019, then 31*2019 = 62589 plus the name's
        // hash.
        int hash = 31 * (31 * _leftIndex + _focusIndex) + _rightIndex;
        return 31 * hash + (_focusEntityName != null ? _focusEntityName.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "[CollectionScrollPosition " + _leftIndex + "/" + _focusIndex + "/" + _rightIndex + " " + _focusEntityName + "]";
    }
}
