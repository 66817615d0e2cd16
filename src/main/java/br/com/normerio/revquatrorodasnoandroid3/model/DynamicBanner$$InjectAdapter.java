/*
 * Creates DynamicBanner objects for Dagger and injects their fields. attach() resolves the
 * EntityDeliveryServiceParser binding and a member-injection binding for the superclass
 * DynamicContent, and getDependencies() reports both of them as member-injection dependencies.
 * get() builds a banner with the package-private constructor and then calls injectMembers. That
 * method sets the banner's own parser first and then hands off to the DynamicContent binding, so
 * inherited @Inject fields are filled as well.
 */
package br.com.normerio.revquatrorodasnoandroid3.model;

import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DynamicBanner$$InjectAdapter extends Binding<DynamicBanner> implements MembersInjector<DynamicBanner>, Provider<DynamicBanner> {

    private Binding<EntityDeliveryServiceParser> _entityParser;
    private Binding<DynamicContent> supertype;

    public DynamicBanner$$InjectAdapter() {
        // The false argument means the binding is not a singleton, so each get() returns a new
        // banner.
        super("br.com.normerio.revquatrorodasnoandroid3.model.DynamicBanner", "members/br.com.normerio.revquatrorodasnoandroid3.model.DynamicBanner", false, DynamicBanner.class);
    }

    @Override
    public void attach(Linker linker) {
        _entityParser = (Binding<EntityDeliveryServiceParser>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser", DynamicBanner.class, getClass().getClassLoader());
        // The "members/" key asks only for field injection of the superclass and not for its
        // construction, so the object built here stays a DynamicBanner.
        supertype = (Binding<DynamicContent>) linker.requestBinding("members/br.com.normerio.revquatrorodasnoandroid3.model.DynamicContent", DynamicBanner.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_entityParser);
        injectMembersBindings.add(supertype);
    }

    @Override
    public DynamicBanner get() {
        // The empty constructor applies no descriptor values, so every field except the injected
        // ones keeps its default.
        DynamicBanner result = new DynamicBanner();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(DynamicBanner object) {
        object._entityParser = _entityParser.get();
        supertype.injectMembers(object);
    }
}
