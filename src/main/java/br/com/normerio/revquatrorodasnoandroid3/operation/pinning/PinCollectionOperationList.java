/*
 * Builds the ordered steps that pin a filtered collection and retire other pinned versions of the
 * same entity. getItems returns them in this order: one clear-pin-flags step per prior pinned
 * version, then mark in progress, fetch all pages, download elements, mark pinned, and finally one
 * unpin step per prior version. Each step's needsToPerformOperation reads the collection's pin
 * state when asked, so a state set by an earlier step gates the later ones. The prior-version list
 * is loaded from the database once and shared by both builders. A non-recoverable
 * DistributionException in a download step moves the collection to PINNED_WITH_ERROR.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.pinning;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinUtils;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.CollectionElement;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationFactory;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationList;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationProgress;
import br.com.normerio.revquatrorodasnoandroid3.operation.exceptions.DistributionException;
import br.com.normerio.revquatrorodasnoandroid3.utils.DatabaseUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class PinCollectionOperationList extends OperationList {

    /**
     * These four fields are null until members injection runs, and getItems and
     * priorPinnedVersions dereference them, so injection must happen first.
     */
    @Inject PinUtils _pinUtils;
    @Inject PinManager _pinManager;
    @Inject DatabaseUtils _databaseUtils;
    @Inject OperationFactory _operationFactory;

    private final FilteredCollection _collection;
    private final boolean _isSilent;
    private final CollectionElement _collectionElement;
    /**
     * Lazy cache that stays null until the first priorPinnedVersions call and is never reloaded,
     * so later pin-state changes on those versions do not change its membership.
     */
    private List<FilteredCollection> _priorPinnedVersions;

    public PinCollectionOperationList(CollectionElement collectionElement, FilteredCollection collection, boolean isSilent) {
        _collectionElement = collectionElement;
        _collection = collection;
        _isSilent = isSilent;
    }

    public Collection getCollection() {
        return _collection;
    }

    /**
     * Loads every version that has this collection's entity id, except this collection's own id,
     * and removes in place those whose state is NONE. For example, versions A (NONE) and B
     * (PINNED) leave [B]. The returned list must therefore support Iterator.remove.
     */
    private List<FilteredCollection> priorPinnedVersions() {
        if (_priorPinnedVersions == null) {
            _priorPinnedVersions = _databaseUtils.getOtherVersionFilteredCollections(
                    _collection.getEntityId(), _collection.getId());
            // Removal goes through the iterator, because calling List.remove inside the loop would
            // break the iteration.
            Iterator<FilteredCollection> i = _priorPinnedVersions.iterator();
            while (i.hasNext()) {
                FilteredCollection collection = i.next();
                if (collection.isPinStateSet(FilteredCollection.PinState.NONE)) {
                    i.remove();
                }
            }
        }
        return _priorPinnedVersions;
    }

    private List<OperationListItem> clearPinFlagsOnPriorVersions() {
        List<OperationListItem> ops = new ArrayList<OperationListItem>();
        // One item per cached prior version, and each always reports that it needs to run.
        for (final FilteredCollection priorVersion : priorPinnedVersions()) {
            ops.add(new OperationListItem() {
                @Override
                public boolean needsToPerformOperation() {
                    return true;
                }

                @Override
                public Operation<OperationProgress> submitOperation() throws Exception {
                    Operation op = priorVersion.getOrCreateClearPinFlagsOperation();
                    op.resume();
                    return op;
                }

                @Override
                public void onFailure(Operation op) throws Exception {
                    // ignored
                }
            });
        }
        return ops;
    }

    private List<OperationListItem> unpinPriorVersions() {
        List<OperationListItem> ops = new ArrayList<OperationListItem>();
        for (final FilteredCollection priorVersion : priorPinnedVersions()) {
            ops.add(new OperationListItem() {
                @Override
                public boolean needsToPerformOperation() {
                    // Checked again when the item is reached, so a prior version that is already
                    // back at NONE is skipped.
                    return !priorVersion.isPinStateSet(FilteredCollection.PinState.NONE);
                }

                @Override
                public Operation<OperationProgress> submitOperation() throws Exception {
                    return _pinManager.unpinCollection(priorVersion);
                }

                @Override
                public void onFailure(Operation op) throws Exception {
                    // ignored
                }
            });
        }
        return ops;
    }

    @Override
    protected OperationListItem[] getItems() {
        OperationListItem setPinInProgress = new OperationListItem() {
            @Override
            public boolean needsToPerformOperation() {
                // Runs only from NONE or PINNED_WITH_ERROR, so a collection that is already in
                // progress or pinned goes on without being marked again, and an errored one can be
                // retried.
                return _collection.isPinStateSet(FilteredCollection.PinState.NONE)
                        || _collection.isPinStateSet(FilteredCollection.PinState.PINNED_WITH_ERROR);
            }

            @Override
            public Operation<OperationProgress> submitOperation() throws Exception {
                Operation op = _collection.getOrCreateSetPinInProgressOperation(_isSilent);
                op.resume();
                return op;
            }
        };

        OperationListItem downloadCollectionPagedChunks = new OperationListItem() {
            @Override
            public boolean needsToPerformOperation() {
                // Both in-progress states gate the download steps, so silent and non-silent pins
                // follow the same path.
                return _collection.isPinStateSet(FilteredCollection.PinState.PIN_IN_PROGRESS)
                        || _collection.isPinStateSet(FilteredCollection.PinState.PIN_IN_PROGRESS_SILENT);
            }

            @Override
            public Operation<OperationProgress> submitOperation() throws Exception {
                Operation op = _collection.getOrCreatePinPagedChunksOperation();
                op.resume();
                return op;
            }

            @Override
            public void onFailure(Operation op) throws Exception {
                PinCollectionOperationList.this.onFailure(op);
            }
        };

        OperationListItem downloadCollectionElements = new OperationListItem() {
            @Override
            public boolean needsToPerformOperation() {
                return _collection.isPinStateSet(FilteredCollection.PinState.PIN_IN_PROGRESS)
                        || _collection.isPinStateSet(FilteredCollection.PinState.PIN_IN_PROGRESS_SILENT);
            }

            @Override
            public Operation<OperationProgress> submitOperation() throws Exception {
                // A new bucket is created and started on each submit, whereas the other steps
                // resume an operation they get from the collection.
                Operation op = _operationFactory.createCollectionElementsDownloadOperationBucket(_collectionElement, _collection);
                op.start();
                return op;
            }

            @Override
            public void onFailure(Operation op) throws Exception {
                PinCollectionOperationList.this.onFailure(op);
            }
        };

        OperationListItem setPinned = new OperationListItem() {
            @Override
            public boolean needsToPerformOperation() {
                // Same gate as the downloads, so the collection is marked pinned only while it
                // still reads as in progress when this item is reached.
                return _collection.isPinStateSet(FilteredCollection.PinState.PIN_IN_PROGRESS)
                        || _collection.isPinStateSet(FilteredCollection.PinState.PIN_IN_PROGRESS_SILENT);
            }

            @Override
            public Operation<OperationProgress> submitOperation() throws Exception {
                Operation op = _collection.getOrCreateSetPinnedOperation();
                op.resume();
                return op;
            }
        };

        // clearPinFlagsOnPriorVersions returns a new ArrayList, so the rest can be appended to it.
        // With one prior pinned version B the array is [clear B, in progress, pages, elements,
        // pinned, unpin B], six items.
        List<OperationListItem> operationListItems = clearPinFlagsOnPriorVersions();
        operationListItems.add(setPinInProgress);
        operationListItems.add(downloadCollectionPagedChunks);
        operationListItems.add(downloadCollectionElements);
        operationListItems.add(setPinned);
        // Prior versions are unpinned only after the current collection's pinned step.
        operationListItems.addAll(unpinPriorVersions());

        return operationListItems.toArray(new OperationListItem[operationListItems.size()]);
    }

    /**
     * Only a DistributionException that PinUtils judges non-recoverable changes state. Any other
     * throwable, a recoverable one, or null (instanceof is false) leaves the pin state as it is.
     */
    private void onFailure(Operation op) throws Exception {
        Throwable throwable = op.getThrowable();
        if (throwable instanceof DistributionException
                && !_pinUtils.isRecoverableException((DistributionException) throwable)) {
            Operation operation = _collection.getOrCreateSetPinnedWithErrorOperation();
            operation.resume();
            // Blocks until the error state has been written before the failure handler returns.
            operation.waitForCompletion();
        }
    }

    @Override
    public String getThreadDescription() {
        return _collection.getName();
    }
}
