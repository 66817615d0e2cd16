/*
 * Builds an AlertDialog like the platform builder and then, when a style is given, paints its
 * window background and leaves the colouring of its message and buttons to a show listener. Fields
 * left null in the style stay as the platform draws them.
 */
package br.com.normerio.revquatrorodasnoandroid3.chrome;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.TextView;

import br.com.normerio.revquatrorodasnoandroid3.utils.FontUtils;

/**
 * An alert builder whose dialog takes the given chrome style: the background colour for its
 * window and the primary colour for its message and buttons. Without a style it is a plain alert.
 */
public class ChromeAlertDialog extends AlertDialog.Builder {

    private final ChromeStyleDescriptor _style;

    public ChromeAlertDialog(Context context, ChromeStyleDescriptor style, FontUtils fontUtils) {
        super(context);
        _style = style;
    }

    @Override
    public AlertDialog create() {
        final AlertDialog dialog = super.create();
        if (_style == null) {
            return dialog;
        }
        // getWindow can be null, and then the background is left as it is.
        if (_style.backgroundColor != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(_style.backgroundColor));
        }
        if (_style.primaryColor != null) {
            // Unboxed once into a final int that the listener captures.
            final int color = _style.primaryColor;
            // The message and button views exist only once the dialog is shown.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface shown) {
                    // A null result means there is no message view, and it is left alone.
                    TextView message = (TextView) dialog.findViewById(android.R.id.message);
                    if (message != null) {
                        message.setTextColor(color);
                    }
                    // All three buttons are tried; getButton gives null for one the dialog does
                    // not have, and that one is skipped.
                    int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
                    for (int which : buttons) {
                        Button button = dialog.getButton(which);
                        if (button != null) {
                            button.setTextColor(color);
                        }
                    }
                }
            });
        }
        return dialog;
    }
}
