/*
 * Counts empty search results in one atomic counter that callers can read back.
 */
package br.com.normerio.revquatrorodasnoandroid3.analytics;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Search events; this build counts them and sends them nowhere.
 */
@Singleton
public class SearchEvents {

    /**
     * Atomic so increments from several threads are all counted; it starts at zero in each process
     * and only grows.
     */
    private final AtomicInteger _emptySearchViewResults = new AtomicInteger();

    @Inject
    public SearchEvents() {
    }

    /**
     * Tracks a search whose results view is empty.
     */
    public void trackEmptySearchViewResults() {
        _emptySearchViewResults.incrementAndGet();
    }

    /**
     * @return how many empty search results were tracked
     */
    public int getEmptySearchViewResultsCount() {
        return _emptySearchViewResults.get();
    }
}
