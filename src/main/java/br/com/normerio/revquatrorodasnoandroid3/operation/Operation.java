/*
 * Gives subclasses a thread-safe life cycle around doWork(). start() marks the operation active
 * and queued and hands its Runnable to the OperationManager; the worker's runWork() then moves it
 * to RUNNING and records the end state and throwable through finish(). One monitor, _lock, guards
 * every flag and the state, and its notifyAll wakes both waitForCompletion() callers and a worker
 * paused in checkForInterruption(). Pause and cancel are only requests. They take effect when
 * doWork() next calls checkForInterruption(), or, for a cancel, just before the work begins.
 * Subclasses set _isCancelable and _isPausable to opt in.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.OperationException;
import br.com.normerio.revquatrorodasnoandroid3.utils.ModificationKey;

/**
 * A unit of background work. {@link #start()} runs {@link #doWork()} on the
 * {@link OperationManager}'s pool; the state moves QUEUED, RUNNING, then COMPLETED, FAILED or
 * CANCELLED, and a failure keeps its {@link Throwable}. A pausable or cancelable operation stops
 * at its {@link #checkForInterruption()} calls.
 */
public abstract class Operation<P extends OperationProgress> {

    /**
     * Both flags start false. While they stay false, pause() and cancel() do nothing.
     */
    protected boolean _isCancelable;
    protected boolean _isPausable;

    /**
     * The key this operation passes to the model setters; null unless the constructor asked for
     * one.
     */
    protected ModificationKey _key;

    private final Object _lock = new Object();
    /**
     * Read and written only under _lock. It stays NOT_STARTED until the first start() or cancel().
     */
    private OperationState _state = OperationState.NOT_STARTED;
    private Throwable _throwable;
    private boolean _pauseRequested;
    private boolean _cancelRequested;
    /** True from submission until the worker has recorded an end state. */
    private boolean _active;

    /**
     * @param needsModificationKey true when the operation writes to the model and needs its own
     *                             {@link ModificationKey}
     */
    protected Operation(boolean needsModificationKey) {
        if (needsModificationKey) {
            _key = new ModificationKey();
        }
    }

    protected abstract void doWork() throws Throwable;

    /**
     * Names what the operation works on, for logs.
     */
    public String getThreadDescription() {
        // Subclasses override this to name what they work on. runWork's failure log and
        // checkForInterruption's exception messages include it.
        return getClass().getSimpleName();
    }

    /**
     * Queues the operation to run. Does nothing while it is already queued, running or paused.
     */
    public void start() {
        synchronized (_lock) {
            // _active stays true from here until finish(), so a second start() while queued,
            // running or paused returns without submitting the operation twice.
            if (_active) {
                return;
            }
            _active = true;
            // Clears what a previous run left, so a restart after FAILED or CANCELLED begins with
            // no throwable and no pending requests.
            _throwable = null;
            _pauseRequested = false;
            _cancelRequested = false;
            _state = OperationState.QUEUED;
        }
        // Called after the lock is released; the worker takes the lock itself in runWork.
        getManager().execute(this);
    }

    /**
     * Lets a paused operation go on, or starts one that has not run or that ended without
     * completing. Does nothing while it runs or once it has completed.
     */
    public void resume() {
        synchronized (_lock) {
            if (_state == OperationState.COMPLETED) {
                return;
            }
            // Active means queued, running or paused. Clearing the request and notifying lets a
            // paused worker leave its wait loop.
            if (_active) {
                _pauseRequested = false;
                _lock.notifyAll();
                return;
            }
        }
        // Reaching here means not active and not completed, that is NOT_STARTED, FAILED or
        // CANCELLED, so the operation is queued again from the start.
        start();
    }

    /**
     * Asks a pausable operation to wait at its next {@link #checkForInterruption()}.
     */
    public void pause() {
        synchronized (_lock) {
            if (_isPausable && _active) {
                _pauseRequested = true;
            }
        }
    }

