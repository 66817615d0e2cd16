/*
 * Built the same way as BackgroundExecutor but with a separate pool, so network requests never
 * occupy background threads. The threads are daemons named network-1, network-2 and so on, so they
 * do not keep the process alive.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs network requests on a cached pool of daemon threads, apart from other background work.
 */
@Singleton
public class NetworkExecutor implements Executor {

    private final ExecutorService _executor = Executors.newCachedThreadPool(
            ThreadUtils.namedDaemonThreads("network"));

    @Inject
    public NetworkExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        _executor.execute(command);
    }
}
