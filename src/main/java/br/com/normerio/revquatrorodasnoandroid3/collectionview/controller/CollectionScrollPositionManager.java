/*
 * Keeps one collection element's current scroll position and re-announces it through a
 * position-changed signal. The position is a left, focus and right index into a snapshot of a
 * chunk's viewable elements, plus the focused element's name. The constructor finds the starting
 * chunk and index from the element's stored focus name, falling back to the leading chunk at index
 * 0. It then subscribes to chunk merges and to additions on that chunk, so that later additions
 * re-map the position onto a fresh snapshot by name. In COLLECTION_FRAGMENT mode callers move the
 * position through the setScrollPosition overloads, which also write it back to the element; in
 * PINNING mode those setters throw and the position follows the element's own "scrollPosition"
 * changes instead. Handlers and setters touch the position under this object's monitor and
 * dispatch signals after releasing it, and onDestroy detaches the handlers again.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.controller.NavigationController.ScrollDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.ChunkElementsAddedData;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection.ReadingPosition;
import br.com.normerio.revquatrorodasnoandroid3.model.CollectionScrollPosition;
import br.com.normerio.revquatrorodasnoandroid3.model.IChunkList;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal.Handler;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory.SignalImpl;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.ISignalingPagedChunk;

import java.util.ArrayList;
import java.util.List;

/**
 * Manager que mantém a posição atual da camada em memória
 */
public class CollectionScrollPositionManager {
    /**
     * COLLECTION_FRAGMENT lets callers drive the position and makes the constructor write it to
     * the element and persist it; PINNING makes the manager follow the element's changed signal,
     * and every setter throws IllegalStateException.
     */
    public enum ScrollPositionManagerMode {
        COLLECTION_FRAGMENT,
        PINNING;
    }

    /**
     * Shared by all instances: when true, the next COLLECTION_FRAGMENT construction that meets the
     * reset condition skips resetting cached elements and sets it back to false, so only that one
     * construction is affected.
     */
    public static boolean IS_ROTATING = false;

    /**
     * Fixed at construction; decides which subscriptions are made and whether the setters are
     * allowed.
     */
    private final ScrollPositionManagerMode _managerMode;
    
    private final CollectionElement _collectionElement;
    /**
     * Guarded by this object's monitor and null only until the constructor assigns it; each
     * CollectionScrollPosition holds the chunk and the exact viewable-elements list its indexes
     * refer to.
     */
    private CollectionScrollPosition _scrollPosition = null;
    /**
     * Dispatched only after the monitor is released, carrying the old and new positions under the
     * property name "scrollPosition".
     */
    private final SignalImpl<PropertyChange<CollectionScrollPositionManager>> _scrollChangedSignal;
    
    /**
     * After the chunk list merges chunks, moves the elements-added subscription from the old chunk
     * to the new one, but only when the current position points at the old chunk.
     */
    private final Handler<PropertyChange<IChunkList>> _chunkMergedHandler = new Handler<PropertyChange<IChunkList>>() {
        @SuppressWarnings("unchecked")
        @Override
        public void onDispatch(PropertyChange<IChunkList> data) {
            // The property values are typed as the chunk list, but the casts require them to be
            // ISignalingPagedChunk instances.
            ISignalingPagedChunk oldChunk = (ISignalingPagedChunk) data.getOldValue();
            ISignalingPagedChunk newChunk = (ISignalingPagedChunk) data.getNewValue();
            
            synchronized (CollectionScrollPositionManager.this) {
                final CollectionScrollPosition oldPosition = _scrollPosition;

                // Caso o chunk seja alterado, trocar o handler para pegar eventos no novo chunk
                if (oldPosition.getChunk() == oldChunk) {
                    oldPosition.getChunk().getElementsAddedSignal().remove(_elementsAddedHandler);
                    
                    newChunk.getElementsAddedSignal().add(_elementsAddedHandler);
                }
            }
        };
    };

