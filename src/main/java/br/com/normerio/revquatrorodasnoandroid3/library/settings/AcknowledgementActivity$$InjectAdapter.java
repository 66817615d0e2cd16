/*
 * Supplies AcknowledgementActivity objects to Dagger and fills their injected fields. attach
 * resolves four bindings through the Linker, and getDependencies reports them as members-injection
 * dependencies. Later, get builds an activity and hands it to injectMembers, which copies the
 * three direct dependencies into the activity and then runs DpsActivity's own members injection.
 * attach must run before get or injectMembers, because until then the binding fields are null.
 */
package br.com.normerio.revquatrorodasnoandroid3.library.settings;

import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.DpsActivity;
import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link AcknowledgementActivity} instances and
 * injects their members.
 */
public final class AcknowledgementActivity$$InjectAdapter extends Binding<AcknowledgementActivity> implements MembersInjector<AcknowledgementActivity>, Provider<AcknowledgementActivity> {
    /**
     * Filled only by attach; each binding supplies the value for the activity field with the same
     * name.
     */
    private Binding<DeviceUtils> _deviceUtils;
    private Binding<ChromeCustomization> _chromeCustomization;
    private Binding<FontUtils> _fontUtils;
    private Binding<DpsActivity> supertype;

    public AcknowledgementActivity$$InjectAdapter() {
        // The provide key and the members key (prefixed "members/") both name
        // AcknowledgementActivity, and the false flag marks the binding as non-singleton, so each
        // get call builds a new activity.
        super("br.com.normerio.revquatrorodasnoandroid3.library.settings.AcknowledgementActivity", "members/br.com.normerio.revquatrorodasnoandroid3.library.settings.AcknowledgementActivity", false, AcknowledgementActivity.class);
    }

    /**
     * Requests the bindings this adapter depends on.
     *
     * @param linker the linker.
     */
    @Override public void attach(Linker linker) {
        _deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils", AcknowledgementActivity.class, getClass().getClassLoader());
        _chromeCustomization = (Binding<ChromeCustomization>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization", AcknowledgementActivity.class, getClass().getClassLoader());
        _fontUtils = (Binding<FontUtils>)linker.requestBinding("br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils", AcknowledgementActivity.class, getClass().getClassLoader());
        // The members key asks only for field injection of the superclass, so DpsActivity's own
        // injected fields are filled without constructing a DpsActivity.
        supertype = (Binding<DpsActivity>)linker.requestBinding("members/br.com.normerio.revquatrorodasnoandroid3.utils.DpsActivity", AcknowledgementActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Every dependency goes into the members-injection set and none into the get set, since the
     * activity's constructor takes no arguments.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(_deviceUtils);
        injectMembersBindings.add(_chromeCustomization);
        injectMembersBindings.add(_fontUtils);
        injectMembersBindings.add(supertype);
    }

    @Override public AcknowledgementActivity get() {
        AcknowledgementActivity result = new AcknowledgementActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Fields declared on this class are set first, then the supertype binding fills the inherited
     * fields, so both levels of the hierarchy get their values.
     */
    @Override public void injectMembers(AcknowledgementActivity object) {
        object._deviceUtils = _deviceUtils.get();
        object._chromeCustomization = _chromeCustomization.get();
        object._fontUtils = _fontUtils.get();

        supertype.injectMembers(object);
    }

}
