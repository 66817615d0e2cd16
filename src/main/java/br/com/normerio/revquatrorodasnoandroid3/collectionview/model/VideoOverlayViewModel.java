/*
 * Binds a VideoOverlay, the dynamic content that contains it and its collection element into one
 * view model. It does this by passing all three to the generic base with T set to VideoOverlay.
 */
package br.com.normerio.revquatrorodasnoandroid3.collectionview.model;

import br.com.normerio.revquatrorodasnoandroid3.articlemodel.VideoOverlay;
import br.com.normerio.revquatrorodasnoandroid3.model.DynamicContent;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;

/**
 * The view model of a video overlay, cached per overlay by CollectionContext.getOverlay.
 */
public class VideoOverlayViewModel extends AbstractContentViewModel<VideoOverlay> {

    public VideoOverlayViewModel(VideoOverlay overlay, DynamicContent dynamicContent, CollectionElement collectionElement) {
        super(overlay, dynamicContent, collectionElement);
    }
}
