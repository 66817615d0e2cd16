package br.com.normerio.revquatrorodasnoandroid3.operation.purge;

import br.com.normerio.revquatrorodasnoandroid3.model.Purgeable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The application-wide registry of purge blockers. A purgeable (keyed by its id) must not be
 * purged while any blocker holds it, and no purge run may start while a purge-operation blocker is
 * held. Blockers are counted: an object that registers twice holds the purgeable until both
 * registrations are released, or until it releases all of them at once.
 */
@Singleton
public class PurgeManager {

    private final Map<String, List<Object>> _purgeBlockers = new HashMap<String, List<Object>>();
    private final Set<Object> _purgeOperationBlockers = new HashSet<Object>();

    @Inject
    public PurgeManager() {
    }

    public synchronized void registerPurgeBlocker(Purgeable purgeable, Object blocker) {
        List<Object> blockers = _purgeBlockers.get(purgeable.getId());
        if (blockers == null) {
            blockers = new ArrayList<Object>();
            _purgeBlockers.put(purgeable.getId(), blockers);
        }
        blockers.add(blocker);
    }

    /**
     * Releases the blocker's hold on the purgeable: every registration of it when removeAll is
     * set, else one. purgeNow asks for an immediate purge of a purgeable left unblocked; this app
     * has no purge run, so such content simply stays stored until one exists.
     */
    public synchronized void unregisterPurgeBlocker(Purgeable purgeable, Object blocker, boolean removeAll, boolean purgeNow) {
        List<Object> blockers = _purgeBlockers.get(purgeable.getId());
        if (blockers == null) {
            return;
        }
        if (removeAll) {
            while (blockers.remove(blocker)) {
                // every registration of the blocker goes
            }
        } else {
            blockers.remove(blocker);
        }
        if (blockers.isEmpty()) {
            _purgeBlockers.remove(purgeable.getId());
        }
    }

    public synchronized boolean isBlocked(Purgeable purgeable) {
        return _purgeBlockers.containsKey(purgeable.getId());
    }

    public synchronized void addPurgeOperationBlocker(Object blocker) {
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
