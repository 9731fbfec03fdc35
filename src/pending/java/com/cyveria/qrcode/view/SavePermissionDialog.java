/*
 * Asks for permission to save, reusing the camera permission layout and image. The title is fixed;
 * grantMode picks between a grant message and an open-settings message, each with matching button
 * text. Both buttons pass this dialog with code 5, the allow button to PressAction and the deny
 * button to TouchAction. Back presses and outside taps keep the Dialog defaults.
 */
package com.cyveria.qrcode.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

import tap.TouchAction;

public class SavePermissionDialog extends Dialog {

    public OnDialogButtonClickListener listener;

    /**
     * Chosen by the caller: true shows the grant wording, false shows the open-settings wording.
     */
    public boolean grantMode;

    public Context context;

    public SavePermissionDialog(Context context,
                                OnDialogButtonClickListener listener, boolean grantMode) {
        super(context);
        this.listener = listener;
        this.context = context;
        this.grantMode = grantMode;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_new);

        ImageView img = findViewById(R.id.permission_img);
        TextView title = findViewById(R.id.permission_title);
        TextView msg = findViewById(R.id.permission_msg);
        TextView allow = findViewById(R.id.permission_allow);
        View deny = findViewById(R.id.permission_deny);

        if (getWindow() != null) {
            // Clears the default window background so only the layout's drawn shape is visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        img.setImageResource(R.drawable.ic_permission_camera);
        title.setText(R.string.permission_request_save_title_new);
        if (grantMode) {
            msg.setText(R.string.permission_request_save_msg_1);
            allow.setText(R.string.grant);
        } else {
            msg.setText(R.string.permission_request_save_msg_2);
            allow.setText(R.string.open_settings);
        }

        allow.setOnClickListener(new button.PressAction(this, 5));

        deny.setOnClickListener(new TouchAction(this, 5));
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public interface OnDialogButtonClickListener {
        void onConfirm();

        void onCancel();
    }
}