    /**
     * Fires when elements are added to the subscribed chunk: it takes a new snapshot, finds the
     * focused element again by name, keeps the left and right distances, and announces the change
     * with a descriptor owned by this manager, without writing to the collection element.
     */
    private final Handler<ChunkElementsAddedData> _elementsAddedHandler = new Handler<ChunkElementsAddedData>() {
        @Override
        public void onDispatch(ChunkElementsAddedData data) {
            CollectionScrollPosition oldPosition;
            CollectionScrollPosition newPosition;
            synchronized (CollectionScrollPositionManager.this) {
                oldPosition = _scrollPosition;
                
                // Read the viewable elements once and pass a fixed copy, so the index lookup and the
                // chunk reference of the new scroll position refer to the same list.
                List<CollectionElement> newViewableElements = new ArrayList<CollectionElement>(data.chunk.getViewableElements());
                // If the old position has no focus name, or the name is missing from the new
                // snapshot, the result resets to index 0 with no focus name.
                newPosition = getUpdatedScrollPositionWithFocusEntityName(oldPosition,
                        data.chunk, newViewableElements);
                _scrollPosition = newPosition;
            }

            // Logged outside the lock, using the values captured inside it.
            DpsLog.d(DpsLogCategory.VIEW_CONTROLLER, "Elements added to the chunk. Updating scroll position from %s <<< TO >>> %s.",
                    oldPosition, newPosition);
            
            _scrollChangedSignal.dispatch(new PropertyChange<CollectionScrollPositionManager>(
                    CollectionScrollPositionManager.this,
                    "scrollPosition",
                    oldPosition, newPosition,
                    new ScrollDescriptor(CollectionScrollPositionManager.this, false)));
        };
    };
    
    /**
     * Used only in PINNING mode: adopts any "scrollPosition" change the collection element
     * reports, so this manager mirrors positions set elsewhere.
     */
    private final Handler<List<PropertyChange<CollectionElement>>> _scrollPositionChangeHandler = new Handler<List<PropertyChange<CollectionElement>>>() {
        @Override
        public void onDispatch(List<PropertyChange<CollectionElement>> data) {
            for (PropertyChange<CollectionElement> property: data) {
                // Other property changes in the same batch are ignored.
                if (!"scrollPosition".equals(property.getPropertyName())){
                    continue;
                }
                final CollectionScrollPosition newPosition = (CollectionScrollPosition)property.getNewValue();
                // Stops at the first such position, so later "scrollPosition" entries in the same
                // batch are not processed either.
                if (newPosition.getViewableElements() == null) {
                    /* Discard scroll positions that still don't have a viewable elements set. */
                    break;
                }
                
                final CollectionScrollPosition oldPosition;
                synchronized (CollectionScrollPositionManager.this) {
                    oldPosition = _scrollPosition;
                    // No comparison with the old position is made: every accepted change is stored
                    // and dispatched.
                    _scrollPosition = newPosition;
                }
                _scrollChangedSignal.dispatch(new PropertyChange<CollectionScrollPositionManager>(
                        CollectionScrollPositionManager.this,
                        "scrollPosition",
                        oldPosition, newPosition,
                        new ScrollDescriptor(CollectionScrollPositionManager.this, false)));
            }
        }
    };
    
