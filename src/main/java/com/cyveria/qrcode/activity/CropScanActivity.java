/*
 * Lets the user frame a code in a gallery image that failed to scan, then decodes only that part.
 * initView takes the image Uri from the intent, shows it in the crop view and attaches listener
 * classes to the toolbar's back and confirm buttons. scanGalleryImage decodes either the cropped
 * bitmap or the whole image. A decoded Result is turned into a History and sent to ResultActivity,
 * and this screen closes. If nothing decodes, it builds the failure dialog and attaches the retry
 * and feedback listeners to it.
 */
package com.cyveria.qrcode.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.cyveria.qrcode.base.BaseActivity;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.view.ToolbarView;
import com.google.zxing.Result;
import com.steelkiwi.cropiwa.CropIwaView;

import app.dialog.AppDialog;
import app.ui.listener.CropScanBackListener;
import app.ui.listener.CropScanConfirmListener;
import app.ui.listener.CropScanFeedbackClickListener;
import app.ui.listener.CropScanRetryClickListener;
import app.ui.listener.CropScanWindowShowListener;
import app.util.DialogBuilder;
import app.util.QrCodes;
import butterknife.ButterKnife;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;
import state.AdState;

/**
 * Shows a gallery image in which no code was found (its Uri is the intent data), lets the user
 * frame the code and scans the framed part again: a code opens the result screen, none opens the
 * failure dialog (retry, or feedback mail with the image).
 */
public class CropScanActivity extends BaseActivity {
    public static final int NO_VALUE = -1;
    public ToolbarView mToolbar;
    public CropIwaView mCropView;
    public Uri imageUri;

    @Override
    public int getResID() {
        return R.layout.activity_crop_scan;
    }

    @Override
    public void initView(View root) {
        ButterKnife.bind(this);
        // With no Uri the crop view is left empty, but the screen still opens.
        imageUri = getIntent().getData();
        mToolbar.setToolbarTitle(R.string.crop_scan_title);
        mToolbar.setToolbarRightBtn1Show(true);
        mToolbar.setToolbarRightBtn1Res(R.drawable.ic_crop_confirm);
        mToolbar.setOnToolbarClickListener(new CropScanBackListener(this));
        mToolbar.setOnToolbarRightClickListener(new CropScanConfirmListener(this));
        if (imageUri != null) {
            mCropView.setImageUri(imageUri);
        }
    }

    @Override
    public void onEvent(EventInfo info) {
    }

    /** Scans the framed part of the image (cropped) or the whole image. */
    public void scanGalleryImage(boolean cropped) {
        // The whole-image path reloads the image from the Uri's string form, limited to
        // QrCodes.maxWidth by maxHeight. Either source may give null, and null counts as no code
        // found.
        Bitmap bitmap = cropped ? mCropView.crop() : QrCodes.loadBitmap(String.valueOf(imageUri), QrCodes.maxWidth, QrCodes.maxHeight);
        Result result = bitmap == null ? null : QrCodes.decodeQrCode(bitmap);
        if (result != null) {
            // scan_result true and from "gallery" mark the result as a gallery scan rather than a
            // camera one.
            Intent intent = new Intent().setClassName(this, "com.cyveria.qrcode.activity.ResultActivity");
            intent.putExtra("history", AdState.toHistory(result));
            intent.putExtra("scan_result", true);
            intent.putExtra("from", "gallery");
            startActivity(intent);
            // finish() comes after startActivity, so Back on the result screen skips this crop
            // screen.
            finish();
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_crop_scan_failed, null, false);
        DialogBuilder builder = new DialogBuilder();
        builder.context = this;
        builder.hasCustomView = true;
        builder.customView = view;
        builder.hasInput = true;
        builder.inputListener = new CropScanWindowShowListener();
        AppDialog dialog = builder.build();
        // These listeners are set after build() because both take the built dialog.
        view.findViewById(R.id.crop_scan_retry).setOnClickListener(new CropScanRetryClickListener(dialog));
        view.findViewById(R.id.crop_scan_feedback).setOnClickListener(new CropScanFeedbackClickListener(this, dialog));
    }
}
