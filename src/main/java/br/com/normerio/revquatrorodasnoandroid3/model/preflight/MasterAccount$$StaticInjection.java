/*
 * Sets MasterAccount's static _persistenceManager from the object graph. attach looks up the
 * PersistenceManager binding and inject writes its value into the static field, so attach must
 * come first. MasterAccount.getDao depends on that field being set before it is first called.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.preflight;

import br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

public final class MasterAccount$$StaticInjection extends StaticInjection {
  private Binding<PersistenceManager> _persistenceManager;

  @Override
  public void attach(Linker linker) {
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.persistence.PersistenceManager", MasterAccount.class, getClass().getClassLoader());
  }

  @Override
  public void inject() {
    MasterAccount._persistenceManager = _persistenceManager.get();
  }
}