    /**
     * The starting position collapses left, focus and right onto one index: the first match of the
     * stored focus name, or index 0 of the leading chunk when there is no name or no match;
     * isDirectOpenTo matters only on the COLLECTION_FRAGMENT reset path, where it keeps the focus
     * name for a non-top-level collection opened to a content view.
     */
    public CollectionScrollPositionManager(final CollectionElement collectionElement,
                                           final Collection collection,
                                           final ScrollPositionManagerMode managerMode,
                                           final SignalFactory signalFactory,
                                           final boolean isDirectOpenTo) {
        _collectionElement = collectionElement;
        _managerMode = managerMode;
        _scrollChangedSignal = signalFactory.createSignal();
        
        final IChunkList chunks = collection.getChunks();
        chunks.getChunkMergedSignal().add(_chunkMergedHandler);
        
        ISignalingPagedChunk chunk = null;
        int viewablePosition = 0;
        List<CollectionElement> viewableElements = null;
        String focusEntityName = null;
        // Only a stored CollectionScrollPosition supplies a focus name; any other stored value, or
        // none, leaves it null and leads to the leading-chunk fallback.
        if (_collectionElement.getScrollPosition() instanceof CollectionScrollPosition) {
            final CollectionScrollPosition position = (CollectionScrollPosition) _collectionElement.getScrollPosition();
            focusEntityName = position.getFocusEntityName();
        }
        
        // Apenas se for na carga inicial da revista, resetar a posição das páginas presentes no cache
        if ((_managerMode == ScrollPositionManagerMode.COLLECTION_FRAGMENT) &&
            (ReadingPosition.RESET.equals(collection.getReadingPosition()) || _collectionElement.getCollection() == null)) {
            
            if (!IS_ROTATING) {
                for (final ISignalingPagedChunk chunkToReset: chunks.getChunks()) {
                    for (final CollectionElement elementToReset: chunkToReset.getElementsClone()) {
                        elementToReset.resetScrollPosition();
                    }
                }
            } else {
                // No contexto de rotação de tela, devemos resetar a flag
                // para que as posteriores carregadas não sejam resetadas
                IS_ROTATING = false;
            }
            
            /*
             * A collection that isn't top level and opens to a content view drops the focusEntityName,
             * unless it was opened directly.
             */
            final boolean isCollectionViewController = collectionElement.isTopLevelCollection();
            final boolean isFromAnotherController = (collection != null && collection.getOpenTo() == Collection.OpenTo.CONTENT_VIEW);
            if (!isCollectionViewController && isFromAnotherController && !isDirectOpenTo) {
                focusEntityName = null;
            }
        }
        
        if (focusEntityName != null) {
            // Iterar pelos chunks para encontrar o viewable pos
            for (ISignalingPagedChunk currentChunk : chunks.getChunks()) {
                // Each chunk's viewable elements are copied so that the index found and the list
                // stored in the position are the same snapshot.
                final List<CollectionElement> elements = new ArrayList<CollectionElement>(currentChunk.getViewableElements());
                final int size = elements.size();

                for (int i = 0; i < size; i++) {
                    final CollectionElement element = elements.get(i);

                    // First match wins: chunks are searched in list order and elements from index
                    // 0, so an earlier occurrence of the name takes precedence.
                    if (element.getContentElement().getName().equals(focusEntityName)) {
                        viewablePosition = i;
                        chunk = currentChunk;
                        viewableElements = elements;
                        break;
                    }
                }

                if (chunk != null) {
                    break;
                }
            }
        }
        
        if (chunk == null) {
            DpsLog.d(DpsLogCategory.VIEW_CONTROLLER, "Setting scroll position to beginning for content name %s and collection %s",
                    focusEntityName, collection.getId());
            
            // Resetamos a página para a posição inicial.
            chunk = collection.getLeadingChunk();
            viewableElements = new ArrayList<CollectionElement>(chunk.getViewableElements());
    
            // An empty leading chunk leaves focusEntityName as it was, which may be null or a name
            // that was not found.
            if (chunk.currentViewableSize() > 0) {
                focusEntityName = chunk.getViewableElement(0).getContentElement().getName();
            }

            viewablePosition = 0;
        }
        
        // Observar os elementos adicionados ao chunk para atualizar a posição
        chunk.getElementsAddedSignal().add(_elementsAddedHandler);
        
        // Left, focus e right começam no mesmo índice
        final int leftIndex = viewablePosition;
        final int focusIndex = viewablePosition;
        final int rightIndex = viewablePosition;
        
        _scrollPosition = new CollectionScrollPosition(
                leftIndex, focusIndex, rightIndex, focusEntityName, chunk, viewableElements);

        // The snapshot was taken before the elements-added subscription above, so additions in
        // between did not notify this manager; if the live list is now longer, the position is
        // re-mapped by focus name onto a fresh copy.
        if (chunk.getViewableElements().size() > viewableElements.size()) {
            _scrollPosition = getUpdatedScrollPositionWithFocusEntityName(
                    _scrollPosition, chunk, new ArrayList<CollectionElement>(chunk.getViewableElements()));
        }        

        // PINNING only listens to the element; the other mode pushes the initial position into the
        // element without forcing a signal and persists it in the background.
        if (_managerMode == ScrollPositionManagerMode.PINNING) {
            _collectionElement.getChangedSignal().add(_scrollPositionChangeHandler);
        } else {
            _collectionElement.setScrollPosition(_scrollPosition, new ScrollDescriptor(this, false), false);

            // Persistir em background
            _collectionElement.backgroundPersist();
        }
    }
    
