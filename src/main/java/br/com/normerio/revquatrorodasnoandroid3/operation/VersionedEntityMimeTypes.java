/*
 * Builds the media type string for an entity from its type name. The name is lower-cased with
 * Locale.US, so a device locale such as Turkish cannot change the letters.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation;

import br.com.normerio.revquatrorodasnoandroid3.model.Entity;

import java.util.Locale;

import javax.inject.Inject;

/**
 * The versioned JSON media type the delivery service answers each kind of entity with:
 * "application/vnd.delivery.&lt;kind&gt;.v1+json", e.g. "application/vnd.delivery.collection.v1+json".
 */
public class VersionedEntityMimeTypes {

    @Inject
    public VersionedEntityMimeTypes() {
    }

    public String getMimeType(Entity entity) {
        return "application/vnd.delivery." + entity.getType().toLowerCase(Locale.US) + ".v1+json";
    }
}
