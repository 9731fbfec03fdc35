/*
 * Runs the live camera scanner screen. It hands the surface and viewfinder to a CaptureHelper that
 * owns the camera, the decode handler and its thread, and it gets each decoded result back through
 * onResultCallback, which opens ResultActivity. Gallery scanning goes from openGallery (storage
 * permission) to showLocalImgPicker (picker opened for REQUEST_CODE_PHOTO), then to
 * onActivityResult, which shows a progress dialog and runs GalleryDecodeTask in the background;
 * event 1004 later closes that dialog. Returning from a result may bring up a rating dialog, and
 * while it is up decoding is held through onDialogShow and onDialogDismiss. Lifecycle and
 * hidden-state callbacks start and stop the helper, and the zoom buttons, seek bar and
 * ZoomListener keep zoom in step.
 */
package com.cyveria.qrcode.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import app.ui.listener.PickerSelectionLogger;
import com.google.zxing.Result;
import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.FaqActivity;
import com.cyveria.qrcode.activity.ResultActivity;
import com.cyveria.qrcode.base.BaseFragment;
import com.cyveria.qrcode.model.History;
import com.cyveria.qrcode.qr.ViewfinderView;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.ui.MatisseActivity;

import pickertheme.PickerStyle;

import selection.PickerConfig;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

import state.AdState;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import app.ui.listener2.StoragePermissionShowListener;
import app.ui.listener2.StorageSaveAllowClickListener;
import app.ui.listener2.DialogCloseClickListener;
import app.ui.listener2.GalleryDecodeTask;
import app.ui.listener2.ScanFirstLinePreDrawListener;
import app.ui.listener2.ScanFeedbackCallback;
import app.ui.listener2.ScanSecondLinePreDrawListener;
import app.ui.listener2.ScanThirdLinePreDrawListener;
import app.ui.listener2.CameraPermissionCallback;
import app.ui.listener2.DialogDismissClickListener;
import app.ui.listener2.RatingButtonStateListener;
import listeners.StoragePermissionDismissListener;

import app.formats.BatteryMonitor;
import app.formats.CaptureHandler;
import app.formats.CaptureHelper;
import app.formats.CaptureState;
import capture.ResultCallback;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

import app.util.ReceiverUtils;
import app.util.DialogBuilder;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.util.AppDialogs;
import app.util.StatusBarUtils;
import rf.AdSwitches;
import app.navigation.AppNavigator;
import permission.PermissionRequester;
import camera.CameraManager;
import opencamera.CameraProxy;
import filter.ImageFilter;
import engine.ImageEngine;
import src.ad.adapters.AdManager;

/**
 * Acts as its own click, seek bar, decode-result, torch and zoom listener, so the CaptureHelper
 * and the views call straight back into this fragment instead of into separate objects.
 */
