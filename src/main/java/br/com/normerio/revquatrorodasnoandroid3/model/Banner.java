/*
 * Holds only a statically injected PersistenceManager for the Banner type; no instance state or
 * behaviour is defined here.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * A banner card of a collection. Nothing builds or stores one yet; the class is one of the
 * application graph's static injections.
 */
public class Banner {

    @Inject
    static PersistenceManager _persistenceManager;
}