    /**
     * Asks a cancelable operation to stop at its next {@link #checkForInterruption()}. One that
     * has not started yet is cancelled at once.
     */
    public void cancel() {
        synchronized (_lock) {
            // A finished operation keeps its end state, so cancelling it does nothing.
            if (!_isCancelable || isDone()) {
                return;
            }
            if (_active) {
                // notifyAll wakes a worker paused in checkForInterruption. Its loop ends once a
                // cancel is asked for, and it then throws.
                _cancelRequested = true;
                _lock.notifyAll();
            } else {
                // Not active and not done means NOT_STARTED. No worker will record an end state,
                // so waiters are woken here instead.
                _state = OperationState.CANCELLED;
                _lock.notifyAll();
            }
        }
    }

    /**
     * Blocks until the operation has ended, in any end state.
     */
    public void waitForCompletion() throws InterruptedException {
        synchronized (_lock) {
            // The loop guards against spurious wakeups and against notifyAll calls for pause or
            // resume, which end no run.
            while (!isDone()) {
                _lock.wait();
            }
        }
    }

    public OperationState getState() {
        synchronized (_lock) {
            return _state;
        }
    }

    /**
     * What made the operation fail or stop; null otherwise.
     */
    public Throwable getThrowable() {
        synchronized (_lock) {
            return _throwable;
        }
    }

    public boolean isDone() {
        synchronized (_lock) {
            return _state == OperationState.COMPLETED
                    || _state == OperationState.FAILED
                    || _state == OperationState.CANCELLED;
        }
    }

    /**
     * Called by {@link #doWork()} between steps. While a pause is asked for, it blocks until the
     * operation is resumed; when a cancel is asked for, it throws.
     */
    protected void checkForInterruption() throws OperationException {
        synchronized (_lock) {
            // A cancel request wins over a pause: a paused operation that is cancelled leaves this
            // loop and throws below.
            while (_isPausable && _pauseRequested && !(_isCancelable && _cancelRequested)) {
                // Setting PAUSED and notifying lets getState() callers see the pause. resume() or
                // cancel() notifies to wake the worker.
                _state = OperationState.PAUSED;
                _lock.notifyAll();
                try {
                    _lock.wait();
                } catch (InterruptedException e) {
                    // The interrupt flag is restored before the interruption becomes an
                    // OperationException. runWork records that as FAILED unless a cancel was also
                    // asked for.
                    Thread.currentThread().interrupt();
                    throw new OperationException("Interrupted while paused: " + getThreadDescription(), e);
                }
            }
            if (_isCancelable && _cancelRequested) {
                throw new OperationException("Cancelled: " + getThreadDescription());
            }
            _state = OperationState.RUNNING;
        }
    }

    /**
     * The work the manager runs: doWork() and the recording of its end state.
     */
    Runnable createRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                runWork();
            }
        };
    }

    private void runWork() {
        synchronized (_lock) {
            // A cancel asked for while the operation was queued ends the run here, without calling
            // doWork.
            if (_isCancelable && _cancelRequested) {
                finish(OperationState.CANCELLED, null);
                return;
            }
            _state = OperationState.RUNNING;
        }
        // doWork runs outside _lock, so pause, cancel and state queries are not blocked while the
        // work runs.
        try {
            doWork();
            synchronized (_lock) {
                finish(OperationState.COMPLETED, null);
            }
        } catch (Throwable t) {
            boolean cancelled;
            synchronized (_lock) {
                // Any throwable after a cancel request, not only the one from
                // checkForInterruption, counts as a cancel and is not logged.
                cancelled = _isCancelable && _cancelRequested;
            }
            if (!cancelled) {
                DpsLog.e(DpsLogCategory.CONTENT_UPDATE, t, "%s failed: %s", getClass().getSimpleName(), getThreadDescription());
            }
            synchronized (_lock) {
                finish(cancelled ? OperationState.CANCELLED : OperationState.FAILED, t);
            }
        }
    }

    /** Must hold _lock. */
    private void finish(OperationState state, Throwable throwable) {
        // Clearing _active and the request flags lets start() or resume() run the operation again;
        // notifyAll then wakes every waiter.
        _throwable = throwable;
        _state = state;
        _active = false;
        _pauseRequested = false;
        _cancelRequested = false;
        _lock.notifyAll();
    }

    private static OperationManager getManager() {
        return MainApplication.getApplication().getApplicationGraph().get(OperationManager.class);
    }
}
