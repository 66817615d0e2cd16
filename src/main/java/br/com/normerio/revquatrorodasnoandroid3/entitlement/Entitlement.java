package br.com.normerio.revquatrorodasnoandroid3.entitlement;

import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * An entitlement record; the graph injects its persistence manager at start.
 */
public class Entitlement {

    @Inject
    static PersistenceManager _persistenceManager;
}
