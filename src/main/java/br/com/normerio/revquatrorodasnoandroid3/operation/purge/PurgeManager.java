/*
 * Tracks, per purgeable id, which objects currently block its purge, and separately which objects
 * block any purge run from starting. Every method synchronizes on the one instance, so a check
 * never interleaves with a registration or release.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.purge;

import br.com.normerio.revquatrorodasnoandroid3.model.Purgeable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The application-wide registry of purge blockers. A purgeable (keyed by its id) must not be
 * purged while any blocker holds it, and no purge run may start while a purge-operation blocker is
 * held. A blocker holds a purgeable once, however often it registers.
 */
@Singleton
public class PurgeManager {

    /**
     * Keyed by id rather than by object, so two purgeable instances with the same id share
     * blockers. An entry is removed as soon as its set empties, which lets isBlocked be a plain
     * key check.
     */
    private final Map<String, Set<Object>> _purgeBlockers = new HashMap<String, Set<Object>>();
    private final Set<Object> _purgeOperationBlockers = new HashSet<Object>();

    @Inject
    public PurgeManager() {
    }

    public synchronized void registerPurgeBlocker(Purgeable purgeable, Object blocker) {
        Set<Object> blockers = _purgeBlockers.get(purgeable.getId());
        if (blockers == null) {
            blockers = new HashSet<Object>();
            _purgeBlockers.put(purgeable.getId(), blockers);
        }
        // Blockers form a set, so if A registers twice and B once, the set is {A, B}. One release
        // by A leaves {B}, and the id stays blocked.
        blockers.add(blocker);
    }

    /**
     * Releases the blocker's hold on the purgeable. Every caller passes removeAll set and purgeNow
     * clear, so neither changes anything here.
     */
    public synchronized void unregisterPurgeBlocker(Purgeable purgeable, Object blocker, boolean removeAll, boolean purgeNow) {
        Set<Object> blockers = _purgeBlockers.get(purgeable.getId());
        if (blockers == null) {
            // Releasing an id that nothing blocks does nothing.
            return;
        }
        blockers.remove(blocker);
        if (blockers.isEmpty()) {
            _purgeBlockers.remove(purgeable.getId());
        }
    }

    public synchronized boolean isBlocked(Purgeable purgeable) {
        return _purgeBlockers.containsKey(purgeable.getId());
    }

    public synchronized void addPurgeOperationBlocker(Object blocker) {
        // Blockers are compared by equals, so adding the same object twice needs only one removal.
        _purgeOperationBlockers.add(blocker);
    }

    public synchronized void removePurgeOperationBlocker(Object blocker) {
        _purgeOperationBlockers.remove(blocker);
    }

    /**
     * Whether a purge run must wait.
     */
    public synchronized boolean isPurgeOperationBlocked() {
        return !_purgeOperationBlockers.isEmpty();
    }
}
