/*
 * Asks for camera permission with one shared layout in two wordings. grantMode true asks the user
 * to grant it, and false points them to the settings screen. The allow tap is routed through
 * DialogClickAction with code 1 and the deny tap through ViewAction with code 3, both given this
 * dialog. Back presses and outside taps are suppressed, so neither closes the dialog.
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

import click.ViewAction;

import ui.DialogClickAction;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class CameraPermissionDialog extends Dialog {

    public OnDialogButtonClickListener listener;

    /**
     * Chosen by the caller: true for a first request, false when the button should say open
     * settings.
     */
    public boolean grantMode;

    public Context context;

    public CameraPermissionDialog(Context context,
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
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        img.setImageResource(R.drawable.ic_permission_camera);
        if (grantMode) {
            title.setText(R.string.permission_request_camera_title_new);
            msg.setText(R.string.permission_request_camera_msg_1);
            allow.setText(R.string.grant);
        } else {
            title.setText(R.string.permission_request_camera_title_new2);
            msg.setText(R.string.permission_request_camera_msg_2);
            allow.setText(R.string.open_settings);
        }

        allow.setOnClickListener(new DialogClickAction(this, 1));

        deny.setOnClickListener(new ViewAction(this, 3));

        setCanceledOnTouchOutside(false);
    }

    /**
     * Left empty without calling super, so the back key does not dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    public interface OnDialogButtonClickListener {
        void onConfirm();

        void onCancel();
    }
}