public class ScanFragment extends BaseFragment implements View.OnClickListener,
        ResultCallback, SeekBar.OnSeekBarChangeListener,
        CameraManager.TorchListener, CameraManager.ZoomListener {

    /**
     * Stays null until initView runs initCaptureHelper, so every callback that may fire earlier or
     * after teardown checks it first.
     */
    public CaptureHelper captureHelper;
    public ViewGroup bottomGroup;
    public View statusBarHolder;
    public SurfaceView surfaceView;
    public ViewfinderView viewfinderView;
    public ViewGroup scanFromImgGroup;
    public ViewGroup flashGroup;
    public View flashDivider;
    public ImageView zoomOutButton;
    public ViewGroup faqGroup;
    public SeekBar zoomSeekBar;
    public ImageView zoomInButton;
    public TextView hintView;
    public TextView flashlightText;
    public TextView galleryText;
    public TextView faqText;
    /**
     * Stamped whenever the fragment becomes visible; the elapsed time is reported in whole seconds
     * as route "C" when it is hidden or paused while visible.
     */
    public long visibleStartTime;

    /**
     * Reset each time scanning resumes, and sent to ResultActivity as the "start_time" extra so
     * the time from showing the scanner to a result can be measured there.
     */
    public long resultStartTime;

    /**
     * Created in onActivityCreated with this fragment and handed to the camera permission request.
     */
    public CameraPermissionCallback cameraPermissionCallback;

    public static final String KEY_RESULT = "SCAN_RESULT";

    /**
     * Both request codes are told apart in onActivityResult: PHOTO for the image picker, RETURN
     * for ResultActivity.
     */
    public static final int REQUEST_CODE_PHOTO = 2;
    public static final int REQUEST_CODE_RETURN = 3;

    public int lastZoom = 0;
    /**
     * Flips between 0 and 1 in openGallery's onRetry: a retry at 0 shows the storage explanation
     * dialog and sets it to 1, and the next retry only resets it to 0, so the dialog appears on
     * every other refusal.
     */
    public int permissionDialogShowCount = 0;
    public int zoomChangeCount = 0;
    /** Camera permission refusals so far: the first shows the explanation, the next closes. */
    public int tempState;
    /** The most lines any of the three action labels needs. */
    public int lastState;

    @Override
    public int getResID() {
        return R.layout.fragment_scan;
    }

    @Override
    public void initView(View view) {
        bottomGroup = view.findViewById(R.id.scan_bottom_group);
        statusBarHolder = view.findViewById(R.id.statusbar_holder);
        surfaceView = view.findViewById(R.id.surfaceView);
        viewfinderView = view.findViewById(R.id.viewfinderView);
        scanFromImgGroup = view.findViewById(R.id.scan_from_img);
        flashGroup = view.findViewById(R.id.scan_flash);
        flashDivider = view.findViewById(R.id.scan_flash_divider);
        zoomOutButton = view.findViewById(R.id.scan_zoom_out);
        faqGroup = view.findViewById(R.id.scan_faq);
        zoomSeekBar = view.findViewById(R.id.scan_seek_bar);
        zoomInButton = view.findViewById(R.id.scan_zoom_in);
        LinearLayout zoomGroup = view.findViewById(R.id.scan_zoom_group);
        hintView = view.findViewById(R.id.scan_hint);
        CardView recyclerView = view.findViewById(R.id.ad_container_his);
        flashlightText = view.findViewById(R.id.scan_action_flashlight_text);
        galleryText = view.findViewById(R.id.scan_action_gallery_text);
        faqText = view.findViewById(R.id.scan_action_faq_text);
        // Sizes the placeholder to the real status bar height so the scanner controls start below
        // the status bar.
        final ViewGroup.LayoutParams layoutParams = statusBarHolder.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(App.instance);
        statusBarHolder.setLayoutParams(layoutParams);
        bottomGroup.setVisibility(View.VISIBLE);
        viewfinderView.setVisibility(View.VISIBLE);
        scanFromImgGroup.setOnClickListener(this);
        flashGroup.setOnClickListener(this);
        zoomOutButton.setOnClickListener(this);
        faqGroup.setOnClickListener(this);
        zoomInButton.setOnClickListener(this);
        zoomSeekBar.setOnSeekBarChangeListener(this);
        // Must run after the findViewById calls, because the helper is built from surfaceView and
        // viewfinderView and then given hintView and flashGroup.
        initCaptureHelper();
        // One pre-draw listener per action label, each given this fragment so it can read and
        // update the fragment's fields.
        flashlightText.getViewTreeObserver().addOnPreDrawListener(new ScanFirstLinePreDrawListener(this));
        galleryText.getViewTreeObserver().addOnPreDrawListener(new ScanSecondLinePreDrawListener(this));
        faqText.getViewTreeObserver().addOnPreDrawListener(new ScanThirdLinePreDrawListener(this));
    }

    /**
     * Builds the helper and registers this fragment as its settings, torch and zoom listener
     * before any of them can fire. The flash button is hidden when the helper reports no flash.
     * Otherwise its selected state copies the current torch state, which counts as off while no
     * camera is open yet (cameraManager or openCamera null).
     */
    public void initCaptureHelper() {
        captureHelper = new CaptureHelper(this, surfaceView, viewfinderView);
        captureHelper.settings = this;
        captureHelper.torchListener = this;
        captureHelper.zoomListener = this;
        captureHelper.hintView = hintView;
        if (captureHelper.hasFlash) {
            flashGroup.setVisibility(View.VISIBLE);
            boolean torchOn = false;
            CameraManager cameraManager = captureHelper.cameraManager;
            if (cameraManager != null) {
                CameraProxy cameraProxy = cameraManager.openCamera;
                if (cameraProxy != null) {
                    torchOn = cameraManager.configuration.getTorchState(cameraProxy.camera);
                }
            }
            flashGroup.setSelected(torchOn);
        } else {
            flashGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Only valid after initView; before that captureHelper is null and the field read throws a
     * NullPointerException.
     */
    @Deprecated
    public CameraManager getCameraManager() {
        return captureHelper.cameraManager;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The camera permission is asked for as soon as the host activity exists; getContext() is
        // cast to Activity, so the fragment must be attached to an Activity.
        super.onActivityCreated(savedInstanceState);
        cameraPermissionCallback = new CameraPermissionCallback(this);
        PermissionRequester.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.CAMERA}, cameraPermissionCallback);
    }

    /**
     * Handles the two launched screens. For REQUEST_CODE_PHOTO with RESULT_OK, it takes the first
     * picked path and Uri (the picker allows one image) and logs a failure when the data is
     * missing, the selection list is empty or the path is empty. For REQUEST_CODE_RETURN with
     * RESULT_OK, it may show a rating dialog and then restarts the preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // Fails when there is no Intent at all, or when the selection list is present with
                // zero entries; a present, non-empty list goes on to the else branch.
                if (data == null || (data.getParcelableArrayListExtra("extra_result_selection") != null
                        && data.getParcelableArrayListExtra("extra_result_selection").size() < 1)) {
                    EventLogger.getInstance().logKey("scan_page_gallery_load_failed_data");
                    EventLogger.getInstance().logKey("scan_page_gallery_load_failed");
                } else {
                    ArrayList<String> list = data.getStringArrayListExtra("extra_result_selection_path");
                    ArrayList<Uri> uriList = data.getParcelableArrayListExtra("extra_result_selection");
                    String img_path = list.get(0);
                    Uri uri = uriList.get(0);
                    if (TextUtils.isEmpty(img_path)) {
                        EventLogger.getInstance().logKey("scan_page_gallery_load_failed_path");
                        EventLogger.getInstance().logKey("scan_page_gallery_load_failed");
                    } else {
                        EventLogger.getInstance().logKey("scan_page_gallery_load_OK");
                        if (getActivity() != null) {
                            Activity activity = getActivity();
                            String tipText = App.instance.getString(R.string.gallery_scan_loading);
                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                // The dialog is created only for a live activity and stored in
                                // progressDialog, where event 1004 in onEvent finds and dismisses
                                // it.
                                ProgressDialog dialog = new ProgressDialog(activity, R.style.HomeProcessDialog);
                                progressDialog = dialog;
                                dialog.setMessage(tipText);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                        }
                        // Decoding the chosen image runs off the main thread; the task gets this
                        // fragment and the picked Uri.
                        App.runInBackground(new GalleryDecodeTask(this, uri));
                    }
                }
            } else {
                EventLogger.getInstance().logKey("scan_page_gallery_load_cancel");
            }
        } else if (requestCode == REQUEST_CODE_RETURN) {
            if (resultCode == Activity.RESULT_OK) {
                // 弹出评星弹窗
                if (AdSwitches.isAdEnabled()) {
                    // First rating stage: after at least one result and before any rating dialog
                    // has been counted. The show counter is raised and saved before
                    // showFiveStarDialog is called, so this stage is not offered again even if the
                    // dialog then returns early. Example: result times 1 and show times 0 store
                    // show times 1 and call showFiveStarDialog(1).
                    if (!AdState.fivestarShown) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
                        int resultCount = sharedPreferences.getInt("preferences_result_times", 0);
                        int fivestarShowTimes = sharedPreferences.getInt("preferences_fivestar_show_times", 0);
                        if (resultCount >= 1 && fivestarShowTimes == 0) {
                            fivestarShowTimes++;
                            sharedPreferences.edit().putInt("preferences_fivestar_show_times", fivestarShowTimes).apply();
                            showFiveStarDialog(fivestarShowTimes);
                        }
                    }
                    // Second stage: it rereads the stored counts, so it sees any value the first
                    // block just wrote, and runs only while AdState.fivestarShown is still false.
                    // showFiveStarDialog sets that flag once it builds a dialog. Example: result
                    // times 6 and show times 1 store 2 and call showFiveStarDialog(2).
                    if (!AdState.fivestarShown) {
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
                        int resultCount = sharedPreferences.getInt("preferences_result_times", 0);
                        int fivestarShowTimes = sharedPreferences.getInt("preferences_fivestar_show_times", 0);
                        if (resultCount >= 6 && fivestarShowTimes == 1) {
                            fivestarShowTimes++;
                            sharedPreferences.edit().putInt("preferences_fivestar_show_times", fivestarShowTimes).apply();
                            showFiveStarDialog(fivestarShowTimes);
                        }
                    }
                }
                // Coming back from ResultActivity with RESULT_OK restarts the preview through the
                // decode handler so scanning continues; the handler may already be null after
                // teardown.
                if (captureHelper != null) {
                    CaptureHandler handler = captureHelper.decodeHandler;
                    if (handler != null) {
                        handler.restartPreview();
                    }
                }
            }
        }
    }

    /**
     * Passes touches from the host to the helper; any exception from the helper is caught here and
     * never leaves this method.
     */
    public void onTouchEvent(MotionEvent event) {
        try {
            if (captureHelper != null) {
                captureHelper.onTouchView(event);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_zoom_in:
                adjustZoom(true);
                EventLogger.getInstance().logKey("scan_page_zoom_changed");
                EventLogger.getInstance().logKey("scan_page_zoom_in_click");
                break;
            case R.id.scan_zoom_out:
                adjustZoom(false);
                EventLogger.getInstance().logKey("scan_page_zoom_changed");
                EventLogger.getInstance().logKey("scan_page_zoom_out_click");
                break;
            case R.id.scan_from_img:
                openGallery();
                break;
            // The torch state is read from the open camera each time, not from the button. It
            // counts as off when no camera is open, so a tap then asks the helper to turn the
            // torch on. The on_off key is logged when switching off and off_on when switching on.
            case R.id.scan_flash:
                try {
                    if (captureHelper == null) {
                        break;
                    }
                    CameraManager cameraManager = captureHelper.cameraManager;
                    CameraProxy cameraProxy;
                    boolean isOn;
                    if (cameraManager != null && (cameraProxy = cameraManager.openCamera) != null) {
                        isOn = cameraManager.configuration.getTorchState(cameraProxy.camera);
                    } else {
                        isOn = false;
                    }
                    if (isOn) {
                        EventLogger.getInstance().logKey("scan_page_flashlight_on_off_click");
                        captureHelper.setTorch(false);
                    } else {
                        EventLogger.getInstance().logKey("scan_page_flashlight_off_on_click");
                        captureHelper.setTorch(true);
                    }
                } catch (Exception ignored) {
                }
                break;
            case R.id.scan_faq:
                startActivity(new Intent(getActivity(), FaqActivity.class));
                EventLogger.getInstance().logKey("scan_page_faq_click");
                break;
        }
    }

    /**
     * On the UI thread, event 1002 sets up zoom from the open camera: the seek bar shows only when
     * zoom is supported, gets the camera's max zoom as its range, and both bar and camera go back
     * to zoom 0. Event 1004 dismisses the gallery progress dialog if it is showing. Exceptions in
     * either path are caught and dropped.
     */
    @Override
    public void onEvent(EventInfo info) {
        if (info.getId() == 1002) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (captureHelper != null) {
                                CameraManager cameraManager = captureHelper.cameraManager;
                                CameraProxy cameraProxy;
                                boolean zoomSupported;
                                if (cameraManager != null && (cameraProxy = cameraManager.openCamera) != null) {
                                    zoomSupported = cameraProxy.camera.getParameters().isZoomSupported();
                                } else {
                                    zoomSupported = false;
                                }
                                if (zoomSupported) {
                                    zoomSeekBar.setVisibility(View.VISIBLE);
                                    CameraManager manager = captureHelper.cameraManager;
                                    Camera.Parameters parameters;
                                    int maxZoom;
                                    if (manager != null && (parameters = manager.openCamera.camera.getParameters()).isZoomSupported()) {
                                        maxZoom = parameters.getMaxZoom();
                                    } else {
                                        // A max of 0 leaves the bar with a single position when
                                        // the parameters report no zoom support.
                                        maxZoom = 0;
                                    }
                                    zoomSeekBar.setMax(maxZoom);
                                    zoomSeekBar.setProgress(0);
                                    captureHelper.setZoom(0);
                                } else {
                                    zoomSeekBar.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            }
        } else if (info.getId() == 1004) {
            try {
                Dialog dialog = progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The fragment can be hidden while it stays resumed, so scanning follows the hidden state too.
     * On hide it reports seconds visible (12500 ms gives 12) and stops the helper with onDestroy
     * and then onPause. On show it resumes the helper and restarts the result timer.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            visibleStartTime = System.currentTimeMillis();
        } else {
            long dt = System.currentTimeMillis() - visibleStartTime;
            EventLogger.getInstance().appendRoute("C", dt / 1000);
        }
        if (captureHelper != null) {
            if (hidden) {
                captureHelper.onDestroy();
                captureHelper.onPause();
                hintView.setVisibility(View.GONE);
            } else {
                captureHelper.onResume();
                resultStartTime = System.currentTimeMillis();
                EventLogger.getInstance().logKey("scan_page_show");
            }
        }
    }

    /**
     * Logs a hand-focus success when the result arrives within 2000 ms of the helper's last manual
     * focus. It then preloads the interstitial if none is ready and opens ResultActivity with the
     * History for REQUEST_CODE_RETURN. If any of that throws, it tries again with an Intent that
     * has no history extra, dropping a second failure. It returns true in every path, including
     * when no activity is attached and nothing is started.
     */
    @Override
    public boolean onResultCallback(Result rawResult) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (System.currentTimeMillis() - CaptureHelper.lastFocusTime <= 2000L) {
                EventLogger.getInstance().logKey("scan_success_hand_focus");
            }
            History history = AdState.toHistory(rawResult);
            try {
                if (!AdManager.getInstance("resultexit_inters", getActivity()).hasReadyAdapter(true)) {
                    AdManager.getInstance("resultexit_inters", getActivity()).preloadAll(getActivity());
                }
                Intent intent = new Intent(App.instance, ResultActivity.class);
                intent.putExtra("history", history);
                intent.putExtra("start_time", resultStartTime);
                intent.putExtra("scan_result", true);
                intent.putExtra("from", "back");
                startActivityForResult(intent, REQUEST_CODE_RETURN);
            } catch (Exception ex) {
                Intent intent = new Intent(App.instance, ResultActivity.class);
                intent.putExtra("start_time", resultStartTime);
                intent.putExtra("scan_result", true);
                intent.putExtra("from", "back");
                try {
                    startActivityForResult(intent, REQUEST_CODE_RETURN);
                } catch (Exception ignored) {
                }
            }
        }
        return true;
    }

    /**
     * Does nothing once the user has ever tapped the rate button, because that choice is saved in
     * preferences_fivestar_clicked. Otherwise it marks the dialog as shown for this run, stores
     * the show time, and builds a dialog whose rate button stays disabled until
     * RatingButtonStateListener changes it. The stage (1 or 2) only picks which event keys are
     * logged.
     */
    public final void showFiveStarDialog(final int stage) {
        if (getActivity() != null) {
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(App.instance);
            boolean alreadyClicked = sharedPreferences.getBoolean("preferences_fivestar_clicked", false);
            if (alreadyClicked) {
                return;
            }

            AdState.fivestarShown = true;
            // 记录时间
            sharedPreferences.edit().putLong("dialog_show_time", System.currentTimeMillis()).apply();

            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_five_star, null, false);
            TextView title = view.findViewById(R.id.fivestar_title);
            TextView des = view.findViewById(R.id.fivestar_des);
            MaterialRatingBar ratingBar = view.findViewById(R.id.fivestar_rate);
            TextView later = view.findViewById(R.id.fivestar_later);
            TextView rateNow = view.findViewById(R.id.fivestar_rate_now);
            rateNow.setEnabled(false);
            rateNow.setBackgroundResource(R.drawable.shape_disable_button_6dp_bg);
            title.setText(R.string.dialog_fivestar_title_scanner);
            String text = App.instance.getResources().getString(R.string.dialog_fivestar_msg);
            // Only the first '5' in the message is colored and made bold; when the text has no '5'
            // it is shown unstyled.
            int first = text.indexOf("5");
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            if (first >= 0) {
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB323")),
                        first, first + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.setSpan(new StyleSpan(Typeface.BOLD),
                        first, first + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            des.setText(ssb);

            // A one-element array so the anonymous listeners can share a flag they can write to.
            // The rate button sets it before dismissing, so the dismiss listener then skips
            // onDialogDismiss and the "later" event.
            final boolean[] dismissByRate = {false};

            FragmentActivity activity = getActivity();
            DialogBuilder builder = new DialogBuilder();
            builder.context = activity;
            builder.canceledOnTouchOutside = false;
            builder.hasCustomView = true;
            builder.customView = view;
            builder.customViewRes = null;
            builder.wrapCustomView = true;
            // Showing the dialog calls onDialogShow, which holds decoding while the user rates.
            DialogBuilder.InputListener showListener = new DialogBuilder.InputListener() {
                @Override
                public void onShow(AppDialog dialog) {
                    onDialogShow();
                    if (stage == 1) {
                        EventLogger.getInstance().logKey("first_rate_us_show");
                    }
                    else if (stage == 2) {
                        EventLogger.getInstance().logKey("second_rate_us_show");
                    }
                }
            };
            builder.hasInput = true;
            builder.inputListener = showListener;
            // Runs for every dismissal not caused by the rate button, including the "later"
            // button, and that is where decoding is released.
            DialogBuilder.DismissListener dismissListener = new DialogBuilder.DismissListener() {
                @Override
                public void onDismiss(AppDialog dialog) {
                    if (!dismissByRate[0]) {
                        onDialogDismiss();
                        if (stage == 1) {
                            EventLogger.getInstance().logKey("first_rate_us_later");
                        }
                        else if (stage == 2) {
                            EventLogger.getInstance().logKey("second_rate_us_later");
                        }
                    }
                }
            };
            builder.hasDismissListener = true;
            builder.dismissListener = dismissListener;
            final AppDialog rateDialog = builder.build();

            // Saves the clicked flag first, so the dialog never comes back. Ratings 1 to 4 open
            // the feedback dialog through showRateUs. A rating of 5 opens the app's store page and
            // calls onDialogDismiss directly, because the dismiss listener skipped it since
            // dismissByRate was set.
            rateNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissByRate[0] = true;
                    if (rateDialog != null && rateDialog.isShowing()) {
                        rateDialog.dismiss();
                    }
                    sharedPreferences.edit().putBoolean("preferences_fivestar_clicked", true).apply();
                    switch (ratingBar.getProgress()) {
                        case 1:
                            if (stage == 1) {
                                EventLogger.getInstance().logKey("first_rate_us_1_start_click");
                            }
                            else if (stage == 2) {
                                EventLogger.getInstance().logKey("second_rate_us_1_start_click");
                            }
                            showRateUs(ScanFragment.this, stage);
                            break;
                        case 2:
                            if (stage == 1) {
                                EventLogger.getInstance().logKey("first_rate_us_2_start_click");
                            }
                            else if (stage == 2) {
                                EventLogger.getInstance().logKey("second_rate_us_2_start_click");
                            }
                            showRateUs(ScanFragment.this, stage);
                            break;
                        case 3:
                            if (stage == 1) {
                                EventLogger.getInstance().logKey("first_rate_us_3_start_click");
                            }
                            else if (stage == 2) {
                                EventLogger.getInstance().logKey("second_rate_us_3_start_click");
                            }
                            showRateUs(ScanFragment.this, stage);
                            break;
                        case 4:
                            if (stage == 1) {
                                EventLogger.getInstance().logKey("first_rate_us_4_start_click");
                            }
                            else if (stage == 2) {
                                EventLogger.getInstance().logKey("second_rate_us_4_start_click");
                            }
                            showRateUs(ScanFragment.this, stage);
                            break;
                        case 5:
                            if (stage == 1) {
                                EventLogger.getInstance().logKey("first_rate_us_5_start_click");
                            }
                            else if (stage == 2) {
                                EventLogger.getInstance().logKey("second_rate_us_5_start_click");
                            }
                            if (getActivity() != null) {
                                AppNavigator.openAppPage(getActivity(), App.instance.getPackageName());
                            }
                            onDialogDismiss();
                            break;
                    }
                }
            });

            // rating change listener, it will trigger after user select the rating bar
            ratingBar.setOnRatingChangeListener(new RatingButtonStateListener(rateNow));
            // The "later" button only closes the dialog; logging and releasing decoding happen in
            // the dismiss listener.
            later.setOnClickListener(new DialogDismissClickListener(rateDialog));
        }
    }

    /**
     * Static, taking the fragment explicitly; the feedback dialog is shown on its activity, and
     * the callback gets both the fragment and the stage.
     */
    public static void showRateUs(final ScanFragment scanFragment, final int stage) {
        AppDialogs.INSTANCE.showFeedbackDialog(scanFragment.getActivity(), null, new ScanFeedbackCallback(scanFragment, stage));
    }

    /**
     * Tears down the helper's background parts in order. It sets the camera state to 5, cancels
     * the battery monitor, and marks the handler with state 3 before stopping the preview. It then
     * sends the quit message to the decode thread and removes any queued success or failure
     * messages so none reach the handler after teardown. Finally it clears the handler and quits
     * the handler thread safely, which still delivers messages already due.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (captureHelper != null) {
            CaptureState.stateName(captureHelper.cameraState);
            captureHelper.cameraState = 5;
            BatteryMonitor timer = captureHelper.batteryMonitor;
            if (timer != null) {
                timer.cancel();
            }
            CaptureHandler handler = captureHelper.decodeHandler;
            if (handler != null) {
                handler.state = 3;
                handler.cameraManager.stopPreview();
                Message.obtain(handler.decodeThread.getHandler(), R.id.quit).sendToTarget();
                handler.removeMessages(R.id.decode_succeeded);
                handler.removeMessages(R.id.decode_failed);
                captureHelper.decodeHandler = null;
            }
            HandlerThread thread = captureHelper.handlerThread;
            if (thread != null) {
                thread.quitSafely();
                captureHelper.handlerThread = null;
            }
        }
    }

    public void onDialogDismiss() {
        // dialogShowing on the helper and delayDecode on its handler are kept the same, and the
        // handler may be null.
        if (captureHelper != null) {
            captureHelper.dialogShowing = false;
            CaptureHandler handler = captureHelper.decodeHandler;
            if (handler != null) {
                handler.delayDecode = false;
            }
        }
    }

    /**
     * Counterpart of onDialogDismiss: both flags are set together, and a null handler is skipped.
     */
    public void onDialogShow() {
        if (captureHelper != null) {
            captureHelper.dialogShowing = true;
            CaptureHandler handler = captureHelper.decodeHandler;
            if (handler != null) {
                handler.delayDecode = true;
            }
        }
    }

    /**
     * The helper is resumed only while the fragment is not hidden; a hidden fragment waits for
     * onHiddenChanged(false) to start the camera.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (captureHelper != null) {
            if (!isHidden()) {
                captureHelper.onResume();
                resultStartTime = System.currentTimeMillis();
                EventLogger.getInstance().logKey("scan_page_show");
            }
        }
        if (!isHidden()) {
            visibleStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Pausing uses the helper's onDestroy, and onStop later calls its onPause, so the helper's
     * stop is split across the two fragment callbacks. Visible time is logged only when the
     * fragment was on screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (captureHelper != null) {
            captureHelper.onDestroy();
            hintView.setVisibility(View.GONE);
        }
        if (isVisible()) {
            long dt = System.currentTimeMillis() - visibleStartTime;
            EventLogger.getInstance().appendRoute("C", dt / 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (captureHelper != null) {
            captureHelper.onPause();
        }
    }

    /**
     * Acts only while the helper allows touch and is active and the camera is open. The manager is
     * locked while openCamera is read and the step of 0.1 is applied, so the camera used is the
     * one read under that lock.
     */
    public final void adjustZoom(boolean increase) {
        if (captureHelper != null && captureHelper.touchEnabled && captureHelper.active) {
            CameraManager cameraManager = captureHelper.cameraManager;
            if (cameraManager != null && cameraManager.isOpen()) {
                synchronized (cameraManager) {
                    CameraProxy openCamera = cameraManager.openCamera;
                    Camera camera = openCamera != null ? openCamera.camera : null;
                    if (camera != null) {
                        captureHelper.changeZoom(increase, camera, 0.1F);
                    }
                }
            }
        }
    }

    public final void openGallery() {
        // One of the two permission sets is picked by ReceiverUtils.getPermissions.
        PermissionRequester.requestPermissions((Activity) getContext(), ReceiverUtils.getPermissions(new String[]{
                Manifest.permission.READ_MEDIA_IMAGES
        }, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}), new PermissionRequester.PermissionCallback() {
            @Override
            public void onFinished(boolean accepted) {
                // The picker opens whether or not the permission was granted; accepted only
                // decides whether the allow event is logged.
                ScanFragment.this.showLocalImgPicker();
                EventLogger.getInstance().logKey("scan_page_gallery_click");
                EventLogger logger = EventLogger.getInstance();
                if (logger.routeEnabled) {
                    logger.appendRoute("F", null);
                }
                if (accepted) {
                    EventLogger.getInstance().logKey("permission_storge_allow");
                }
            }

            @Override
            public void onRequestStarted() {
                EventLogger.getInstance().logKey("permission_storge_show");
            }

            @Override
            public void onRetry() {
                // The allow and dismiss listeners share allowSave; it starts false, so closing the
                // dialog any other way counts as a refusal.
                if (permissionDialogShowCount == 0 && getActivity() != null) {
                    permissionDialogShowCount++;
                    final View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_permission, null, false);
                    ImageView permissionImg = view.findViewById(R.id.permission_img);
                    TextView permissionTitle = view.findViewById(R.id.permission_title);
                    TextView permissionMsg = view.findViewById(R.id.permission_msg);
                    TextView allow = view.findViewById(R.id.permission_allow);
                    TextView deny = view.findViewById(R.id.permission_deny);

                    permissionImg.setImageResource(R.drawable.ic_permission_sdcard);
                    permissionTitle.setText(R.string.permission_request_storage_title);
                    permissionMsg.setText(R.string.permission_request_storage_scan_msg);
                    // 默认拒绝
                    final boolean[] allowSave = {false};
                    DialogBuilder builder = new DialogBuilder();
                    builder.context = getActivity();
                    builder.hasCustomView = true;
                    builder.customView = view;
                    builder.customViewRes = null;
                    builder.wrapCustomView = true;
                    StoragePermissionShowListener showListener = new StoragePermissionShowListener();
                    builder.hasInput = true;
                    builder.inputListener = showListener;
                    StoragePermissionDismissListener dismissListener = new StoragePermissionDismissListener(ScanFragment.this, allowSave);
                    builder.hasDismissListener = true;
                    builder.dismissListener = dismissListener;
                    final AppDialog dialog = builder.build();
                    allow.setOnClickListener(new StorageSaveAllowClickListener(ScanFragment.this, allowSave, dialog));
                    deny.setOnClickListener(new DialogCloseClickListener(dialog));
                } else if (permissionDialogShowCount >= 1) {
                    permissionDialogShowCount = 0;
                }

                EventLogger.getInstance().logKey("permission_storge_cancel");
            }
        });
    }

    /**
     * Fills the shared picker config singleton and then opens the picker. Several fields are
     * assigned twice and the later value wins: grid size 120dp, orientation 1, thumbnail scale
     * 0.85, a second ImageFilter, single media type shown and original enabled. maxSelectable 1 is
     * why onActivityResult reads only index 0.
     */
    private void showLocalImgPicker() {
        FragmentActivity activity = getActivity();
        Reference<Activity> activityRef = new WeakReference<>(activity);
        Reference<Fragment> fragmentRef = new WeakReference<>(this);
        PickerConfig config = PickerConfig.Holder.INSTANCE;
        Set<MimeType> mimeTypes = MimeType.ofImage();
        config.showSingleMediaType = false;
        config.themeId = PickerStyle.Matisse_Zhihu;
        config.spanCount = 3;
        config.gridExpectedSize = 0;
        config.thumbnailScale = 0.5F;
        config.imageFilter = new ImageFilter();
        config.initialized = true;
        config.originalEnabled = false;
        config.originalMaxSize = Integer.MAX_VALUE;
        config.mimeTypes = mimeTypes;
        config.exclusiveMediaType = false;
        config.orientation = -1;
        config.countable = true;
        config.maxSelectable = 1;
        config.gridExpectedSize = App.instance.getResources().getDimensionPixelSize(R.dimen.size_120dp);
        config.orientation = 1;
        config.thumbnailScale = 0.85F;
        config.imageFilter = new ImageFilter();
        config.imageEngine = new ImageEngine();
        config.showSingleMediaType = true;
        config.originalEnabled = true;
        config.selectionListener = new PickerSelectionLogger();
        // Starting from the fragment when it is still referenced sends the result to this
        // fragment's onActivityResult; the activity fallback sends it to the host instead.
        Activity hostActivity = activityRef.get();
        if (hostActivity != null) {
            Intent intent = new Intent(hostActivity, MatisseActivity.class);
            Fragment hostFragment = fragmentRef.get();
            if (hostFragment != null) {
                hostFragment.startActivityForResult(intent, REQUEST_CODE_PHOTO);
            } else {
                hostActivity.startActivityForResult(intent, REQUEST_CODE_PHOTO);
            }
        }
    }

    /**
     * Runs for every progress change, including the ones set in code by onZoomChanged and event
     * 1002, not only for user drags.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (captureHelper != null) {
            captureHelper.setZoom(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Logged once per drag when the finger lifts, not for each step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        EventLogger.getInstance().logKey("scan_page_zoom_changed");
        EventLogger.getInstance().logKey("scan_page_zoom_seek");
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    /**
     * Updates the button on the UI thread and only while attached; flashGroup is checked because
     * the view may not exist yet.
     */
    @Override
    public void onTorchChanged(final boolean on) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flashGroup != null) {
                        flashGroup.setSelected(on);
                    }
                }
            });
        }
    }

    /**
     * Copies the helper's zoom into the seek bar; that setProgress goes through onProgressChanged,
     * which applies the same value to the helper again.
     */
    @Override
    public void onZoomChanged(final int zoom) {
        zoomSeekBar.setProgress(zoom);
    }
}
