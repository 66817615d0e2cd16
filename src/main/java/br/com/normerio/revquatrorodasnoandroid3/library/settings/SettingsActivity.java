/*
 * Hosts the settings screen by putting a SettingsFragment in place of the activity's content view.
 * Dependencies come from the application graph in the constructor; onCreate then styles the action
 * bar and status bar from ChromeCustomization descriptors, applies the device orientation rule,
 * injects a new fragment and commits it. There is no layout of its own: the fragment fills
 * android.R.id.content. The up button is sent to onBackPressed.
 */
package br.com.normerio.revquatrorodasnoandroid3.library.settings;

import android.app.FragmentTransaction;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeStyleDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeTextView;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeViewType;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.DpsActivity;
import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;

import javax.inject.Inject;

public class SettingsActivity extends DpsActivity  {

    @Inject
    DeviceUtils _deviceUtils;

    @Inject
    ChromeCustomization _chromeCustomization;

    @Inject
    FontUtils _fontUtils;
    public SettingsActivity() {
        super();
        // Self-injection in the constructor makes sure the injected fields are set before onCreate
        // uses them.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar aActionBar = getSupportActionBar();
        aActionBar.setDisplayHomeAsUpEnabled(true);

        // A null descriptor keeps the default action bar with a plain title; otherwise the
        // background colour and title are set on their own.
        ChromeStyleDescriptor csd = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.NAVIGATION_BAR_STYLE);
        if (csd != null) {
            if (csd.backgroundColor != null) {
                aActionBar.setBackgroundDrawable(new ColorDrawable(csd.backgroundColor));
            }
            // The custom title view and the custom back arrow are used only when the descriptor
            // has a primary colour; without one, the standard title is shown over any custom
            // background.
            if (csd.primaryColor != null) {
                aActionBar.setDisplayShowCustomEnabled(true);
                aActionBar.setDisplayShowTitleEnabled(false);
                ChromeTextView titleView = new ChromeTextView(getBaseContext());
                titleView.setText(R.string.menu_settings);
                titleView.setCustomStyle(csd, _fontUtils);
                aActionBar.setCustomView(titleView);

                Drawable upArrow = _chromeCustomization.getCustomDrawable(ChromeViewType.NAVIGATION_BAR_STYLE, R.drawable.ic_action_back_white, false);
                if (upArrow != null) {
                    aActionBar.setHomeAsUpIndicator(upArrow);
                }
            } else {
                aActionBar.setTitle(R.string.menu_settings);
            }
            ChromeStyleDescriptor statusBarStyleDescriptor = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.STATUS_BAR_STYLE);
            if (statusBarStyleDescriptor != null && statusBarStyleDescriptor.backgroundColor != null) {
                Window w = getWindow();
                // The flag is added whenever a status bar colour exists, but setStatusBarColor is
                // called only from Lollipop on, because earlier versions lack it.
                w.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    w.setStatusBarColor(statusBarStyleDescriptor.backgroundColor);
                }
            }
        } else {
            aActionBar.setTitle(R.string.menu_settings);
        }

        _deviceUtils.setOrientation(this);

        // The fragment is injected by hand from the same application graph, so its dependencies
        // are ready before the transaction attaches it.
        SettingsFragment settingsFragment = new SettingsFragment();
        MainApplication
            .getApplication()
            .getApplicationGraph()
            .inject(settingsFragment);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        // replace takes the place of whatever is in the content container, and every onCreate
        // commits a freshly built fragment.
        fragmentTransaction.replace(android.R.id.content, settingsFragment);
        fragmentTransaction.commit();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home triggers back navigation, and the call still falls through to the superclass, whose
        // return value is used.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);

    }

}
