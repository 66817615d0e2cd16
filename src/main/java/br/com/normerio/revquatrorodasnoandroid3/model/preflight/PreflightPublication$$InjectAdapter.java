/*
 * Injects the four instance dependencies of a PreflightPublication. attach requests the
 * EntityFactory, NetworkExecutor, SettingsService and HttpUtils bindings, and getDependencies
 * reports them as members-injection dependencies. injectMembers copies each binding's value into
 * the matching field. PreflightPublication.init triggers this through the application graph for
 * both newly built and deserialized objects. attach must run before injectMembers.
 */
package br.com.normerio.revquatrorodasnoandroid3.model.preflight;

import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.NetworkExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class PreflightPublication$$InjectAdapter extends Binding<PreflightPublication> implements MembersInjector<PreflightPublication> {
  private Binding<EntityFactory> _entityFactory;
  private Binding<NetworkExecutor> _netExecutor;
  private Binding<SettingsService> _settingsService;
  private Binding<HttpUtils> _httpUtils;

  public PreflightPublication$$InjectAdapter() {
    // A null provide key means the graph cannot create PreflightPublication itself; it can only
    // inject into objects built by the constructor or by deserialization.
    super(null, "members/br.com.normerio.revquatrorodasnoandroid3.model.preflight.PreflightPublication", false, PreflightPublication.class);
  }

  @Override
  public void attach(Linker linker) {
    _entityFactory = (Binding<EntityFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory", PreflightPublication.class, getClass().getClassLoader());
    _netExecutor = (Binding<NetworkExecutor>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.NetworkExecutor", PreflightPublication.class, getClass().getClassLoader());
    _settingsService = (Binding<SettingsService>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService", PreflightPublication.class, getClass().getClassLoader());
    _httpUtils = (Binding<HttpUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils", PreflightPublication.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_entityFactory);
    injectMembersBindings.add(_netExecutor);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_httpUtils);
  }

  @Override
  public void injectMembers(PreflightPublication object) {
    // Whether these instances are shared with other objects depends on the bindings requested in
    // attach.
    object._entityFactory = _entityFactory.get();
    object._netExecutor = _netExecutor.get();
    object._settingsService = _settingsService.get();
    object._httpUtils = _httpUtils.get();
  }

}
