/*
 * Dialog that puts a caller-supplied content view inside a shared frame: a window with no title, a
 * transparent background, a width taken from a dimension resource and an optional close icon. The
 * Builder writes public fields on one dialog instance. onCreate, which Android runs when the
 * dialog is first shown, reads those fields to configure the window and wire the listeners, so
 * they must all be set before the first show. The close icon only reports to the dismiss listener;
 * actually closing the dialog is left to that listener.
 */
package com.cyveria.qrcode.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cyveria.qrcode.App;

import java.util.Objects;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class CustomDialog extends Dialog {
    public Context context;
    /**
     * Receives both close-icon clicks and every dismissal; when null, neither is reported to
     * anyone.
     */
    public CustomDialog.OnDismissListener dismissListener = null;
    public CustomDialog.OnShowListener showListener = null;
    /**
     * These flags, like showListener and contentView, are read only in onCreate, so changing the
     * fields after the first show has no effect.
     */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean closeIconShow = true;
    public View contentView;

    public static final int DEFAULT_VIEW_ID = 0;

    public interface OnDialogClickListener {
        public abstract void onClicked();
    }

    public interface OnShowListener {
        public abstract void onShow(CustomDialog dialog);
    }

    public interface OnDismissListener {
        public abstract void onDismiss();

        public abstract void onCloseClicked(CustomDialog dialog);
    }

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window rejects feature requests once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_common);
        // Only the layout's own drawing is visible this way, not the default dialog background
        // behind it.
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Width comes from the application instance's resources, so App.instance must be set
        // before any dialog is shown; the height keeps the window default.
        attributes.width = App.instance.getResources().getDimensionPixelOffset(R.dimen.size_300dp);
        getWindow().setAttributes(attributes);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        View close = findViewById(R.id.quit);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (null != dismissListener) {
                    // Does not dismiss; the listener must call dismiss itself if the icon should
                    // close the dialog.
                    dismissListener.onCloseClicked(CustomDialog.this);
                }
            }
        });
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });

        // Registered only when a show listener was set before onCreate; a listener assigned later
        // is never called.
        if (showListener != null) {
            this.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    if (showListener != null) {
                        showListener.onShow(CustomDialog.this);
                    }

                }
            });
        }

        if (closeIconShow) {
            close.setVisibility(View.VISIBLE);

        } else {
            close.setVisibility(View.GONE);
        }

        ((ViewGroup) findViewById(R.id.custum_view_container)).addView(contentView);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        public CustomDialog dialog;

        public Builder(Context context) {
            // The dialog exists from construction, so every setter writes straight to it and
            // create returns that same instance each time it is called.
            dialog = new CustomDialog(context);
            dialog.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCloseIconShow(boolean closeIconShow) {
            dialog.closeIconShow = closeIconShow;
            return this;
        }

        public Builder setDismissListener(OnDismissListener listener) {
            dialog.dismissListener = listener;
            return this;
        }

        public Builder setOnShowListener(OnShowListener listener) {
            dialog.showListener = listener;
            return this;
        }

        public Builder setView(View view) {
            // Added to the container in onCreate, so it must be set before the first show and must
            // not already have a parent view.
            dialog.contentView = view;
            return this;
        }

        public Builder setView(int layoutResId) {
            // The layout id is not applied; only the dialog is checked
            Objects.requireNonNull(dialog);
            return this;
        }

        public CustomDialog create() {
            return dialog;
        }

    }
}
