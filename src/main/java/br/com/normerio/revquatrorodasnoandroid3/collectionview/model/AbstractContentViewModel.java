package br.com.normerio.revquatrorodasnoandroid3.collectionview.model;

import br.com.normerio.revquatrorodasnoandroid3.model.DynamicContent;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;

/**
 * The state of one piece of content (T) as the collection view shows it, inside the dynamic
 * content of a collection element.
 */
public abstract class AbstractContentViewModel<T> {

    private final T _content;
    private final DynamicContent _dynamicContent;
    private final CollectionElement _collectionElement;

    protected AbstractContentViewModel(T content, DynamicContent dynamicContent, CollectionElement collectionElement) {
        _content = content;
        _dynamicContent = dynamicContent;
        _collectionElement = collectionElement;
    }

    public T getContent() {
        return _content;
    }

    public DynamicContent getDynamicContent() {
        return _dynamicContent;
    }

    public CollectionElement getCollectionElement() {
        return _collectionElement;
    }
}
