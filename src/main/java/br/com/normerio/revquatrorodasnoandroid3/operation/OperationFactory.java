/*
 * Chooses and builds operations, then passes each one through the Dagger ObjectGraph so its
 * @Inject fields are filled before the caller starts it. Only the search refresh gets objects from
 * the graph as constructor arguments; the other operations rely on field injection alone.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation;

import br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents;
import br.com.normerio.revquatrorodasnoandroid3.analytics.SearchEvents;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.Entity;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.model.Layout;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.operation.collection.CollectionElementsDownloadOperationBucket;
import br.com.normerio.revquatrorodasnoandroid3.operation.refresh.CollectionRefreshOperation;
import br.com.normerio.revquatrorodasnoandroid3.operation.refresh.EntityRefreshOperation;
import br.com.normerio.revquatrorodasnoandroid3.operation.refresh.LayoutRefreshOperation;
import br.com.normerio.revquatrorodasnoandroid3.operation.refresh.SearchRefreshOperation;

import dagger.ObjectGraph;

import javax.inject.Inject;

/**
 * Creates operations and injects them through the application graph. The caller starts them.
 */
public class OperationFactory {

    private final ObjectGraph _graph;

    @Inject
    public OperationFactory(ObjectGraph graph) {
        _graph = graph;
    }

    /**
     * The refresh operation for the entity's kind: a layout, a search collection, another
     * collection, or any other entity.
     */
    public EntityRefreshOperation createRefreshOperation(Entity entity) {
        EntityRefreshOperation operation;
        // The search test must come before the plain Collection test. A search collection is also
        // a Collection, so with the order reversed it would get a CollectionRefreshOperation.
        if (entity instanceof Layout) {
            operation = new LayoutRefreshOperation((Layout) entity);
        } else if (entity instanceof Collection && ((Collection) entity).isSearch()) {
            // The analytics objects are fetched from the graph here because this operation takes
            // them in its constructor.
            operation = new SearchRefreshOperation((Collection) entity,
                    _graph.get(SearchEvents.class), _graph.get(CollectionEvents.class));
        } else if (entity instanceof Collection) {
            operation = new CollectionRefreshOperation((Collection) entity);
        } else {
            // This is the fallback for every other entity kind, including a null entity, since
            // instanceof is false for null.
            operation = new EntityRefreshOperation(entity);
        }
        return inject(operation);
    }

    /**
     * A new bucket that downloads the content of the collection's elements.
     */
    public CollectionElementsDownloadOperationBucket createCollectionElementsDownloadOperationBucket(
            CollectionElement element, FilteredCollection collection) {
        return inject(new CollectionElementsDownloadOperationBucket(element, collection));
    }

    /**
     * ObjectGraph.inject fills the object's injectable fields and returns that same object, so the
     * caller keeps the concrete type.
     */
    public <O> O inject(O operation) {
        return _graph.inject(operation);
    }
}
