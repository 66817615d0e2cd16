/*
 * Shows the app's settings screen, built from the preferences XML. It shows or removes rows
 * depending on configuration and forwards checkbox changes to the analytics and push services. The
 * constructor fills the injected fields from the application graph, so they are ready before
 * onCreate. onCreate finds each row, removes rows that do not apply, wires click and change
 * listeners, fills the version and build summaries, and hands the rows to the chrome
 * customization. onStart applies list styling once per instance. refreshUi, called from
 * onActivityCreated and from the storage-changed handler, updates the storage row's summary and
 * whether it is enabled.
 */
package br.com.normerio.revquatrorodasnoandroid3.library.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.analytics.AnalyticsTracker;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeStyleDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeViewType;
import br.com.normerio.revquatrorodasnoandroid3.chrome.prefs.ChromeCheckBoxPreference;
import br.com.normerio.revquatrorodasnoandroid3.chrome.prefs.ChromeListPreference;
import br.com.normerio.revquatrorodasnoandroid3.chrome.prefs.ChromePreference;
import br.com.normerio.revquatrorodasnoandroid3.chrome.prefs.ChromePreferenceCategory;
import br.com.normerio.revquatrorodasnoandroid3.configuration.SettingsService;
import br.com.normerio.revquatrorodasnoandroid3.push.PushService;
import br.com.normerio.revquatrorodasnoandroid3.signal.Signal;
import br.com.normerio.revquatrorodasnoandroid3.utils.AlertUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.BackdoorUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.FileUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.StorageLocation;
import br.com.normerio.revquatrorodasnoandroid3.utils.StorageUtils;

