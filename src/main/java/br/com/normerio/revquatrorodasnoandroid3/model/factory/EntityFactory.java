/*
 * Central lookup-or-create for every entity type, keyed by a lowercased type string that selects
 * each class's DAO and constructor. getOrCreateEntity tries three sources in order, all serialized
 * under one static lock: the latest version behind an unversioned reference, the stored row with
 * the versioned id, and finally a new entity. Publications, card templates and unversioned
 * references have thin helpers on top of it. Collections made here also get their element
 * dependencies set through a CollectionDependencyHelper that is fetched from its provider only
 * when needed.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.factory;

import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.model.Article;
import br.com.normerio.revquatrorodasnoandroid3.model.CardTemplate;
import br.com.normerio.revquatrorodasnoandroid3.model.Collection;
import br.com.normerio.revquatrorodasnoandroid3.model.DynamicBanner;
import br.com.normerio.revquatrorodasnoandroid3.model.Entity;
import br.com.normerio.revquatrorodasnoandroid3.model.FilteredCollection;
import br.com.normerio.revquatrorodasnoandroid3.model.Layout;
import br.com.normerio.revquatrorodasnoandroid3.model.Publication;
import br.com.normerio.revquatrorodasnoandroid3.model.SharedResource;
import br.com.normerio.revquatrorodasnoandroid3.model.joins.UnversionedReference;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CardTemplateDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.CollectionDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicBannerDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.DynamicContentDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.model.vo.EntityDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.operation.helpers.CollectionDependencyHelper;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Finds stored entities or makes new ones from descriptors. A new entity is post-constructed but
 * not stored: the caller persists it.
 */
public class EntityFactory {

    /**
     * Static, so every factory instance shares one lock.
     */
    private static final Object LOCK = new Object();

    /** A provider, as the helper itself uses this factory. */
    @Inject
    Provider<CollectionDependencyHelper> _dependencyHelper;

    @Inject
    public EntityFactory() {
    }

    /**
     * The stored entity of the descriptor, or a new one. A descriptor without a version stands for
     * the latest version that the entity's unversioned reference names, else for the stored shell.
     * A new collection gets the elements the descriptor lists.
     */
    public Entity getOrCreateEntity(EntityDescriptor desc) throws SQLException {
        synchronized (LOCK) {
            Entity<?> entity = null;
            // Only version-less descriptors consult the reference. The latest version it names is
            // returned without checking its type against desc.entityType.
            if (desc.version == null && desc.entityId != null) {
                UnversionedReference<?> ref = UnversionedReference.getDao().queryForId(desc.entityId);
                // A reference with no latest version falls through to the versioned lookup.
                entity = ref != null ? (Entity<?>) ref.getLatest() : null;
            }
            if (entity == null && desc.entityId != null) {
                // A type not known to getDao throws IllegalArgumentException here.
                entity = getEntity(desc.entityType, desc.getVersionedId());
            }
            if (entity == null) {
                // postConstruct runs before the dependency update, and nothing is persisted at
                // this point.
                entity = create(desc);
                entity.postConstruct();
                // A collection descriptor whose elements list is null gets a collection with no
                // elements set up.
                if (desc instanceof CollectionDescriptor && ((CollectionDescriptor) desc).elements != null) {
                    CollectionDescriptor cd = (CollectionDescriptor) desc;
                    // The last argument is true when the descriptor has no visibility response or
                    // its map is null.
                    _dependencyHelper.get().updateDependencies(cd, (Collection) entity, false,
                            cd.contentVisibilityResponse == null || cd.contentVisibilityResponse.contentVisibilityMap == null);
                }
            }
            return entity;
        }
    }

