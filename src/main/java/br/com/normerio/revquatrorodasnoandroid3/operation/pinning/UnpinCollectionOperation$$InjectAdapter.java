/*
 * Wires the two injected fields of UnpinCollectionOperation through Dagger's linker. attach
 * requests bindings for PurgeManager, PinUtils and the members binding of Operation.
 * getDependencies reports them as members-injection dependencies. injectMembers fills the fields
 * and then hands the object to the Operation binding. attach must come first, or the binding
 * fields are null.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.pinning;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinUtils;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.purge.PurgeManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members-injection binding for {@link UnpinCollectionOperation}.
 */
public final class UnpinCollectionOperation$$InjectAdapter extends Binding<UnpinCollectionOperation> implements MembersInjector<UnpinCollectionOperation> {
  private Binding<PurgeManager> _purgeManager;
  private Binding<PinUtils> _pinUtils;
  /**
   * Members binding of the Operation superclass, so that its injected fields are filled after this
   * class's fields.
   */
  private Binding<Operation> supertype;

  public UnpinCollectionOperation$$InjectAdapter() {
    // A null provide key registers this only under the "members/" key, and each use is
    // non-singleton.
    super(null, "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.UnpinCollectionOperation", NOT_SINGLETON, UnpinCollectionOperation.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    _purgeManager = (Binding<PurgeManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.operation.purge.PurgeManager", UnpinCollectionOperation.class, getClass().getClassLoader());
    _pinUtils = (Binding<PinUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinUtils", UnpinCollectionOperation.class, getClass().getClassLoader());
    // Unlike the field requests, this passes false and true. Under Dagger 1, false allows
    // Operation to have no injected members.
    supertype = (Binding<Operation>) linker.requestBinding("members/br.com.normerio.revquatrorodasnoandroid3.operation.Operation", UnpinCollectionOperation.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies for the graph
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_purgeManager);
    injectMembersBindings.add(_pinUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects the dependencies of {@code object}, then injects its supertypes.
   */
  @Override
  public void injectMembers(UnpinCollectionOperation object) {
    // Direct assignment needs the fields to be package-visible in UnpinCollectionOperation.
    object._purgeManager = _purgeManager.get();
    object._pinUtils = _pinUtils.get();
    supertype.injectMembers(object);
  }

}
