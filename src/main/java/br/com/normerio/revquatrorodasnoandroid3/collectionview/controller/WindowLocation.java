package br.com.normerio.revquatrorodasnoandroid3.collectionview.controller;

import br.com.normerio.revquatrorodasnoandroid3.content.delegates.IContentLifecycle.LifecycleState;

/**
 * Enum constants exist once per process, so the mutable _state and _enabled are shared by every
 * user of a constant. reset() restores only the lifecycle state and leaves _enabled as it was.
 */
public enum WindowLocation {
    // @formatter:off
    IN_VIEW(LifecycleState.IN_VIEW, 0, 0, true),

    /**
     * Distance is signed: positive for right and down, negative for left and up. The sub-priority,
     * 0 to 3, orders the four directions at the same distance.
     */
    NEAR_RIGHT(LifecycleState.NEAR, 1, 0, true), // 1 item to right in view
    NEAR_DOWN(LifecycleState.NEAR, 1, 1, true), // 1 item down from view
    NEAR_LEFT(LifecycleState.NEAR, -1, 2, true), // 1 item to left in view
    NEAR_UP(LifecycleState.NEAR, -1, 3, true), // 1 item up from view

    FAR_RIGHT(LifecycleState.FAR, 2, 0, true), // 2 items to right in view
    FAR_DOWN(LifecycleState.FAR, 2, 1, true), // 2 items down from view
    FAR_LEFT(LifecycleState.FAR, -2, 2, true), // 2 items to left in view
    FAR_UP(LifecycleState.FAR, -2, 3, true); // 2 items up from view
    // @formatter:on

    final private LifecycleState _initialState;
    private LifecycleState _state;
    private final int _distanceFromCenter;
    private final int _subPriorityWithinWindow;
    /**
     * Volatile so that a change made on one thread is seen by readers on other threads.
     */
    private volatile boolean _enabled;

    private WindowLocation(final LifecycleState initialState, final int distanceFromCenter,
        final int subPriorityWithinWindow, final boolean enabled) {

        _initialState = initialState;
        _state = initialState;
        _distanceFromCenter = distanceFromCenter;
        _subPriorityWithinWindow = subPriorityWithinWindow;
        _enabled = enabled;
    }

    public LifecycleState getLifecycleState() {
        return _state;
    }

    public void setLifecycleState(final LifecycleState state) {
        _state = state;
    }

    public int getDistanceFromInView() {
        return _distanceFromCenter;
    }

    public int getSubPriorityWithinWindow() {
        return _subPriorityWithinWindow;
    }

    public boolean isEnabled() {
        return _enabled;
    }

    public void setEnabled(final boolean enabled) {
        _enabled = enabled;
    }

    public void reset() {
        _state = _initialState;
    }
}
