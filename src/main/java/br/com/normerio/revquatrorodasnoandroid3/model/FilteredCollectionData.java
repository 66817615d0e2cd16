/*
 * Declares nothing but a static PersistenceManager slot that the injector fills; there is no
 * instance state and there are no methods.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * Data kept beside a filtered collection. Nothing stores any yet; the class is one of the
 * application graph's static injections.
 */
public class FilteredCollectionData {

    @Inject
    static PersistenceManager _persistenceManager;
}
