package br.com.normerio.revquatrorodasnoandroid3.library.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Pair;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.utils.FileUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lets the user choose where content is stored: internal storage or an external files directory.
 */
public class StorageSelectorFragment extends DialogFragment {

    @Inject
    StorageUtils _storageUtils;

    @Inject
    FileUtils _fileUtils;

    public StorageSelectorFragment() {
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<String> volumeIds = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        volumeIds.add(StorageUtils.INTERNAL_VOLUME_ID);
        labels.add(getString(R.string.storage_location_description_internal));
        for (File dir : _storageUtils.getExternalStorageDirs(null)) {
            if (dir != null) {
                Pair<String, String> size = _fileUtils.getReadableFileSize(dir.getTotalSpace());
                volumeIds.add(dir.getAbsolutePath());
                labels.add(getString(R.string.storage_location_external, size.first, size.second));
            }
        }
        int selected = Math.max(0, volumeIds.indexOf(_storageUtils.getSelectedLocationVolumeId()));
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pref_storage_location_title)
                .setSingleChoiceItems(labels.toArray(new String[0]), selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        _storageUtils.setSelectedLocationVolumeId(volumeIds.get(which));
                        dialog.dismiss();
                    }
                })
                .create();
    }
}