import com.google.common.base.Strings;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SettingsFragment extends PreferenceFragment {

    @Inject
    SettingsService _settingsService;
 	@Inject
 	StorageUtils _storageUtils;
 	@Inject 
 	FileUtils _fileUtils;
 	@Inject
    BackdoorUtils _backdoorUtils;
 	@Inject
 	AnalyticsTracker _analyticsTracker;
 	@Inject
    DeviceUtils _deviceUtils;
 	@Inject
 	PushService _pushService;
 	@Inject
 	AlertUtils _alertUtils;
    @Inject
    ChromeCustomization _chromeCustomization;
    @Inject
    FontUtils _fontUtils;
 	
 	private PreferenceScreen _mainPreferenceScreen = null;
 	private ChromePreferenceCategory _generalPreferenceGroup = null;
 	private ChromeCheckBoxPreference _analyticsEnabledPreference = null;
 	private ChromeCheckBoxPreference _pushEnabledPreference = null;
 	private ChromeCheckBoxPreference _meteredDownloadPreference = null;
 	private Preference _storageLocationPreference = null;
 	private ChromePreference _privacyPolicyPreference = null;
 	private ChromePreferenceCategory _aboutPreferenceGroup = null;
 	private ChromePreference _versionPreference = null;
 	private ChromePreference _buildPreference = null;
    /**
     * Divider thickness in pixels, passed to ListView.setDividerHeight when a primary colour is
     * configured.
     */
    private int DIVIDER_HEIGHT = 2;
 	private ChromePreference _acknowledgementPreference = null;
 	
    private ChromeListPreference _configServiceListPreference = null;
 	private ChromeListPreference _publicationIdListPreference = null;

 	private AlertDialog _clearDataDialog = null;
 	
 	/**
 	 * Refreshes the storage summary when dispatched. refreshUi returns early if the fragment is
 	 * not added, so a dispatch after detach changes nothing.
 	 */
 	private final Signal.Handler<Void> _storageChangedHandler = new Signal.Handler<Void>() {
 		@Override
 		public void onDispatch(Void data) {
 			refreshUi();
 		}
 	};
 	
 	/**
 	 * Set after the first styling pass in onStart so that later onStart calls do not register the
 	 * view again or reset the divider.
 	 */
 	private boolean _alreadyCustomized = false;

    public SettingsFragment() {
        // Injection happens in the constructor so that every @Inject field is set before any
        // lifecycle callback; this requires the MainApplication graph to exist when the fragment
        // is created.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }
 	 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every key looked up below must exist in this XML with the expected type. A missing key
        // makes findPreference return null and a later call fail, and a different row type makes
        // the cast throw.
        addPreferencesFromResource(R.xml.preferences);

        // Called before any setting is read in this method.
        _backdoorUtils.loadBackdoorFile();

        _mainPreferenceScreen = (PreferenceScreen) findPreference(getResources().getString(R.string.pref_screen_main));

        _generalPreferenceGroup = (ChromePreferenceCategory) findPreference(getResources().getString(R.string.pref_category_general));
        _meteredDownloadPreference = (ChromeCheckBoxPreference) findPreference(getResources().getString(R.string.pref_metered_download));
        _analyticsEnabledPreference = (ChromeCheckBoxPreference) findPreference(getResources().getString(R.string.pref_track_usage));
        _pushEnabledPreference = (ChromeCheckBoxPreference) findPreference(getResources().getString(R.string.pref_push_notification));
        _storageLocationPreference = findPreference(getResources().getString(R.string.pref_storage_location));
        _privacyPolicyPreference = (ChromePreference) findPreference(getResources().getString(R.string.pref_privacy_policy));
        _acknowledgementPreference = (ChromePreference) findPreference(getResources().getString(R.string.pref_acknowledgement));

        _aboutPreferenceGroup = (ChromePreferenceCategory) findPreference(getResources().getString(R.string.pref_category_about));
        _versionPreference = (ChromePreference) findPreference(getResources().getString(R.string.pref_version));
        _buildPreference = (ChromePreference) findPreference(getResources().getString(R.string.pref_build));

        // The privacy policy row stays only when the "PrivacyPolicyUrl" setting is non-empty. The
        // click handler reads the URL again at click time, records the click as going to the
        // device browser, then opens it with ACTION_VIEW.
        if(Strings.isNullOrEmpty(_settingsService.getString("PrivacyPolicyUrl"))) {
            _generalPreferenceGroup.removePreference(_privacyPolicyPreference);
        }
        else {
            _privacyPolicyPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    Uri uri = Uri.parse(_settingsService.getString("PrivacyPolicyUrl"));
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    _analyticsTracker.trackURLClick(uri.toString(), AnalyticsTracker.UrlDestination.IN_DEVICE_BROWSER, null);
                    startActivity(i);
                    return true;
                }
            });
        }

        _acknowledgementPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                Intent acknowledgementIntent = new Intent(getActivity(), AcknowledgementActivity.class);
                startActivity(acknowledgementIntent);
                return true;
            }
        });

        // In preview mode the analytics row is removed. Otherwise the checkbox starts from the
        // tracker's opt-in state, and the listener returns true so the new value is saved even
        // when it is not a Boolean and the tracker is not told.
        if (_settingsService.isPreview()) {
            _generalPreferenceGroup.removePreference(_analyticsEnabledPreference);
        } else {
            _analyticsEnabledPreference.setChecked(_analyticsTracker.isOptedIn());
            _analyticsEnabledPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if (newValue instanceof Boolean) {
                        _analyticsTracker.setPrivacyStatus((Boolean)newValue);
                    }
                    return true;
                }
            });
        }

        // The push row needs both non-preview mode and push enabled. For example, preview false
        // with push enabled keeps the row, while preview false with push disabled removes it.
        if (_settingsService.isPreview() || !_settingsService.isPushEnabled()) {
            _generalPreferenceGroup.removePreference(_pushEnabledPreference);
        } else {
            _pushEnabledPreference.setChecked(_pushService.isUserOptedIn());
            _pushEnabledPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    if (newValue instanceof Boolean) {
                        _pushService.setUserPushOptIn((Boolean) newValue);
                    }
                    return true;
                }
            });
        }

        // The storage and metered-download rows are always removed from the general group,
        // whatever the configuration.
        _generalPreferenceGroup.removePreference(_storageLocationPreference);
        _generalPreferenceGroup.removePreference(_meteredDownloadPreference);

        String version = _deviceUtils.getMarketingVersion();
        String build = _deviceUtils.getClientVersion();
        _versionPreference.setSummary(version);
        _buildPreference.setSummary(build);

        // The endpoint and publication-id lists are looked up first so that the references can be
        // passed to registerViews below, then always removed from the group.
        _configServiceListPreference = (ChromeListPreference) findPreference(getResources().getString(R.string.pref_service_endpoint));
        _publicationIdListPreference = (ChromeListPreference) findPreference(getResources().getString(R.string.pref_publication_id));

        _generalPreferenceGroup.removePreference(_configServiceListPreference);
        _generalPreferenceGroup.removePreference(_publicationIdListPreference);

        // After the removals above the general category may have no rows left; it is then dropped
        // so that an empty header is not shown.
        if (_generalPreferenceGroup.getPreferenceCount() == 0) {
            _mainPreferenceScreen.removePreference(_generalPreferenceGroup);
        }
        
        // The removed rows are passed here together with the visible ones; all of them are
        // registered under the SETTINGS view type.
        _chromeCustomization.registerViews(ChromeViewType.SETTINGS, _privacyPolicyPreference, _acknowledgementPreference, 
                _versionPreference, _buildPreference, _meteredDownloadPreference, _analyticsEnabledPreference, _pushEnabledPreference, 
                _configServiceListPreference, _publicationIdListPreference, _generalPreferenceGroup, _aboutPreferenceGroup);
    }
    
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible, and this block needs getView(),
        // which does not exist yet in onCreate.
        if(!_alreadyCustomized) {
            _chromeCustomization.registerGenericView(ChromeViewType.SETTINGS, getView());

            ChromeStyleDescriptor styleDescriptor = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.SETTINGS);
            // Dividers are recoloured only when a style descriptor with a primary colour exists.
            // android.R.id.list is the ListView that PreferenceFragment inflates, and footer
            // dividers are enabled so the last row gets a line too.
            if (styleDescriptor != null && styleDescriptor.primaryColor != null) {            
                ListView preferenceList = (ListView)getView().findViewById(android.R.id.list);
                preferenceList.setDivider(new ColorDrawable(styleDescriptor.primaryColor));
                preferenceList.setDividerHeight(DIVIDER_HEIGHT);
                preferenceList.setFooterDividersEnabled(true);
            }

            _alreadyCustomized = true;
        }      
    }
	
	/**
	 * Refreshes the storage location summary once the containing activity has been created.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		super.onActivityCreated(savedInstanceState);

		// Runs here because refreshUi needs the fragment to be added, and it reads resources for
		// the summary strings.
		refreshUi();
	}
	
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		
		// Show the storage location dialog
		if (preference == this._storageLocationPreference) {
			// The tag check stops a second dialog from stacking on repeated taps.
			// executePendingTransactions commits the show immediately, so a quick second tap
			// already finds the fragment by its tag.
			if (getFragmentManager().findFragmentByTag("storageSelectorFragmentTag") == null) {
				StorageSelectorFragment dialog = new StorageSelectorFragment();
				dialog.show(getFragmentManager(), "storageSelectorFragmentTag");
				getFragmentManager().executePendingTransactions();
			}
		}
		
		// Returning false leaves the click to the default preference handling, even after the
		// dialog is shown.
		return false;
	}

	/**
	 * Update the user interface with current application settings 
	 */
	private void refreshUi() {
		
		// Check if fragment is attached to activity 
		if (this.isAdded()) {
			
			// Storage dir text
			StorageLocation selectedLocation = this._storageUtils.getLocation(this._storageUtils.getSelectedLocationVolumeId());
			// A null location leaves the summary and enabled state unchanged.
			if (selectedLocation != null) {
				// Internal storage gets a fixed description. Writable external storage gets the
				// formatted string filled with the two parts that getReadableFileSize returns for
				// the total bytes. Any other external location is described as removed.
				if (selectedLocation.isInternal()) {
					this._storageLocationPreference.setSummary(R.string.storage_location_description_internal);
				} else if (selectedLocation.canWrite()) {
					this._storageLocationPreference.setSummary(String.format(getResources().getString(R.string.storage_location_external), this._fileUtils.getReadableFileSize(selectedLocation.getTotalBytes()).first, this._fileUtils.getReadableFileSize(selectedLocation.getTotalBytes()).second));
				} else {
					this._storageLocationPreference.setSummary(R.string.storage_location_description_removed);
				}
				
				// Disable select storage button when internal storage only
				List<File> viableDirs = this._storageUtils.getExternalStorageDirs(null);
				// Null entries are dropped so that they do not count as usable external
				// directories.
				viableDirs.removeAll(Collections.singleton(null));
				// Example: zero external directories with internal selected disables the row,
				// while zero directories with an external location selected keeps it enabled.
				this._storageLocationPreference.setEnabled(viableDirs.size() > 0 || !selectedLocation.isInternal());
			}
		}
	}

	
	
}
