/*
 * Wraps one leading PagedChunk and announces its replacement. replaceLeadingChunk swaps the chunk
 * under this object's monitor and then dispatches a PropertyChange named "chunks" outside it.
 * getLeadingChunk and getChunks read under the same monitor.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.ISignalingPagedChunk;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The chunk list of one collection. It holds the leading chunk, which a refresh of the first page
 * replaces (a merge).
 */
public class CollectionChunks implements IChunkList {

    @Inject
    static SignalFactory _signalFactory;

    /**
     * Built from the static _signalFactory when the object is made, so static injection must have
     * happened before the first CollectionChunks is constructed.
     */
    private final SignalFactory.SignalImpl<PropertyChange<IChunkList>> _chunkMergedSignal = _signalFactory.createSignal();
    private PagedChunk _leadingChunk;

    public CollectionChunks(PagedChunk leadingChunk) {
        _leadingChunk = leadingChunk;
    }

    public synchronized PagedChunk getLeadingChunk() {
        return _leadingChunk;
    }

    /**
     * Puts the new chunk in place of the leading chunk, then dispatches the merge with the old and
     * the new chunk.
     */
    public void replaceLeadingChunk(PagedChunk newChunk, Object caller) {
        PagedChunk oldChunk;
        synchronized (this) {
            oldChunk = _leadingChunk;
            _leadingChunk = newChunk;
        }
        // Listeners get the old and the new chunk together with the caller passed in.
        _chunkMergedSignal.dispatch(new PropertyChange<IChunkList>(this, "chunks", oldChunk, newChunk, caller));
    }

    @Override
    public Signal<PropertyChange<IChunkList>> getChunkMergedSignal() {
        return _chunkMergedSignal;
    }

    @Override
    public synchronized List<ISignalingPagedChunk> getChunks() {
        // A fresh one-element list on every call; changing it does not touch the held chunk.
        List<ISignalingPagedChunk> chunks = new ArrayList<ISignalingPagedChunk>();
        chunks.add(_leadingChunk);
        return chunks;
    }
}
