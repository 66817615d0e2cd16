/*
 * Injects the seven service fields that EntityRefreshOperation declares, then the fields of its
 * Operation superclass. attach resolves one binding per field by key, and getDependencies reports
 * them all, including the superclass members binding, as members-injection dependencies.
 * injectMembers copies the current value of each binding into the target's package-private fields,
 * then delegates to the superclass binding. Order matters: only attach fills the binding fields,
 * so injecting before attach fails on a null binding. The collection and layout adapters reach
 * this adapter through their own supertype binding.
 */
package br.com.normerio.revquatrorodasnoandroid3.operation.refresh;

import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementHelper;
import br.com.normerio.revquatrorodasnoandroid3.logging.LoggingService;
import br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory;
import br.com.normerio.revquatrorodasnoandroid3.operation.Operation;
import br.com.normerio.revquatrorodasnoandroid3.operation.VersionedEntityMimeTypes;
import br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser;
import br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Dagger adapter for {@link EntityRefreshOperation}.
 */
public final class EntityRefreshOperation$$InjectAdapter extends Binding<EntityRefreshOperation>
        implements MembersInjector<EntityRefreshOperation> {
  private Binding<HttpUtils> _httpUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<EntityFactory> _entityFactory;
  private Binding<LoggingService> _loggingService;
  private Binding<VersionedEntityMimeTypes> _versionedMimeTypes;
  private Binding<EntitlementHelper> _entitlementHelper;
  private Binding<EntityDeliveryServiceParser> _entityParser;
  /**
   * Members binding of Operation, used to finish injection after this class's own fields.
   */
  private Binding<Operation> supertype;

  public EntityRefreshOperation$$InjectAdapter() {
    super(null, "members/br.com.normerio.revquatrorodasnoandroid3.operation.refresh.EntityRefreshOperation", false, EntityRefreshOperation.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _httpUtils = (Binding<HttpUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.HttpUtils", EntityRefreshOperation.class, getClass().getClassLoader());
    _settingsService = (Binding<SettingsService>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService", EntityRefreshOperation.class, getClass().getClassLoader());
    _entityFactory = (Binding<EntityFactory>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.model.factory.EntityFactory", EntityRefreshOperation.class, getClass().getClassLoader());
    _loggingService = (Binding<LoggingService>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.logging.LoggingService", EntityRefreshOperation.class, getClass().getClassLoader());
    _versionedMimeTypes = (Binding<VersionedEntityMimeTypes>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.operation.VersionedEntityMimeTypes", EntityRefreshOperation.class, getClass().getClassLoader());
    _entitlementHelper = (Binding<EntitlementHelper>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementHelper", EntityRefreshOperation.class, getClass().getClassLoader());
    _entityParser = (Binding<EntityDeliveryServiceParser>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.EntityDeliveryServiceParser", EntityRefreshOperation.class, getClass().getClassLoader());
    // The members/ key requests Operation's field injector, which chains injection up the class
    // hierarchy.
    supertype = (Binding<Operation>) linker.requestBinding("members/br.com.normerio.revquatrorodasnoandroid3.operation.Operation", EntityRefreshOperation.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays untouched because this adapter only injects fields into an operation that
    // is built elsewhere with its entity.
    injectMembersBindings.add(_httpUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_entityFactory);
    injectMembersBindings.add(_loggingService);
    injectMembersBindings.add(_versionedMimeTypes);
    injectMembersBindings.add(_entitlementHelper);
    injectMembersBindings.add(_entityParser);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(EntityRefreshOperation object) {
    // get() is called on every injection, so each operation receives whatever instance the binding
    // hands out at that moment.
    object._httpUtils = _httpUtils.get();
    object._settingsService = _settingsService.get();
    object._entityFactory = _entityFactory.get();
    object._loggingService = _loggingService.get();
    object._versionedMimeTypes = _versionedMimeTypes.get();
    object._entitlementHelper = _entitlementHelper.get();
    object._entityParser = _entityParser.get();
    // Runs last, so Operation's own fields are injected after the refresh services.
    supertype.injectMembers(object);
  }
}
