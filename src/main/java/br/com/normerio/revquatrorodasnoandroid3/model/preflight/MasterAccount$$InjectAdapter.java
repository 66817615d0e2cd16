/*
 * Builds MasterAccount instances for the Dagger object graph and fills in their injected _executor
 * field. attach asks the linker for the BackgroundExecutor binding, and getDependencies reports
 * that binding as a members-injection dependency. get creates an account with the no-argument
 * constructor and then injects its members. attach must run before get or injectMembers, because
 * _executor stays null until it does.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.preflight;

import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MasterAccount$$InjectAdapter extends Binding<MasterAccount> implements MembersInjector<MasterAccount>, Provider<MasterAccount> {
  private Binding<BackgroundExecutor> _executor;

  public MasterAccount$$InjectAdapter() {
    // The first key lets the graph provide MasterAccount and the second lets it inject members;
    // false marks the binding as non-singleton, so each get call builds a new account.
    super("br.com.normerio.revquatrorodasnoandroid3.model.preflight.MasterAccount", "members/br.com.normerio.revquatrorodasnoandroid3.model.preflight.MasterAccount", false, MasterAccount.class);
  }

  @Override
  public void attach(Linker linker) {
    _executor = (Binding<BackgroundExecutor>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor", MasterAccount.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_executor);
  }

  @Override
  public MasterAccount get() {
    MasterAccount result = new MasterAccount();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MasterAccount object) {
    object._executor = _executor.get();
  }

}
