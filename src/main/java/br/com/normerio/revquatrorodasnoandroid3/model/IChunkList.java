/*
 * Contract between a chunked element list and its readers: readers call getChunks for the current
 * chunks and listen on the merged signal to learn when one chunk has been swapped for another.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.ISignalingPagedChunk;

import java.util.List;

/**
 * The chunks of a collection's elements, the leading chunk first.
 */
public interface IChunkList {

    /**
     * Dispatched when a chunk is replaced; the old and the new chunk are the change's values.
     */
    Signal<PropertyChange<IChunkList>> getChunkMergedSignal();

    List<ISignalingPagedChunk> getChunks();
}
