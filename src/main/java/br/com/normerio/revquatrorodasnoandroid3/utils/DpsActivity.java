/*
 * Base activity whose subclasses share one DeviceUtils held statically, filled when the graph
 * performs static injection.
 */
package br.com.normerio.revquatrorodasnoandroid3.utils;

import android.support.v7.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * Base of the app's activities.
 */
public class DpsActivity extends AppCompatActivity {

    @Inject
    static DeviceUtils _staticDeviceUtils;

    public DpsActivity() {
        super();
    }
}
