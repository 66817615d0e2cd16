/*
 * Adds an access state, a manifest href and a list of shared resources to content elements. The
 * manifest href is read from the descriptor's "contentUrl" link at construction and on each
 * update. getContentHref hands it out under the read lock.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.model.enums.AccessState;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.DynamicContentSharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicContentDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.signal.PropertyChange;

import com.j256.ormlite.field.DatabaseField;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Content with a manifest of its own (an article, a banner). The manifest href comes from the
 * "contentUrl" link; subclasses may take it from another link.
 */
public abstract class DynamicContent<T extends DynamicContent<T>> extends ContentElement<T> implements Purgeable {

    /**
     * New objects start FREE; nothing in this class changes it.
     */
    @DatabaseField(columnName = "accessState")
    protected AccessState _accessState = AccessState.FREE;

    @DatabaseField(columnName = "manifestHref")
    protected String _manifestHref;

    protected final AtomicBoolean _haveLoadedSharedResources = new AtomicBoolean(false);

    /**
     * Stays empty here. The read lock in getSharedResources guards only the reading of this
     * reference, and callers get this same list object.
     */
    protected final List<DynamicContentSharedResource> _sharedResources = new ArrayList<DynamicContentSharedResource>();

    protected DynamicContent() {
    }

    protected DynamicContent(DynamicContentDescriptor desc) {
        super(desc);
        // Null when the descriptor has no such link.
        _manifestHref = desc.getLinkHref("contentUrl");
    }

    @Override
    protected void updateProperties(EntityDescriptor desc, Object caller, List<PropertyChange<T>> changes) {
        super.updateProperties(desc, caller, changes);
        String contentHref = desc.getLinkHref("contentUrl");
        // A descriptor without the link keeps the current href instead of clearing it; e.g. a null
        // link leaves an older manifest href in place.
        if (contentHref != null) {
            _manifestHref = changed(changes, "manifestHref", _manifestHref, contentHref, caller);
        }
    }

    /**
     * The manifest href.
     */
    @Override
    public String getContentHref() {
        _readLock.lock();
        try {
            return _manifestHref;
        } finally {
            _readLock.unlock();
        }
    }

    /**
     * The shared resources this content uses; none unless a subclass loads its joins.
     */
    public List<DynamicContentSharedResource> getSharedResources() {
        _readLock.lock();
        try {
            return _sharedResources;
        } finally {
            _readLock.unlock();
        }
    }
}
