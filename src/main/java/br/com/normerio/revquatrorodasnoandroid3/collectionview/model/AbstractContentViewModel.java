/*
 * Generic base of the content view models, where the type parameter T is the kind of content, for
 * example VideoOverlay in VideoOverlayViewModel.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.model;

import br.com.normerio.revquatrorodasnoandroid3.model.DynamicContent;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;

/**
 * The state of one piece of content (T) as the collection view shows it, inside the dynamic
 * content of a collection element. Nothing reads it back yet.
 */
public abstract class AbstractContentViewModel<T> {

    /**
     * Protected, so only subclasses construct it.
     */
    protected AbstractContentViewModel(T content, DynamicContent dynamicContent, CollectionElement collectionElement) {
    }
}
