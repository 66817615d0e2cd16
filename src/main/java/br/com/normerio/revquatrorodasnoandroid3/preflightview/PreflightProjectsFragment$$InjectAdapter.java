/*
 * Lets the Dagger 1 graph build and inject PreflightProjectsFragment. attach resolves ThreadUtils
 * and PreflightModel by key, and getDependencies lists both as field dependencies. get creates a
 * fragment with its no-argument constructor, and injectMembers then sets both fields. attach must
 * have run before get or injectMembers, since the binding fields are null until then.
 */
package br.com.normerio.revquatrorodasnoandroid3.preflightview;

import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.
 */
public final class PreflightProjectsFragment$$InjectAdapter extends Binding<PreflightProjectsFragment>
          implements MembersInjector<PreflightProjectsFragment>, Provider<PreflightProjectsFragment> {
  private Binding<ThreadUtils> _threadUtils;
  private Binding<PreflightModel> _preflightModel;

  public PreflightProjectsFragment$$InjectAdapter() {
    // Both keys are set, so the graph can either provide a new fragment or inject one the
    // framework already created; false means the binding is not a singleton.
    super("br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightProjectsFragment", "members/br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightProjectsFragment", false, PreflightProjectsFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils", PreflightProjectsFragment.class, getClass().getClassLoader());
    _preflightModel = (Binding<PreflightModel>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightModel", PreflightProjectsFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_preflightModel);
  }

  @Override
  public PreflightProjectsFragment get() {
    // The fragment is built directly and only field injection follows, since the constructor takes
    // no dependencies.
    PreflightProjectsFragment result = new PreflightProjectsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PreflightProjectsFragment object) {
    object._threadUtils = _threadUtils.get();
    object._preflightModel = _preflightModel.get();
  }

}
