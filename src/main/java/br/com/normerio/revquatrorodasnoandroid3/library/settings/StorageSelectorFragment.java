package br.com.normerio.revquatrorodasnoandroid3.library.settings;

import android.app.DialogFragment;

/**
 * The storage location picker that SettingsFragment opens from its storage row. SettingsFragment
 * always removes that row, so the picker is never shown and has no content.
 */
public class StorageSelectorFragment extends DialogFragment {
}
