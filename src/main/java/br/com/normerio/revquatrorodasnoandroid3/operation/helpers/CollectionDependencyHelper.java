/*
 * Turns one parsed page of elements into persisted content elements and CollectionElement join
 * rows numbered by position, then hands them to the collection. updateDependencies either appends
 * after the leading chunk's elements or replaces them starting from index 0. It works out the
 * collection's total from the page.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.helpers;

import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.ContentElement;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Builds a collection's elements from a page of its descriptor: the content elements and the
 * CollectionElement rows, then the leading chunk.
 */
public class CollectionDependencyHelper {

    @Inject
    EntityFactory _entityFactory;

    @Inject
    public CollectionDependencyHelper() {
    }

    /**
     * A first page replaces the stored elements and becomes the new leading chunk; a later page
     * (append) is added to the leading chunk. Without a visibility map (allContentVisible) every
     * element is viewable; with one, an element whose name maps to false is not. On the last page
     * (no next href) the total is the number of elements held.
     */
    public void updateDependencies(CollectionDescriptor desc, Collection collection, boolean append,
                                   boolean allContentVisible) throws SQLException {
        CollectionDescriptor.Elements page = desc.elements;
        if (page == null) {
            return;
        }
        // When allContentVisible is false, desc.contentVisibilityResponse must be set, or this
        // line throws.
        Map<String, Boolean> visibility = allContentVisible ? null : desc.contentVisibilityResponse.contentVisibilityMap;
        // Appended items continue the numbering: a leading chunk of 20 and a page of 10 give
        // indexes 20 to 29, and join ids made of the collection id followed by "#20" through
        // "#29".
        int start = append ? collection.getLeadingChunk().currentSize() : 0;
        List<CollectionElement> elements = new ArrayList<CollectionElement>();
        for (EntityDescriptor item : page.items) {
            ContentElement<?> content = (ContentElement<?>) _entityFactory.getOrCreateEntity(item);
            // Each content element is persisted before the join row that refers to it is built.
            content.persist();
            int index = start + elements.size();
            // Only an explicit false hides an element; a name missing from the map gives null,
            // which counts as visible.
            boolean visible = visibility == null || !Boolean.FALSE.equals(visibility.get(item.entityName));
            elements.add(CollectionElement.getOrCreate(collection.getId() + "#" + index, collection, index, content, visible));
        }
        int held = start + elements.size();
        // The 20+10 page above gives held = 30. Without a next href or without a reported total,
        // the total is 30; otherwise it is the page's totalNumberOfItems.
        int total = page.nextHref == null || page.totalNumberOfItems == null ? held : page.totalNumberOfItems;
        if (append) {
            collection.appendElements(elements, total, page.nextHref);
        } else {
            // This runs before replaceElements and is given the number of elements the first page
            // holds.
            CollectionElement.deleteFrom(collection, held);
            collection.replaceElements(elements, total, page.nextHref, this);
        }
    }
}
