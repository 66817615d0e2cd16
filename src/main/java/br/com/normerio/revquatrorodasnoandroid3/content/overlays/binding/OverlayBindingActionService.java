/*
 * Keeps the background executor and the fragment given at construction. The collection context is
 * supplied separately, through postConstruct, so it is null between construction and that call.
 */
package br.com.normerio.revquatrorodasnoandroid3.content.overlays.binding;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionContext;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.CollectionFragment;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;

/**
 * Runs the actions that overlays bind to, for one collection screen.
 */
public class OverlayBindingActionService {

    private final BackgroundExecutor _executor;
    private final CollectionFragment _fragment;
    /**
     * Not final because it is set after construction; a repeated postConstruct replaces the
     * earlier context.
     */
    private CollectionContext _collectionContext;

    public OverlayBindingActionService(BackgroundExecutor executor, CollectionFragment fragment) {
        _executor = executor;
        _fragment = fragment;
    }

    /**
     * Called by the context that owns this service, from its constructor.
     */
    public void postConstruct(CollectionContext collectionContext) {
        _collectionContext = collectionContext;
    }
}
