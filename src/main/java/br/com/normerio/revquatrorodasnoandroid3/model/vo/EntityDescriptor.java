/*
 * Plain data parsed from the delivery service's JSON for one entity. Two helpers sit on it: one
 * reads a link's href by relation, the other builds the storage key from the entity id and
 * version.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * What the delivery service says about one entity. The versioned id of the entity is its entity id
 * and its version; a descriptor without a version describes a shell that is known only by
 * reference.
 */
public class EntityDescriptor {

    /** The kind of entity, as the JSON names it: "publication", "collection", "article", ... */
    public String entityType;
    public String entityName;
    public String entityId;
    public String version;
    public String selfHref;
    /** The "_links" of the JSON by relation, never null once parsed. */
    public Map<String, LinkDescriptor> links = new HashMap<String, LinkDescriptor>();

    public String edgeAuthToken;
    /** Seconds since the epoch on the service's clock as received; after conversion, the local time in milliseconds. */
    public Long edgeAuthTokenExpiration;
    /** Milliseconds the token stays valid, set by the conversion. */
    public Long edgeAuthTokenDuration;
    public String edgeAuthTokenScope;

    /**
     * The href of the link with that relation, or null.
     */
    public String getLinkHref(String relation) {
        // A null links map gives null, the same as a missing relation.
        LinkDescriptor link = links != null ? links.get(relation) : null;
        return link != null ? link.href : null;
    }

    /**
     * The versioned id an entity of this descriptor is stored under.
     */
    public String getVersionedId() {
        // For entityId "a1" and version "3" the key is "a1;3"; with no version it is just "a1",
        // the key of a shell.
        return version == null ? entityId : entityId + ";" + version;
    }
}
