/*
 * Carries the payload of an elements-added signal: the chunk that grew and the appended elements,
 * both fixed at construction.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.ISignalingPagedChunk;

import java.util.List;

/**
 * Sent by a chunk's elements-added signal: the chunk and the elements appended to it.
 */
public class ChunkElementsAddedData {

    public final ISignalingPagedChunk chunk;
    public final List<CollectionElement> elements;

    /**
     * Stores both references as given; neither is checked for null.
     */
    public ChunkElementsAddedData(ISignalingPagedChunk chunk, List<CollectionElement> elements) {
        this.chunk = chunk;
        this.elements = elements;
    }
}
