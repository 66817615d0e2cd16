/*
 * Fills DistilledCardTemplate's static _signalFactory from the object graph. attach() asks the
 * Linker for the SignalFactory binding, and inject() later reads that binding into the static
 * field, so attach must run before inject.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

public final class DistilledCardTemplate$$StaticInjection extends StaticInjection {

    private Binding<SignalFactory> _signalFactory;

    @Override
    public void attach(Linker linker) {
        _signalFactory = (Binding<SignalFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.signal.SignalFactory", DistilledCardTemplate.class, getClass().getClassLoader());
    }

    @Override
    public void inject() {
        // This must happen before any DistilledCardTemplate is constructed, because each instance
        // calls createSignal on this value as it is built.
        DistilledCardTemplate._signalFactory = _signalFactory.get();
    }
}
