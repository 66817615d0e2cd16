/*
 * Adds only a static PersistenceManager slot to DynamicContentSharedResource; the subclass
 * declares no columns and no methods of its own.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.joins;

import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * A shared resource of an article. Articles list none yet, so nothing stores one; the class is one
 * of the application graph's static injections.
 */
public class ArticleSharedResource extends DynamicContentSharedResource {

    @Inject
    static PersistenceManager _persistenceManager;
}
