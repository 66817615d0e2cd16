/*
 * Injects LayoutRefreshOperation's entity factory and background executor, then passes the object
 * to the EntityRefreshOperation members binding, which injects the refresh services and then
 * Operation's fields. attach must run first because it is the only place the three binding fields
 * are set. getDependencies lists all three as members-injection dependencies.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.refresh;

import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger adapter for {@link LayoutRefreshOperation}.
 */
public final class LayoutRefreshOperation$$InjectAdapter extends Binding<LayoutRefreshOperation>
        implements MembersInjector<LayoutRefreshOperation> {
  private Binding<EntityFactory> _entityFactory;
  private Binding<BackgroundExecutor> _executor;
  /**
   * Supertype binding, so a layout operation ends up with every field its parent classes declare.
   */
  private Binding<EntityRefreshOperation> supertype;

  public LayoutRefreshOperation$$InjectAdapter() {
    super(null, "members/br.com.normerio.revquatrorodasnoandroid3.operation.refresh.LayoutRefreshOperation", false, LayoutRefreshOperation.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _entityFactory = (Binding<EntityFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory", LayoutRefreshOperation.class, getClass().getClassLoader());
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor", LayoutRefreshOperation.class, getClass().getClassLoader());
    // Requested under the parent class's members/ key, so its field injector is returned rather
    // than an instance provider.
    supertype = (Binding<EntityRefreshOperation>) linker.requestBinding("members/br.com.normerio.revquatrorodasnoandroid3.operation.refresh.EntityRefreshOperation", LayoutRefreshOperation.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_entityFactory);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(LayoutRefreshOperation object) {
    // Own fields first, then the inherited ones through the supertype binding.
    object._entityFactory = _entityFactory.get();
    object._executor = _executor.get();
    supertype.injectMembers(object);
  }
}
