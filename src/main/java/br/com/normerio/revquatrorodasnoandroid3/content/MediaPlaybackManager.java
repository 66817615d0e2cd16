/*
 * An injectable singleton with an empty constructor, so the graph shares one instance; it holds no
 * state.
 */
package br.com.normerio.revquatrorodasnoandroid3.content;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Coordinates the media that plays in the collection view.
 */
@Singleton
public class MediaPlaybackManager {

    @Inject
    public MediaPlaybackManager() {
    }
}
