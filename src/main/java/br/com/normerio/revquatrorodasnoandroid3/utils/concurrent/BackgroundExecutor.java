/*
 * Forwards each task to one cached pool, which reuses idle threads and otherwise starts new ones
 * without a limit. As a singleton, the graph shares this one pool; its daemon threads are named
 * background-1, background-2 and so on.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs background work on a cached pool of daemon threads.
 */
@Singleton
public class BackgroundExecutor implements Executor {

    private final ExecutorService _executor = Executors.newCachedThreadPool(
            ThreadUtils.namedDaemonThreads("background"));

    @Inject
    public BackgroundExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        _executor.execute(command);
    }
}
