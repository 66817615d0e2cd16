/*
 * Carries only a statically injected PersistenceManager and declares no instance state or table
 * mapping.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.joins;

import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;

import javax.inject.Inject;

/**
 * Joins a layout to its card templates. Nothing stores the join yet (the layout's refresh keeps
 * the templates themselves); the class is one of the application graph's static injections.
 */
public class LayoutCardTemplate {

    @Inject
    static PersistenceManager _persistenceManager;
}