    public void setScrollPosition(CollectionScrollPosition newPosition,
        final ScrollDescriptor descriptor,
        final boolean forceSignalDispatch,
        final boolean forceReloadAndPosition
    ) {

        if (_managerMode == ScrollPositionManagerMode.PINNING) {
            throw new IllegalStateException("Setting the scroll position is unsupported when in pinning mode.");
        }
        
        final CollectionScrollPosition oldPosition;
        boolean indexWindowChanged;
        
        synchronized (this) {
            oldPosition = _scrollPosition;
    
            // Lists are compared by reference: a position built on any list other than the current
            // snapshot is re-mapped by its focus name onto the current chunk and list, so its
            // indexes may move or reset to 0.
            if (!forceReloadAndPosition && oldPosition.getViewableElements() != newPosition.getViewableElements()) {
                DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "Attempted to set a scroll position using an old set of viewable elements.");

                // Atualizo a posição com os elementos atualizados.
                newPosition = getUpdatedScrollPositionWithFocusEntityName(
                        newPosition, oldPosition.getChunk(), oldPosition.getViewableElements());
            }
            
            // A position equal to the current one is stored only when forced; one that differs but
            // has an equal index window per equalsIntervalIndexWindow is stored, yet, unless
            // forced, not announced.
            if (!oldPosition.equals(newPosition) || forceReloadAndPosition) {
                indexWindowChanged = !oldPosition.equalsIntervalIndexWindow(newPosition);
                _scrollPosition = newPosition;
            } else {
                // New position is equal to the old position
                indexWindowChanged = false;
            }
        }
        
