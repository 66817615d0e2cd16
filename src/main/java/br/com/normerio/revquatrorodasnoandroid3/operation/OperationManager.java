/*
 * Owns one cached thread pool that runs each operation's Runnable. Idle threads are reused, and a
 * new one is made whenever all are busy.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs operations on a pool of background threads. The pool grows as needed, because an operation
 * may wait for the operations it starts.
 */
@Singleton
public class OperationManager {

    /**
     * Static, so thread names stay unique across instances: Operation-1, Operation-2, and so on.
     */
    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

    private final ExecutorService _executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "Operation-" + THREAD_COUNT.incrementAndGet());
            // Daemon threads do not keep the JVM alive for work still running or queued.
            thread.setDaemon(true);
            return thread;
        }
    });

    @Inject
    public OperationManager() {
    }

    /**
     * Runs the operation's work on the pool.
     */
    void execute(Operation<?> operation) {
        _executor.execute(operation.createRunnable());
    }
}
