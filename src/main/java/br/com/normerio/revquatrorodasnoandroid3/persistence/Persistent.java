package br.com.normerio.revquatrorodasnoandroid3.persistence;

import java.sql.SQLException;

/**
 * A model object stored in the application database.
 */
public interface Persistent {

    /**
     * Finishes setting up an object after it was built or loaded.
     */
    void postConstruct();

    /**
     * Whether {@link #postConstruct()} still has to run.
     */
    boolean shouldPostConstruct();

    /**
     * Writes the object's current state to the database.
     */
    void persist() throws SQLException;
}
