/*
 * Bundles one collection element with its dynamic content and an id-keyed lookup of its shared
 * resources, and decides once, in the constructor, whether web view caching is enabled.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview;

import android.os.Build;

import br.com.normerio.revquatrorodasnoandroid3.model.DynamicContent;
import br.com.normerio.revquatrorodasnoandroid3.model.SharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mantem contexto da UI
 */
public class DynamicContentContext {

    private final CollectionElement _collectionElement;
    private final DynamicContent _dynamicContent;
    private final Map<String, SharedResource> _sharedResources;
    private final boolean _enableWebViewCaching;

    public DynamicContentContext(CollectionElement collectionElement, DynamicContent dynamicContent, List<SharedResource> sharedResources) {
        _collectionElement = collectionElement;
        _dynamicContent = dynamicContent;

        // Indexed by entity id; if two resources share an id, the later one in the list replaces
        // the earlier.
        Map<String, SharedResource> sharedResourceMap = new HashMap<>();
        for(SharedResource sharedResource : sharedResources) {
            sharedResourceMap.put(sharedResource.getEntityId(), sharedResource);
        }

        _sharedResources = sharedResourceMap;

        // Caching is on when there are no shared resources or the device runs API 21 (Lollipop) or
        // newer; for example, on API 19 it is off with two shared resources and on with none.
        _enableWebViewCaching = (_sharedResources == null || _sharedResources.isEmpty()) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public CollectionElement getCollectionElement() {
        return _collectionElement;
    }

    public DynamicContent getDynamicContent() {
        return _dynamicContent;
    }

    public Map<String, SharedResource> getSharedResources() {
        return _sharedResources;
    }

    public boolean isWebViewCachingEnabled() {
        return _enableWebViewCaching;
    }
}
