/*
 * Operation keeps one of these under its lock; QUEUED, RUNNING and PAUSED occur while a run is
 * active.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation;

/**
 * The life cycle of an {@link Operation}. COMPLETED, FAILED and CANCELLED are end states.
 */
public enum OperationState {
    NOT_STARTED,
    QUEUED,
    RUNNING,
    PAUSED,
    COMPLETED,
    FAILED,
    CANCELLED
}
