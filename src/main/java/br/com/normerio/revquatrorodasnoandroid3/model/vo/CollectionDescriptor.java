/*
 * Plain data filled from a collection response: search settings and display hints as strings, plus
 * nested objects for the first page of elements and for per-element visibility. totalNumberOfItems
 * counts every page, so for a collection with more pages it is larger than items.size().
 */
package br.com.normerio.revquatrorodasnoandroid3.model.vo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A collection and the first page of its elements.
 */
public class CollectionDescriptor extends EntityDescriptor {

    public boolean isSearch;
    public String searchKeyword;
    /** A Collection.ReadingPosition name, or null. */
    public String readingPosition;
    /** A Collection.OpenTo name, or null. */
    public String openTo;
    /**
     * Defaults to null. An Elements object starts with an empty items list, not a null one.
     */
    public Elements elements;
    public ContentVisibilityResponse contentVisibilityResponse;

    /**
     * One page of a collection's elements.
     */
    public static class Elements {
        /** How many elements the collection holds over all pages. */
        public Integer totalNumberOfItems;
        /** The href of the next page, null on the last one. */
        public String nextHref;
        /** Each element's entity, in order. */
        public List<EntityDescriptor> items = new ArrayList<EntityDescriptor>();
    }

    /**
     * Which elements may be shown.
     */
    public static class ContentVisibilityResponse {
        /** Visibility by entity name; an element whose name maps to false is not viewable. */
        public Map<String, Boolean> contentVisibilityMap;
    }
}
