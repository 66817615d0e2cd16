/*
 * Shows the app's acknowledgements: an HTML raw resource is read, converted into styled text and
 * placed in a scrolling ChromeTextView. The constructor injects DeviceUtils, ChromeCustomization
 * and FontUtils from the application graph, and onCreate relies on them. Styling comes from
 * ChromeCustomization descriptors: the navigation bar descriptor controls the action bar, the
 * status bar descriptor controls the status bar colour, and the settings descriptor controls the
 * window background and the text view. When a descriptor is missing, the platform default look is
 * kept.
 */
package br.com.normerio.revquatrorodasnoandroid3.library.settings;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeCustomization;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeStyleDescriptor;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeTextView;
import br.com.normerio.revquatrorodasnoandroid3.chrome.ChromeViewType;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.DpsActivity;
import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;

import java.io.InputStream;

import javax.inject.Inject;

public class AcknowledgementActivity extends DpsActivity {


    @Inject
    DeviceUtils _deviceUtils;

    @Inject
    ChromeCustomization _chromeCustomization;

    @Inject
    FontUtils _fontUtils;

    public AcknowledgementActivity() {
        super();
        // Injection happens in the constructor, so the three fields are set before onCreate reads
        // them.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acknowledgement);
        ActionBar aActionBar = getSupportActionBar();
        aActionBar.setDisplayHomeAsUpEnabled(true);


        // Any navigation bar descriptor at all turns on the custom title view, even one that has
        // no colours; without a descriptor the plain action bar title is used instead.
        ChromeStyleDescriptor csd = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.NAVIGATION_BAR_STYLE);
        if (csd != null) {
            aActionBar.setDisplayShowCustomEnabled(true);
            aActionBar.setDisplayShowTitleEnabled(false);
            if (csd.backgroundColor != null) {
                aActionBar.setBackgroundDrawable(new ColorDrawable(csd.backgroundColor));
            }
            ChromeTextView titleView = new ChromeTextView(getBaseContext());
            titleView.setText(R.string.acknowledgements);
            titleView.setCustomStyle(csd, _fontUtils);
            aActionBar.setCustomView(titleView);

            // The back-arrow drawable comes from the chrome customization, and it replaces the
            // default up indicator only when one is returned.
            Drawable upArrow = _chromeCustomization.getCustomDrawable(ChromeViewType.NAVIGATION_BAR_STYLE, R.drawable.ic_action_back_white, false);
            if (upArrow != null) {
                aActionBar.setHomeAsUpIndicator(upArrow);
            }

            ChromeStyleDescriptor statusBarStyleDescriptor = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.STATUS_BAR_STYLE);
            if (statusBarStyleDescriptor != null && statusBarStyleDescriptor.backgroundColor != null) {
                Window w = getWindow();
                // The system-bar-background flag is always added when a colour exists, but the
                // colour itself is applied only on Lollipop and later, where setStatusBarColor
                // exists.
                w.addFlags(LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    w.setStatusBarColor(statusBarStyleDescriptor.backgroundColor);
                }
            }
        } else {
            aActionBar.setTitle(R.string.acknowledgements);
        }

        _deviceUtils.setOrientation(this);

		// A settings-view colour tints the whole window background; it is applied separately from
		// the navigation bar branch, so it works even without a navigation bar descriptor.
		ChromeStyleDescriptor app_ccsd = _chromeCustomization.getStyleDescriptorFor(ChromeViewType.SETTINGS);
		if (app_ccsd != null) {
			if (app_ccsd.backgroundColor != null) {
				Window window = getWindow();
				window.setBackgroundDrawable(new ColorDrawable(app_ccsd.backgroundColor));
			}
		}
        try {
            ChromeTextView tv = (ChromeTextView) findViewById(R.id.text_view);
            // A scrolling movement method lets the TextView scroll its own text, with no
            // ScrollView around it.
            tv.setMovementMethod(new ScrollingMovementMethod());

            // Registering the view under the settings type lets the chrome customization style it
            // the same way as the settings screen.
            _chromeCustomization.registerViews(ChromeViewType.SETTINGS, tv);

            Resources res = getResources();
            InputStream in_s = res.openRawResource(R.raw.acknowledgement);
			byte[] b;
			try {
				// The buffer is sized from available() and filled with one read call; the finally
				// block closes the stream even if reading throws.
				b = new byte[in_s.available()];

				in_s.read(b);
			} finally {
				in_s.close();
			}
            // The bytes are decoded with the platform default charset.
            String text = new String(b);
            Spanned result;
            // From Android N on, the flagged fromHtml overload is called with the legacy mode;
            // older versions only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                result = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
            } else {
                result = Html.fromHtml(text);
            }
            tv.setText(result);
        }
        catch (Exception ex){
            // Any failure here, such as a missing view, a wrong view type or an I/O error, is only
            // logged, and the screen stays open without the acknowledgement text.
            DpsLog.e(DpsLogCategory.ACTIVITY, "Failed to display acknowledgement.");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up button behaves like back, and the item is still passed to the superclass, whose
        // result is returned.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();

        return super.onOptionsItemSelected(item);
    }
}
