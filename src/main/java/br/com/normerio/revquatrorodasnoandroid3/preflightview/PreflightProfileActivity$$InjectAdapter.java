/*
 * Wires PreflightProfileActivity into the Dagger 1 object graph. attach resolves bindings for
 * DeviceUtils, PinManager and the members of DpsActivity by string key, and getDependencies
 * reports all three as field dependencies. injectMembers fills the activity's two fields, then
 * hands the same object to the DpsActivity binding for its inherited fields. get builds a new
 * activity through its no-argument constructor and then injects it, so attach must have run before
 * either get or injectMembers is used.
 */
package br.com.normerio.revquatrorodasnoandroid3.preflightview;

import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.DpsActivity;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing an object's dependencies.
 */
public final class PreflightProfileActivity$$InjectAdapter extends Binding<PreflightProfileActivity>
          implements MembersInjector<PreflightProfileActivity>, Provider<PreflightProfileActivity> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<PinManager> _pinManager;
  private Binding<DpsActivity> supertype;

  public PreflightProfileActivity$$InjectAdapter() {
    // The first key lets the graph provide the activity itself, while the members/ key lets it
    // inject an existing instance; false marks the binding as not a singleton.
    super("br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightProfileActivity", "members/br.com.normerio.revquatrorodasnoandroid3.preflightview.PreflightProfileActivity", false, PreflightProfileActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils", PreflightProfileActivity.class, getClass().getClassLoader());
    _pinManager = (Binding<PinManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager", PreflightProfileActivity.class, getClass().getClassLoader());
    // The members/ prefix requests only field injection of the DpsActivity superclass, not an
    // instance of it.
    supertype = (Binding<DpsActivity>) linker.requestBinding("members/br.com.normerio.revquatrorodasnoandroid3.utils.DpsActivity", PreflightProfileActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_pinManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public PreflightProfileActivity get() {
    PreflightProfileActivity result = new PreflightProfileActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PreflightProfileActivity object) {
    object._deviceUtils = _deviceUtils.get();
    object._pinManager = _pinManager.get();
    supertype.injectMembers(object);
  }

}
