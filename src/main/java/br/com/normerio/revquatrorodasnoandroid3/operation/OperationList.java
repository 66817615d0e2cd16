/*
 * Chains operations inside one Operation. doWork walks the items in order, asks each whether it
 * must run, starts its operation through submitOperation and blocks until that operation ends. The
 * list gets its own modification key and calls getItems() once per run.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation;

import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.OperationException;

/**
 * Runs the operations of its items one after another. An item that declines is skipped. When an
 * item's operation fails, the item's {@link OperationListItem#onFailure(Operation)} runs and the
 * list fails with that operation's throwable, so no later item runs.
 */
public abstract class OperationList extends Operation<OperationProgress> {

    protected OperationList() {
        super(true);
    }

    /**
     * The steps, in the order they run. Called when the list starts to run.
     */
    protected abstract OperationListItem[] getItems();

    @Override
    protected void doWork() throws Throwable {
        for (OperationListItem item : getItems()) {
            // Lets a pause or cancel of the list itself take effect between items, not only inside
            // them.
            checkForInterruption();
            // Asked when the item's turn comes, so earlier items can change the answer.
            if (!item.needsToPerformOperation()) {
                continue;
            }
            Operation<OperationProgress> operation = item.submitOperation();
            // Blocking here keeps the items strictly one after another; the list's worker thread
            // is held until the item's operation reaches any end state.
            operation.waitForCompletion();
            OperationState state = operation.getState();
            if (state == OperationState.FAILED) {
                item.onFailure(operation);
                Throwable throwable = operation.getThrowable();
                // Rethrowing the item's own throwable makes the list's getThrowable() report the
                // same cause. A null throwable is replaced, so the list still fails.
                throw throwable != null ? throwable
                        : new OperationException("Operation failed: " + operation.getThreadDescription());
            }
            // A cancelled item also ends the list, as an OperationException with the item's
            // throwable as its cause.
            if (state == OperationState.CANCELLED) {
                throw new OperationException("Operation cancelled: " + operation.getThreadDescription(), operation.getThrowable());
            }
        }
    }

    /**
     * One step of an {@link OperationList}.
     */
    public static abstract class OperationListItem {

        public OperationListItem() {
        }

        /**
         * Whether this step has to run now.
         */
        public abstract boolean needsToPerformOperation();

        /**
         * Returns the step's operation, already started.
         */
        public abstract Operation<OperationProgress> submitOperation() throws Exception;

        /**
         * Called when the step's operation failed, before the list fails. Does nothing by default.
         */
        public void onFailure(Operation op) throws Exception {
        }
    }
}
