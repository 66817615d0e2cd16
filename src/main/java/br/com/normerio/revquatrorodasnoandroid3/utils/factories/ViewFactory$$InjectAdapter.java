/*
 * Connects ViewFactory to Dagger's object graph so the graph can build it and fill its ten service
 * fields. The linker first calls attach, which looks up one binding per field by its fully
 * qualified type name. getDependencies then reports all ten as members-injection dependencies,
 * because the constructor takes no arguments. get builds an instance with the no-arg constructor
 * and passes it to injectMembers, which copies each binding's current value into the matching
 * field. attach must run before get or injectMembers, since until then every binding field is
 * null.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils.factories;

import br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents;
import br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationModel;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService;
import br.com.normerio.revquatrorodasnoandroid3.purchasing.PurchasingService;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor;
import br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} of {@link ViewFactory} that creates instances and injects
 * the annotated fields of {@link ViewFactory}.
 */
public final class ViewFactory$$InjectAdapter extends Binding<ViewFactory> implements MembersInjector<ViewFactory>, Provider<ViewFactory> {
    /**
     * One binding per injected field of ViewFactory, each set by attach and read by injectMembers;
     * the field names mirror the target fields they fill.
     */
    private Binding<EntitlementService> _entitlementService;
    private Binding<AuthenticationModel> _authModel;
    private Binding<ThreadUtils> _threadUtils;
    private Binding<BackgroundExecutor> _executor;
    private Binding<SettingsService> _settingsService;
    private Binding<PinManager> _pinManager;
    private Binding<CollectionEvents> _collectionEvents;
    private Binding<PurchasingService> _purchasingService;
    private Binding<DeviceUtils> _deviceUtils;
    private Binding<ChromeCustomization> _chromeCustomization;

    public ViewFactory$$InjectAdapter() {
        super("br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory", "members/br.com.normerio.revquatrorodasnoandroid3.utils.factories.ViewFactory", true, ViewFactory.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // ViewFactory.class is passed as the requester of each binding, and this adapter's class
        // loader is used to find it; the keys are plain fully qualified names, so renaming or
        // moving a service class requires the matching string here to change too.
        _entitlementService = (Binding<EntitlementService>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.entitlement.EntitlementService", ViewFactory.class, getClass().getClassLoader());
        _authModel = (Binding<AuthenticationModel>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.auth.AuthenticationModel", ViewFactory.class, getClass().getClassLoader());
        _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.ThreadUtils", ViewFactory.class, getClass().getClassLoader());
        _executor = (Binding<BackgroundExecutor>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.concurrent.BackgroundExecutor", ViewFactory.class, getClass().getClassLoader());
        _settingsService = (Binding<SettingsService>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService", ViewFactory.class, getClass().getClassLoader());
        _pinManager = (Binding<PinManager>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager", ViewFactory.class, getClass().getClassLoader());
        _collectionEvents = (Binding<CollectionEvents>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.analytics.CollectionEvents", ViewFactory.class, getClass().getClassLoader());
        _purchasingService = (Binding<PurchasingService>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.purchasing.PurchasingService", ViewFactory.class, getClass().getClassLoader());
        _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils", ViewFactory.class, getClass().getClassLoader());
        _chromeCustomization = (Binding<ChromeCustomization>) linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization", ViewFactory.class, getClass().getClassLoader());
    }

    /**
     * getBindings stays empty because the ViewFactory constructor takes no injected arguments;
     * every dependency is a field and so goes into injectMembersBindings.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_entitlementService);
        injectMembersBindings.add(_authModel);
        injectMembersBindings.add(_threadUtils);
        injectMembersBindings.add(_executor);
        injectMembersBindings.add(_settingsService);
        injectMembersBindings.add(_pinManager);
        injectMembersBindings.add(_collectionEvents);
        injectMembersBindings.add(_purchasingService);
        injectMembersBindings.add(_deviceUtils);
        injectMembersBindings.add(_chromeCustomization);
    }

    @Override
    public ViewFactory get() {
        ViewFactory result = new ViewFactory();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ViewFactory object) {
        object._entitlementService = _entitlementService.get();
        object._authModel = _authModel.get();
        object._threadUtils = _threadUtils.get();
        object._executor = _executor.get();
        object._settingsService = _settingsService.get();
        object._pinManager = _pinManager.get();
        object._collectionEvents = _collectionEvents.get();
        object._purchasingService = _purchasingService.get();
        object._deviceUtils = _deviceUtils.get();
        object._chromeCustomization = _chromeCustomization.get();
    }

}
