/*
 * Supplies a main-thread Handler for posting UI work, and a factory for the named daemon threads
 * that the executors in this package use.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {

    /**
     * The handler is bound to the main looper when the object is built, so posting works from any
     * thread and the runnable later runs on the main thread.
     */
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public ThreadUtils() {
    }

    /**
     * Posts the runnable to the main thread's looper.
     */
    public void runOnUiThread(Runnable runnable) {
        _mainHandler.post(runnable);
    }

    /**
     * @return a factory of daemon threads named prefix-1, prefix-2, ...
     */
    static ThreadFactory namedDaemonThreads(final String prefix) {
        // Each factory has its own counter, so numbering starts at 1 in every pool;
        // incrementAndGet keeps names unique when threads are created at the same time.
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, prefix + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
