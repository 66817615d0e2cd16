/*
 * Wires the four injected fields of PinCollectionOperationList through Dagger's linker. attach
 * requests one binding per field type, plus the members binding of OperationList. getDependencies
 * reports all five as members-injection dependencies. injectMembers then fills the fields from
 * those bindings and passes the object to the supertype binding. attach must run before
 * injectMembers, because the binding fields stay null until it does.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.pinning;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinUtils;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationFactory;
import br.com.normerio.revquatrorodasnoandroid3.operation.OperationList;
import br.com.normerio.revquatrorodasnoandroid3.utils.DatabaseUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Members-injection binding for {@link PinCollectionOperationList}.
 */
public final class PinCollectionOperationList$$InjectAdapter extends Binding<PinCollectionOperationList> implements MembersInjector<PinCollectionOperationList> {
  private Binding<OperationFactory> _operationFactory;
  private Binding<PinUtils> _pinUtils;
  private Binding<PinManager> _pinManager;
  private Binding<DatabaseUtils> _databaseUtils;
  /**
   * Members binding of OperationList, so that fields declared in the superclass are injected after
   * this class's own fields.
   */
  private Binding<OperationList> supertype;

  public PinCollectionOperationList$$InjectAdapter() {
    // The first argument, null, gives no provide key, so the binding is registered only under the
    // "members/" key. Each request gets a new, non-singleton binding.
    super(null, "members/br.com.normerio.revquatrorodasnoandroid3.operation.pinning.PinCollectionOperationList", NOT_SINGLETON, PinCollectionOperationList.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    _operationFactory = (Binding<OperationFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.operation.OperationFactory", PinCollectionOperationList.class, getClass().getClassLoader());
    _pinUtils = (Binding<PinUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinUtils", PinCollectionOperationList.class, getClass().getClassLoader());
    _pinManager = (Binding<PinManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager", PinCollectionOperationList.class, getClass().getClassLoader());
    _databaseUtils = (Binding<DatabaseUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.DatabaseUtils", PinCollectionOperationList.class, getClass().getClassLoader());
    // The two trailing arguments differ from the field requests above. Under Dagger 1's
    // requestBinding, false lets OperationList have no injected members of its own.
    supertype = (Binding<OperationList>) linker.requestBinding("members/br.com.normerio.revquatrorodasnoandroid3.operation.OperationList", PinCollectionOperationList.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies for the graph
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_operationFactory);
    injectMembersBindings.add(_pinUtils);
    injectMembersBindings.add(_pinManager);
    injectMembersBindings.add(_databaseUtils);
    injectMembersBindings.add(supertype);
  }

  /**
   * Injects the dependencies of {@code object}, then injects its supertypes.
   */
  @Override
  public void injectMembers(PinCollectionOperationList object) {
    // The fields are assigned directly, so they must stay package-private (or wider) in
    // PinCollectionOperationList within this package.
    object._operationFactory = _operationFactory.get();
    object._pinUtils = _pinUtils.get();
    object._pinManager = _pinManager.get();
    object._databaseUtils = _databaseUtils.get();
    // The subclass's fields are filled first, then the superclass's.
    supertype.injectMembers(object);
  }

}
