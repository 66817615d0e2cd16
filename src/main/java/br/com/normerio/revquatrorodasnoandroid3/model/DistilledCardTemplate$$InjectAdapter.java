/*
 * Supplies DistilledCardTemplate objects to the Dagger object graph by calling the no-argument
 * constructor. It injects no instance fields, so each object is returned exactly as its
 * constructor leaves it.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class DistilledCardTemplate$$InjectAdapter extends Binding<DistilledCardTemplate> implements Provider<DistilledCardTemplate> {

    public DistilledCardTemplate$$InjectAdapter() {
        // The false argument marks the binding as not a singleton, so every get() call builds a
        // separate template.
        super("br.com.normerio.revquatrorodasnoandroid3.model.DistilledCardTemplate", "members/br.com.normerio.revquatrorodasnoandroid3.model.DistilledCardTemplate", false, DistilledCardTemplate.class);
    }

    @Override
    public DistilledCardTemplate get() {
        // The constructor's field initializer calls the static _signalFactory, so static injection
        // must finish before this line runs.
        DistilledCardTemplate result = new DistilledCardTemplate();
        return result;
    }
}