    /**
     * The reference of the entity id, made and stored with the entity as its latest version when
     * there is none.
     */
    public <E extends Entity> UnversionedReference<E> getOrCreateUnversionedReference(String entityId, E entity) throws SQLException {
        // This locks UnversionedReference.DATABASE_LOCK, not the factory's LOCK.
        synchronized (UnversionedReference.DATABASE_LOCK) {
            @SuppressWarnings("unchecked")
            UnversionedReference<E> ref = UnversionedReference.getDao().queryForId(entityId);
            if (ref == null) {
                // An existing reference is returned as it is stored, without changing its latest
                // version.
                ref = new UnversionedReference<E>(entityId);
                ref.setLatest(entity);
            }
            return ref;
        }
    }

    public CardTemplate getOrCreateCardTemplate(CardTemplateDescriptor desc) throws SQLException {
        // The descriptor's type must resolve to a CardTemplate, or the cast throws
        // ClassCastException.
        return (CardTemplate) getOrCreateEntity(desc);
    }

    /**
     * The publication of a project ("urn:" plus the project id), as a shell when it is not stored.
     */
    public Publication createPublication(String id, String href) {
        EntityDescriptor desc = new EntityDescriptor();
        desc.entityType = "publication";
        // For id "abc" this gives entity id "urn:abc" with name "abc".
        desc.entityId = "urn:" + id;
        desc.entityName = id;
        desc.selfHref = href;
        try {
            // Since no version is set, a stored reference's latest publication wins over any
            // versioned row.
            return (Publication) getOrCreateEntity(desc);
        } catch (SQLException e) {
            // The fallback shell is post-constructed but not stored.
            DpsLog.e(DpsLogCategory.DATABASE, e, "Unable to look up the publication %s", id);
            Publication publication = new Publication(desc);
            publication.postConstruct();
            return publication;
        }
    }

    /**
     * The stored entity of that type ("Collection", "article", ...) with that versioned id, or null.
     */
    public Entity getEntity(String type, String id) throws SQLException {
        // queryForId returns null when no row matches, and postConstruct runs only when the entity
        // reports it needs it.
        Entity<?> entity = getDao(type).queryForId(id);
        if (entity != null && entity.shouldPostConstruct()) {
            entity.postConstruct();
        }
        return entity;
    }

    private static Dao<? extends Entity<?>, String> getDao(String type) throws SQLException {
        // A null type normalizes to "" and reaches the default branch, which throws
        // IllegalArgumentException. "Collection" and "collection" both select the same DAO.
        switch (normalize(type)) {
            case "publication":
                return Publication.getDao();
            case "collection":
                // Every collection type is read from the FilteredCollection table.
                return FilteredCollection.getDao();
            case "article":
                return Article.getDao();
            case "layout":
                return Layout.getDao();
            case "cardtemplate":
                return CardTemplate.getDao();
            case "dynamicbanner":
                return DynamicBanner.getDao();
            case "sharedresource":
                return SharedResource.getDao();
            default:
                throw new IllegalArgumentException("Unknown entity type " + type);
        }
    }

    /**
     * The descriptor is cast to the subtype each constructor needs, so a plain EntityDescriptor
     * typed "article" throws ClassCastException.
     */
    private static Entity<?> create(EntityDescriptor desc) {
        switch (normalize(desc.entityType)) {
            case "publication":
                return new Publication(desc);
            case "collection":
                return new FilteredCollection((CollectionDescriptor) desc);
            case "article":
                return new Article((DynamicContentDescriptor) desc);
            case "layout":
                return new Layout(desc);
            case "cardtemplate":
                return new CardTemplate(desc);
            case "dynamicbanner":
                return new DynamicBanner((DynamicBannerDescriptor) desc);
            case "sharedresource":
                return new SharedResource(desc);
            default:
                throw new IllegalArgumentException("Unknown entity type " + desc.entityType);
        }
    }

    private static String normalize(String type) {
        // Locale.US keeps the result independent of the device locale; under a Turkish locale,
        // "PUBLICATION" would lowercase with a dotless i and miss its case.
        return type == null ? "" : type.toLowerCase(Locale.US);
    }
}
