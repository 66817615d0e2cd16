/*
 * Sets DynamicBanner's static _persistenceManager from the object graph. attach() resolves the
 * PersistenceManager binding, and inject() writes its value into the static field.
 * DynamicBanner.getDao() reads that field, so inject must run before the first DAO request.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

public final class DynamicBanner$$StaticInjection extends StaticInjection {

    private Binding<PersistenceManager> _persistenceManager;

    @Override
    public void attach(Linker linker) {
        _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager", DynamicBanner.class, getClass().getClassLoader());
    }

    @Override
    public void inject() {
        DynamicBanner._persistenceManager = _persistenceManager.get();
    }
}
