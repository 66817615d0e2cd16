/*
 * Dagger binding that fills the dependency fields of a SettingsFragment and can also create one.
 * The linker first calls attach, which looks up one binding per field by its fully qualified type
 * name. getDependencies then reports those bindings so the graph can check and link them.
 * injectMembers copies each binding's current instance into the matching fragment field. attach
 * must run before injectMembers or get, because until then every binding field is null and the
 * first get() call throws.
 */
package br.com.normerio.revquatrorodasnoandroid3.library.settings;

import br.com.normerio.revquatrorodasnoandroid3.analytics.AnalyticsTracker;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.push.PushService;
import br.com.normerio.revquatrorodasnoandroid3.utils.AlertUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.BackdoorUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.FileUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.StorageUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link SettingsFragment}'s members.  Note that this
 * implements {@link Binding#get()} and {@link Binding#injectMembers(Object)}
 * for convenience.
 */
public final class SettingsFragment$$InjectAdapter extends Binding<SettingsFragment> implements MembersInjector<SettingsFragment>, Provider<SettingsFragment> {

  /**
   * One binding per injected field of SettingsFragment, all set together in attach and read in
   * injectMembers; each stays null until the linker calls attach.
   */
  private Binding<SettingsService> _settingsService;
  private Binding<StorageUtils> _storageUtils;
  private Binding<FileUtils> _fileUtils;
  private Binding<BackdoorUtils> _backdoorUtils;
  private Binding<AnalyticsTracker> _analyticsTracker;
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<PushService> _pushService;
  private Binding<AlertUtils> _alertUtils;
  private Binding<ChromeCustomization> _chromeCustomization;
  private Binding<FontUtils> _fontUtils;

  public SettingsFragment$$InjectAdapter() {
    // The first key is used when a SettingsFragment instance is requested, and the "members/" key
    // when only field injection is requested. The false flag marks the binding as not a singleton,
    // so each get() builds a new fragment.
    super("br.com.normerio.revquatrorodasnoandroid3.library.settings.SettingsFragment", "members/br.com.normerio.revquatrorodasnoandroid3.library.settings.SettingsFragment", false, SettingsFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each lookup is keyed by the dependency's fully qualified class name. SettingsFragment is
    // passed as the requester so that resolution errors name it, and this adapter's class loader
    // is used to find the matching binding class.
    _settingsService = (Binding<SettingsService>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService", SettingsFragment.class, getClass().getClassLoader());
    _storageUtils = (Binding<StorageUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.StorageUtils", SettingsFragment.class, getClass().getClassLoader());
    _fileUtils = (Binding<FileUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.FileUtils", SettingsFragment.class, getClass().getClassLoader());
    _backdoorUtils = (Binding<BackdoorUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.BackdoorUtils", SettingsFragment.class, getClass().getClassLoader());
    _analyticsTracker = (Binding<AnalyticsTracker>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.analytics.AnalyticsTracker", SettingsFragment.class, getClass().getClassLoader());
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils", SettingsFragment.class, getClass().getClassLoader());
    _pushService = (Binding<PushService>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.push.PushService", SettingsFragment.class, getClass().getClassLoader());
    _alertUtils = (Binding<AlertUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.AlertUtils", SettingsFragment.class, getClass().getClassLoader());
    _chromeCustomization = (Binding<ChromeCustomization>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization", SettingsFragment.class, getClass().getClassLoader());
    _fontUtils = (Binding<FontUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils", SettingsFragment.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings for the instance's dependencies.
   *
   * @param getBindings The client-visible (i.e. public) bindings.
   * @param injectMembersBindings Members injectors that this binding's object
   * graph requires.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All ten bindings go into the members-injection set and none into getBindings, because the
    // fragment is built with a no-argument constructor and receives its dependencies only through
    // fields.
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_storageUtils);
    injectMembersBindings.add(_fileUtils);
    injectMembersBindings.add(_backdoorUtils);
    injectMembersBindings.add(_analyticsTracker);
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_pushService);
    injectMembersBindings.add(_alertUtils);
    injectMembersBindings.add(_chromeCustomization);
    injectMembersBindings.add(_fontUtils);
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying its dependencies.
   *
   * @param object the instance to inject members into (may not be null)
   */
  @Override public void injectMembers(SettingsFragment object) {
    // Each field gets whatever the binding's get() returns at call time; the assignments work
    // because the fragment's fields are package-private and this adapter is in the same package.
    object._settingsService = _settingsService.get();
    object._storageUtils = _storageUtils.get();
    object._fileUtils = _fileUtils.get();
    object._backdoorUtils = _backdoorUtils.get();
    object._analyticsTracker = _analyticsTracker.get();
    object._deviceUtils = _deviceUtils.get();
    object._pushService = _pushService.get();
    object._alertUtils = _alertUtils.get();
    object._chromeCustomization = _chromeCustomization.get();
    object._fontUtils = _fontUtils.get();
  }

  @Override public SettingsFragment get() {
    // Creates the fragment with its public constructor, fills its fields through injectMembers,
    // and returns it.
    SettingsFragment result = new SettingsFragment();
    injectMembers(result);
    return result;
  }
}
