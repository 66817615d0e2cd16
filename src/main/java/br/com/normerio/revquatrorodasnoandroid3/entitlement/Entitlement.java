/*
 * Carries one statically injected PersistenceManager, which is null until the graph runs its
 * static injections.
 */
package br.com.normerio.revquatrorodasnoandroid3.entitlement;

import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * Named in the graph's static injections; it holds only its injected persistence manager.
 */
public class Entitlement {

    @Inject
    static PersistenceManager _persistenceManager;
}
