/*
 * Keeps the list of live CollectionDownloadManager instances, which any thread can add to, remove
 * from or read.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.download;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The application-wide registry of the download managers of the open collection screens.
 */
@Singleton
public class ApplicationDownloadManager {

    /**
     * Copy-on-write, so a registration on one thread never disturbs another thread iterating. The
     * same manager added twice is held twice, and each remove drops one entry.
     */
    private final List<CollectionDownloadManager> _fragmentDownloadManagers =
        new CopyOnWriteArrayList<CollectionDownloadManager>();

    @Inject
    public ApplicationDownloadManager() {
    }

    public void addFragmentDownloadManager(CollectionDownloadManager manager) {
        _fragmentDownloadManagers.add(manager);
    }

    public void removeFragmentDownloadManager(CollectionDownloadManager manager) {
        _fragmentDownloadManagers.remove(manager);
    }

    /**
     * A copy of the registered managers, in the order they were added.
     */
    public List<CollectionDownloadManager> getFragmentDownloadManagers() {
        // Later registrations do not show up in the returned list, and changing that list leaves
        // the registry as it is.
        return new ArrayList<CollectionDownloadManager>(_fragmentDownloadManagers);
    }
}
