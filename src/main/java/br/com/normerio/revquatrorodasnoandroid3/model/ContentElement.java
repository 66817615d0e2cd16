/*
 * Base for entities a collection can hold; it adds a shared static parser and a content href that
 * defaults to none.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser;

import javax.inject.Inject;

/**
 * An entity that a collection can hold: an article, a banner or another collection.
 */
public abstract class ContentElement<T extends ContentElement<T>> extends Entity<T> {

    /**
     * Static and shared by all subclasses; Collection's jsonToDescriptor uses it.
     */
    @Inject
    static EntityDeliveryServiceParser _entityParser;

    protected ContentElement() {
    }

    protected ContentElement(EntityDescriptor desc) {
        super(desc);
    }

    /**
     * The href of the content that pinning downloads, or null when the element has none.
     */
    public String getContentHref() {
        // Subclasses override this; DynamicContent returns its manifest href.
        return null;
    }
}
