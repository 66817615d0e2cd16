/*
 * Declares only the LifecycleState enum, ordered from nearest to farthest, so ordinals run
 * IN_VIEW, NEAR, FAR.
 */
package br.com.normerio.revquatrorodasnoandroid3.content.delegates;

/**
 * Content that is loaded and released as it moves towards or away from the screen.
 */
public interface IContentLifecycle {

    /**
     * How close content is to the view: on screen, one item away or two items away.
     */
    enum LifecycleState {
        IN_VIEW,
        NEAR,
        FAR
    }
}
