/*
 * Loads one further page of a collection's elements over HTTP and merges it into the stored
 * collection. doWork returns at once when the given chunk reports itself complete. Otherwise it
 * turns the collection's next-page href into a delivery URL and runs the request synchronously on
 * the thread running doWork. It parses the body into the elements of a fresh CollectionDescriptor
 * and hands that to CollectionDependencyHelper in append mode. The collection itself is persisted
 * only after the response is closed and the page merged, so a failed request or parse skips that
 * save.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.collection;

import br.com.normerio.revquatrorodasnoandroid3.ViewerExceptionCode;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationProgress;
import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.DistributionException;
import br.com.normerio.revquatrorodasnoandroid3.operation.helpers.CollectionDependencyHelper;
import br.com.normerio.revquatrorodasnoandroid3.signal.collection.ISignalingPagedChunk;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser;
import br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils;

import javax.inject.Inject;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the collection's next page of elements from the delivery service and appends it to the
 * leading chunk, which signals the added elements. Made by Collection.loadMoreElements.
 */
public class CollectionLoadMoreElementsOperation extends Operation<OperationProgress> {

    @Inject
    HttpUtils _httpUtils;

    @Inject
    SettingsService _settingsService;

    @Inject
    EntityDeliveryServiceParser _entityParser;

    @Inject
    CollectionDependencyHelper _dependencyHelper;

    private final Collection _collection;
    private final ISignalingPagedChunk _chunk;
    private final ISignalingPagedChunk.LoadMoreOption _option;

    public CollectionLoadMoreElementsOperation(Collection collection, ISignalingPagedChunk chunk,
                                               ISignalingPagedChunk.LoadMoreOption option) {
        super(true);
        _collection = collection;
        _chunk = chunk;
        _option = option;
    }

    @Override
    protected void doWork() throws Throwable {
        // A complete chunk has nothing left to fetch, so no request is made.
        if (_chunk.isComplete()) {
            return;
        }
        String href = _collection.getNextElementsHref();
        // An incomplete chunk with no next href means the paging state and the chunk disagree, and
        // this is raised as an IllegalStateException rather than a network failure.
        if (href == null) {
            throw new IllegalStateException("No next page of " + _collection + " although " + _chunk + " is not complete");
        }
        String url = _settingsService.createDeliveryUrl(href);
        Request request = _httpUtils.createRequestBuilder().url(url).build();
        // Try-with-resources closes the response and its body on every path, including the throw
        // below.
        try (Response response = _httpUtils.getHttpClient().newCall(request).execute()) {
            // Any unsuccessful status ends the operation with a DistributionException carrying the
            // URL and status. For example, a 404 gives BAD_RESPONSE with status 404, and the
            // collection is not persisted.
            if (!response.isSuccessful()) {
                throw new DistributionException(ViewerExceptionCode.BAD_RESPONSE, "Invalid EDS response: " + response,
                        null, url, response.code());
            }
            CollectionDescriptor page = new CollectionDescriptor();
            page.elements = _entityParser.parseElementsPage(response.body().byteStream());
            // With append=true the page goes after the leading chunk's current elements, and with
            // allContentVisible=true every new element is viewable without a visibility map.
            _dependencyHelper.updateDependencies(page, _collection, true, true);
        }
        _collection.persist();
    }

    @Override
    public String getThreadDescription() {
        return _collection.getId() + " " + _option;
    }
}
