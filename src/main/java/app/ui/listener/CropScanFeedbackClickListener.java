/*
 * Feedback button of a crop-scan dialog. It closes the dialog, logs frame_picture_window_quit and
 * builds a SEND intent. The intent carries a fixed recipient and subject, a device summary in the
 * body and the activity's image as an attachment. It then starts that intent.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.CropScanActivity;

import java.util.Objects;

import app.analytics.EventLogger;
import app.dialog.AppDialog;

public final class CropScanFeedbackClickListener implements View.OnClickListener {

    public final CropScanActivity activity;
    public final AppDialog dialog;

    public CropScanFeedbackClickListener(CropScanActivity activity, AppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        EventLogger.getInstance().logKey("frame_picture_window_quit");
        int i = CropScanActivity.NO_VALUE;
        // Throws NullPointerException at once if no activity was given, before any intent is
        // built.
        Objects.requireNonNull(activity);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", "QR Scanner Feedback_1.02.05.0809");
        // The body starts with three blank lines, then brand, model, SDK level and locale joined
        // by underscores, for example "brand_model_34_en_US".
        intent.putExtra("android.intent.extra.TEXT", "\n\n\n" + Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT + "_" + App.instance.getResources().getConfiguration().locale);
        intent.putExtra("android.intent.extra.STREAM", activity.imageUri);
        intent.setType("image/*");
        try {
            // A fixed mail app package is tried first. If starting it fails, for example with
            // ActivityNotFoundException when that app is absent, the package is cleared and a
            // system chooser with an empty title is shown.
            intent.setPackage("com.google.android.gm");
            activity.startActivity(intent);
        } catch (Exception e) {
            intent.setPackage(null);
            activity.startActivity(Intent.createChooser(intent, ""));
        }
    }
}
