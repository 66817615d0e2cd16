/*
 * Builds signals backed by a copy-on-write handler list. Owners keep the SignalImpl to call
 * dispatch and expose it as a Signal, so listeners can only add or remove handlers. Each
 * createSignal call returns a new, independent signal with no handlers.
 */
package br.com.normerio.revquatrorodasnoandroid3.signal;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

/**
 * Creates signals. The owner keeps the {@link SignalImpl} to dispatch and hands it out as a
 * {@link Signal}.
 */
public class SignalFactory {

    @Inject
    public SignalFactory() {
    }

    public <T> SignalImpl<T> createSignal() {
        return new SignalImpl<T>();
    }

    public static class SignalImpl<T> implements Signal<T> {

        private final CopyOnWriteArrayList<Handler<T>> _handlers = new CopyOnWriteArrayList<Handler<T>>();

        public SignalImpl() {
        }

        /**
         * Adding a handler that is already registered does nothing.
         */
        @Override
        public void add(Handler<T> handler) {
            if (handler != null) {
                // A null handler is ignored. Sameness is decided by equals, so the same lambda
                // instance is stored only once.
                _handlers.addIfAbsent(handler);
            }
        }

        @Override
        public void remove(Handler<T> handler) {
            // Removing a handler that was never added, or passing null, leaves the list unchanged.
            _handlers.remove(handler);
        }

        /**
         * Calls every handler synchronously on the caller's thread. Handlers added or removed
         * during a dispatch take effect from the next one.
         */
        public void dispatch(T data) {
            // Iteration walks a snapshot of the copy-on-write list. A handler that throws stops
            // the loop, and the exception reaches the dispatcher, so later handlers miss that
            // value.
            for (Handler<T> handler : _handlers) {
                handler.onDispatch(data);
            }
        }
    }
}