        if (indexWindowChanged || forceSignalDispatch || forceReloadAndPosition) {
            // The element receives newPosition with no descriptor and the forceSignalDispatch
            // flag, while listeners of this manager get the caller's descriptor.
            _collectionElement.setScrollPosition(newPosition, null, forceSignalDispatch);
            
            _scrollChangedSignal.dispatch(new PropertyChange<CollectionScrollPositionManager>(
                    CollectionScrollPositionManager.this,
                    "scrollPosition",
                    oldPosition, _scrollPosition,
                    descriptor));
        }
    }
    
    /**
     * Returns the shared current position object under the monitor, not a copy.
     */
    public synchronized CollectionScrollPosition getScrollPosition() {
        return _scrollPosition;
    }
    
    /**
     * Scrolls to the element with this name in the current snapshot, collapsing left, focus and
     * right onto its index; an unknown name logs a warning and changes nothing.
     */
    void setScrollPosition(final String elementName,
        final ScrollDescriptor descriptor
    ) {

        if (_managerMode == ScrollPositionManagerMode.PINNING) {
            throw new IllegalStateException("Setting the scroll position is unsupported when in pinning mode.");
        }

        final CollectionScrollPosition oldPosition;
        final CollectionScrollPosition newPosition;
        synchronized (this) {
            final CollectionScrollPosition currentPosition = oldPosition = _scrollPosition;
            
            final int viewablePosition = currentPosition.getViewablePosition(elementName);
            if (viewablePosition == -1) {
                DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "Failed to scroll to element. Element not found %s", elementName);
                return;
            }
            
            _scrollPosition = new CollectionScrollPosition(viewablePosition, viewablePosition, viewablePosition,
                    elementName, currentPosition.getChunk(), currentPosition.getViewableElements());
                                                         
            newPosition = _scrollPosition;
        }

        if (oldPosition != newPosition) {
            _collectionElement.setScrollPosition(newPosition, null, false);
            
            _scrollChangedSignal.dispatch(new PropertyChange<CollectionScrollPositionManager>(
                    CollectionScrollPositionManager.this,
                    "scrollPosition",
                    oldPosition, newPosition,
                    descriptor));
        }
    }
    
    /**
     * An element with no content name is placed at its own getIndex() value through the
     * four-argument setter; otherwise the name lookup is used, and forceSignalDispatch is not
     * passed on.
     */
    public void setScrollPosition(final CollectionElement element,
        final ScrollDescriptor descriptor,
        final boolean forceSignalDispatch
    ) {

        if (_managerMode == ScrollPositionManagerMode.PINNING) {
            throw new IllegalStateException("Setting the scroll position is unsupported when in pinning mode.");
        }

        final String targetEntityName = element.getContentElement().getName();
        
        if (targetEntityName == null) {
            final int directIndex = element.getIndex();
            
            final CollectionScrollPosition newPosition;
            synchronized (this) {
                final CollectionScrollPosition currentPosition = _scrollPosition;
                
                // With a null focus name, any later re-map of this position through
                // getUpdatedScrollPositionWithFocusEntityName resets it to 0.
                newPosition = new CollectionScrollPosition(directIndex, directIndex, directIndex, null,
                        currentPosition.getChunk(), currentPosition.getViewableElements());
            }
            this.setScrollPosition(newPosition, descriptor, forceSignalDispatch, false);
            
        } else {
            this.setScrollPosition(targetEntityName, descriptor);
        }
    }

    public Signal<PropertyChange<CollectionScrollPositionManager>> getPositionChangedSignal() {
        return _scrollChangedSignal;
    }
    
    /**
     * Retorna uma nova instancia de scroll position para os viewable elements fornecidos baseado na 
     * posição do scrollPosition anterior, calculando a nova posição do target pelos viewable elements.
     */
    protected CollectionScrollPosition getUpdatedScrollPositionWithFocusEntityName(
        final CollectionScrollPosition oldPosition,
        final ISignalingPagedChunk newViewableChunk,
        final List<CollectionElement> newViewableElements
    ) {

        // Example: old left 4, focus 5, right 7 with the focus name now at index 10 gives left 9,
        // focus 10, right 12; a missing name, or no name at all, gives 0, 0, 0 with the focus name
        // dropped.
        final String targetEntityName = oldPosition.getFocusEntityName();
        
        final CollectionScrollPosition newPosition;
        if (targetEntityName == null) {
            DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "Previous scroll position did not contain a content element id. Resetting scroll position.");
            
            newPosition = new CollectionScrollPosition(0, 0, 0, null, newViewableChunk, newViewableElements);
            
        } else {
            // ACHAR A NOVA POSIÇÃO VIEWABLE BASEADO NA POSIÇÃO DE CONTENT ELEMENT DO ANTERIOR
            final int newViewablePosition = getViewablePosition(targetEntityName, newViewableElements);
            if (newViewablePosition < 0 || newViewablePosition >= newViewableElements.size()) {
                DpsLog.w(DpsLogCategory.VIEW_CONTROLLER, "Viewable position is outside the bounds of the chunk. Resetting scroll position.");
                newPosition = new CollectionScrollPosition(0, 0, 0, null, newViewableChunk, newViewableElements);
            } else {
                // MANTER A MESMA DISTÂNCIA DO FOCO PARA A ESQUERDA E PARA A DIREITA
                final int lowerInterval = (oldPosition.getFocusIndex() - oldPosition.getLeftIndex());
                final int higherInterval = (oldPosition.getRightIndex() - oldPosition.getFocusIndex());
                
                // Only the focus index is checked against the list; left and right keep the old
                // offsets, so a name found at index 0 with an old left offset of 2 gives a left
                // index of -2.
                final int newLeftIndex  = (newViewablePosition - lowerInterval);
                final int newFocusIndex =  newViewablePosition;
                final int newRightIndex = (newViewablePosition + higherInterval);
                
                newPosition = new CollectionScrollPosition(newLeftIndex, newFocusIndex, newRightIndex,
                        oldPosition.getFocusEntityName(), newViewableChunk, newViewableElements);
            }
        }
        
        return newPosition;
    }

    /**
     * Linear search that compares each content-element name with equals and returns the first
     * matching index, or -1 when nothing matches or the list is empty.
     */
    protected int getViewablePosition(final String elementName, final List<CollectionElement> elements) {
        int pos = 0;
        for (CollectionElement element: elements) {
            if (element.getContentElement().getName().equals(elementName)) {
                return pos;
            }
            pos++;
        }

        return -1;
    }

    /**
     * Unsubscribes every handler so the chunk list, its chunks, the current position's chunk and
     * the collection element stop referencing this manager. After a merge the elements-added
     * handler is on the new chunk before the position is. This assumes the element's content
     * element is a Collection.
     */
    public synchronized void onDestroy(){
        ((Collection)_collectionElement.getContentElement()).getChunks().getChunkMergedSignal().remove(_chunkMergedHandler);
        _scrollPosition.getChunk().getElementsAddedSignal().remove(_elementsAddedHandler);
        for (ISignalingPagedChunk chunk : ((Collection)_collectionElement.getContentElement()).getChunks().getChunks()) {
            chunk.getElementsAddedSignal().remove(_elementsAddedHandler);
        }
        // This handler is added only in PINNING mode, but it is removed in either mode.
        _collectionElement.getChangedSignal().remove(_scrollPositionChangeHandler);
    }
}
