/*
 * A listen-only view of a signal: holders can add and remove handlers but cannot dispatch.
 */
package br.com.normerio.revquatrorodasnoandroid3.signal;

/**
 * Something that can be listened to. Handlers get each dispatched value.
 */
public interface Signal<T> {

    void add(Handler<T> handler);

    void remove(Handler<T> handler);

    interface Handler<T> {
        void onDispatch(T data);
    }
}
