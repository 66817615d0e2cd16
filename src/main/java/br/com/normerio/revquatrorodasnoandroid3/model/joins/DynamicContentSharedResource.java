/*
 * Holds the columns every content-to-resource join table shares: the string key and the shared
 * resource. Because of foreignAutoRefresh, ORMLite reads the resource in full along with each row.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.joins;

import br.com.normerio.revquatrorodasnoandroid3.model.SharedResource;

import com.j256.ormlite.field.DatabaseField;

/**
 * Joins a dynamic content to a shared resource it uses. Each kind of dynamic content has its own
 * table, which adds the "dynamicContent" column.
 */
public abstract class DynamicContentSharedResource {

    /** The content's id and the resource's id. */
    @DatabaseField(columnName = "id", id = true)
    private String _id;

    @DatabaseField(columnName = "sharedResource", foreign = true, foreignAutoRefresh = true)
    private SharedResource _sharedResource;

    protected DynamicContentSharedResource() {
    }

    public SharedResource getSharedResource() {
        return _sharedResource;
    }
}
