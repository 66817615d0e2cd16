/*
 * Refreshes a search-result collection. After the collection helper has handled the descriptor, a
 * non-empty result is marked as a search and given back the collection's own keyword and href. An
 * empty result is tracked, clears the cached collection metrics and fails the refresh.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.refresh;

import br.com.normerio.revquatrorodasnoandroid3.ViewerExceptionCode;
import br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.SearchEvents;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.ModelObjectException;

public class SearchRefreshOperation extends CollectionRefreshOperation {

    private final Collection _collection;

    public SearchRefreshOperation(Collection collection,
                                  SearchEvents searchEvents,
                                  CollectionEvents collectionEvents) {
        super(collection);
        _collection = collection;
        _searchEvents = searchEvents;
        _collectionEvents = collectionEvents;
    }

    private SearchEvents _searchEvents;

    private CollectionEvents _collectionEvents;



    @Override
    protected void processDependencies(EntityDescriptor newDesc) throws Throwable {
        // The collection dependencies are updated before the result count is checked, so they are
        // processed even for an empty search.
        super.processDependencies(newDesc);
        CollectionDescriptor cd = (CollectionDescriptor) newDesc;
        if( cd.elements.totalNumberOfItems.intValue() > 0 ) {
            cd.isSearch = true;
            // fix up metadata
            cd.searchKeyword = _collection.getSearchKeyword();
            cd.selfHref = _collection.getSelfHref();
        } else {
            _searchEvents.trackEmptySearchViewResults();
            _collectionEvents.clearCachedCollectionMetrics();
            // Thrown from processDependencies, this aborts the parent refresh before anything is
            // persisted.
            throw new ModelObjectException(ViewerExceptionCode.SEARCH_COLLECTION_NO_RESULTS, "Elements list contain zero results", null);
        }
    }
}
