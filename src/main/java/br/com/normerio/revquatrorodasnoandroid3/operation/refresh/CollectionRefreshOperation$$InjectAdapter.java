/*
 * Injects the dependencies of CollectionRefreshOperation. attach looks up a binding for the helper
 * field and the members binding of EntityRefreshOperation, and getDependencies reports both as
 * members-injection dependencies. injectMembers sets the helper field, then hands the same object
 * to the superclass binding so the inherited fields are filled too. attach must run before
 * injectMembers, since both binding fields stay null until then.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.refresh;

import br.com.normerio.revquatrorodasnoandroid3.operation.helpers.CollectionDependencyHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger adapter for {@link CollectionRefreshOperation}.
 */
public final class CollectionRefreshOperation$$InjectAdapter extends Binding<CollectionRefreshOperation>
        implements MembersInjector<CollectionRefreshOperation> {
  private Binding<CollectionDependencyHelper> _helper;
  private Binding<EntityRefreshOperation> supertype;

  public CollectionRefreshOperation$$InjectAdapter() {
    super(null, "members/br.com.normerio.revquatrorodasnoandroid3.operation.refresh.CollectionRefreshOperation", false, CollectionRefreshOperation.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _helper = (Binding<CollectionDependencyHelper>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.operation.helpers.CollectionDependencyHelper", CollectionRefreshOperation.class, getClass().getClassLoader());
    // Keyed with the members/ prefix, so it yields the injector for EntityRefreshOperation's
    // fields instead of a way to build one.
    supertype = (Binding<EntityRefreshOperation>) linker.requestBinding("members/br.com.normerio.revquatrorodasnoandroid3.operation.refresh.EntityRefreshOperation", CollectionRefreshOperation.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_helper);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(CollectionRefreshOperation object) {
    object._helper = _helper.get();
    supertype.injectMembers(object);
  }
}
