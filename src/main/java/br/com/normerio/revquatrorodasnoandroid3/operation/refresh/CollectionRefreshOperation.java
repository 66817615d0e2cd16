/*
 * Refreshes a collection through the parent refresh flow and, once a successful response is
 * parsed, passes the new descriptor and the collection to the helper so it can update what the
 * collection depends on.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.refresh;

import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.helpers.CollectionDependencyHelper;

import javax.inject.Inject;

public class CollectionRefreshOperation extends EntityRefreshOperation {

    @Inject
    CollectionDependencyHelper _helper;

    private final Collection _collection;

    public CollectionRefreshOperation(final Collection collection) {
        super(collection);
        _collection = collection;
    }

    @Override
    protected void processDependencies(final EntityDescriptor newDesc) throws Throwable {
        CollectionDescriptor cd = (CollectionDescriptor) newDesc;
        // The cast assumes the parsed descriptor is a CollectionDescriptor; the last argument is
        // true when the response has no visibility data or no visibility map.
        _helper.updateDependencies(cd, _collection, false, cd.contentVisibilityResponse == null || cd.contentVisibilityResponse.contentVisibilityMap == null);
    }

}
