/*
 * Shows the signed-in user's account screen and lets the user sign out after confirming. onCreate
 * binds the toolbar, fills the name from the shared Adobe auth profile, hides the role, company
 * and address rows, and builds a logout observer. onStart and onStop register and unregister that
 * observer, so the auth manager holds it only while the activity is started. Confirming sign-out
 * calls the Creative SDK logout and unpins all collections through the injected PinManager, and a
 * successful logout finishes the activity.
 */
package br.com.normerio.revquatrorodasnoandroid3.preflightview;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.normerio.revquatrorodasnoandroid3.MainApplication;
import br.com.normerio.revquatrorodasnoandroid3.R;
import br.com.normerio.revquatrorodasnoandroid3.collectionview.pinning.PinManager;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLog;
import br.com.normerio.revquatrorodasnoandroid3.debug.log.DpsLogCategory;
import br.com.normerio.revquatrorodasnoandroid3.utils.DeviceUtils;
import br.com.normerio.revquatrorodasnoandroid3.utils.DpsActivity;

import com.adobe.creativesdk.foundation.auth.AdobeAuthException;
import com.adobe.creativesdk.foundation.auth.AdobeAuthUserProfile;
import com.adobe.creativesdk.foundation.auth.AdobeUXAuthManager;
import com.adobe.creativesdk.foundation.internal.auth.AdobeAuthManager;
import com.adobe.creativesdk.foundation.internal.auth.IAdobeAuthLogoutObserver;

import javax.inject.Inject;

public class PreflightProfileActivity extends DpsActivity {

    private Toolbar _toolbar;
    private TextView _titleTextView;
    private ImageView _profileAccountImageView;
    private TextView _profileNameTextView;
    private TextView _roleNameTextView;
    private TextView _companyNameTextView;
    private TextView _addressTextView;
    private View _signOutTextView;
    @Inject DeviceUtils _deviceUtils;
    @Inject PinManager _pinManager;
    private AlertDialog _logoutDialog;

    public PreflightProfileActivity() {
        // Injection happens in the constructor, so _deviceUtils and _pinManager are already set
        // before onCreate runs.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preflight_profile);

        _toolbar = (Toolbar) findViewById(R.id.profile_toolbar);
        _titleTextView = (TextView) findViewById(R.id.profile_title);
        _titleTextView.setText(R.string.preflight_my_account);
        _toolbar.setNavigationIcon(R.drawable.ic_action_back_white);
        _toolbar.setNavigationContentDescription(R.string.preflight_drawer_my_projects);
        // The back arrow behaves like the system back key instead of starting a new screen.
        _toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        _profileAccountImageView = (ImageView)findViewById(R.id.drawer_profile_picture);
        _profileNameTextView = (TextView)findViewById(R.id.profile_name_text_view);
        _roleNameTextView = (TextView)findViewById(R.id.role_name_text_view);
        _companyNameTextView = (TextView)findViewById(R.id.company_name_text_view);
        _addressTextView = (TextView)findViewById(R.id.address_text_view);
        _signOutTextView = findViewById(R.id.sign_out);
        _signOutTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logOut();
            }
        });

        // Only the display name from this profile is shown.
        AdobeAuthUserProfile profile = AdobeAuthManager.sharedAuthManager().getUserProfile();
        _profileNameTextView.setText(profile.getDisplayName());

        // These three rows are always hidden; nothing in this class fills them.
        _roleNameTextView.setVisibility(View.GONE);
        _companyNameTextView.setVisibility(View.GONE);
        _addressTextView.setVisibility(View.GONE);

        updateProfilePicture();

        // The observer is built here rather than at its declaration, so it exists before onStart
        // registers it; Android always calls onStart after onCreate.
        _logoutClient = new IAdobeAuthLogoutObserver() {
            @Override public void onSuccess() {
                finish();
            }

            @Override public void onError(AdobeAuthException authError) {
                DpsLog.e(DpsLogCategory.PREFLIGHT, "Error in Logout: %s", authError);
            }
        };
    }

    private void updateProfilePicture() {
    }

    /**
     * Shared by onStart and onStop: the same instance that was registered must be passed to
     * unregister.
     */
    IAdobeAuthLogoutObserver _logoutClient = null;

    @Override protected void onStart() {
        super.onStart();

        AdobeAuthManager.sharedAuthManager().registerLogoutClient(_logoutClient);
    }

    @Override protected void onStop() {
        super.onStop();

        // Pairs with the registration in onStart, so the observer is held by the auth manager only
        // while the activity is started.
        AdobeAuthManager.sharedAuthManager().unregisterLogoutClient(_logoutClient);
    }

    private void logOut() {
        DpsLog.d(DpsLogCategory.PREFLIGHT, "SUSI: Sign out pressed");
        // The dialog is built on the first tap and reused for later taps.
        if (_logoutDialog == null) {
            _logoutDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.preflight_sign_out_confirmation_title)
                .setMessage(R.string.preflight_sign_out_confirmation)
                .setNegativeButton(R.string.preflight_sign_out_decline, null)
                .setPositiveButton(R.string.preflight_sign_out, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        // Logout is requested first and pins are cleared right away; the activity
                        // only finishes later, when the observer's onSuccess fires.
                        AdobeUXAuthManager.getSharedAuthManager().logout();
                        _pinManager.unpinAllCollections();
                    }
                })
                .create();
            // AlertDialog.getButton returns the buttons only after the dialog has been shown, so
            // their fixed ids are assigned in onShow rather than right after create.
            _logoutDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    Button positiveButton = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setId(R.id.preflight_signout_dialog_positive);
                    Button negativeButton = ((AlertDialog)dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
                    negativeButton.setId(R.id.preflight_signout_dialog_negative);
                }
            });
        }
        // Guards against showing the same dialog twice when sign-out is tapped while it is already
        // open.
        if (!_logoutDialog.isShowing()) {
            _logoutDialog.show();
        }
    }
}
