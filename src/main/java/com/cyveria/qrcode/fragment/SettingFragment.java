/*
 * The settings tab. initView binds the views, sizes a spacer to the status bar and fills the four
 * switches from default shared preferences. It also sets the language and version labels and
 * registers the fragment as the click listener of every row. onClick then chooses the action by
 * comparing the clicked view with each bound row. Switch changes are written straight to those
 * preferences. Rating, language and feedback open dialogs whose outcome is left to listener
 * classes.
 */
package com.cyveria.qrcode.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.preference.PreferenceManager;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.FaqActivity;
import com.cyveria.qrcode.base.BaseFragment;
import com.cyveria.qrcode.billing.DonateActivity;
import com.cyveria.qrcode.constant.Constants;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.view.ToolbarView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.adfree.AdFreeSetupListener;
import app.adfree.BillingHelper;
import app.dialog.AppDialog;
import app.navigation.AppNavigator;
import app.ui.listener2.FeedbackLogListener;
import app.ui.listener2.RateSubmitClickListener;
import app.ui.listener2.RateUsLaterListener;
import app.ui.listener2.RateUsShowListener;
import app.ui.listener2.RatingButtonStateListener;
import app.util.AppDialogs;
import app.util.DialogBuilder;
import app.util.DismissClickListener;
import app.util.LanguagePreferences;
import app.util.LanguageSelectListener;
import app.util.StatusBarUtils;
import butterknife.ButterKnife;
import kotlin.jvm.internal.Ref;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

/**
 * The settings tab: the scan toggles (beep, vibrate, open websites, copy to clipboard, in the prefs
 * that the scan and result screens read), language, rate us, feedback, FAQ, donations, restoring the
 * ad-free purchase, and links out. SettingFragment_ViewBinding binds its views.
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These fields are public, not private, because the binding class assigns them from outside.
     * ButterKnife.bind at the top of initView fills them, and the loop there dereferences every
     * row.
     */
    public View mLayoutBilling;
    public ConstraintLayout mLayoutBeep;
    public ConstraintLayout mLayoutVibrate;
    public ConstraintLayout mLayoutWebsite;
    public ConstraintLayout mLayoutClipboard;
    public ConstraintLayout mLayoutLanguage;
    public ConstraintLayout mLayoutStorage;
    public ConstraintLayout mLayoutFamily;
    public ConstraintLayout mLayoutRate;
    public ConstraintLayout mLayoutFeedback;
    public ConstraintLayout mLayoutPolicy;
    public ConstraintLayout mLayoutDisclaimer;
    public ConstraintLayout mLayoutShare;
    public ConstraintLayout mLayoutRestore;
    public ConstraintLayout mLayoutFaq;
    public TextView mTvVersion;
    public TextView mTvVersion2;
    public TextView mTvLanguage;
    public CheckBox mCheckboxBeep;
    public CheckBox mCheckboxVibrate;
    public CheckBox mCheckboxWebsite;
    public CheckBox mCheckboxClipboard;
    public View mStatusbarHolder;
    public ToolbarView mToolbar;

    @Override
    public int getResID() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initView(View root) {
        ButterKnife.bind(this, root);
        // The spacer takes the status bar's height, so the toolbar below it clears the bar.
        ViewGroup.LayoutParams params = mStatusbarHolder.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(App.instance);
        mStatusbarHolder.setLayoutParams(params);
        mToolbar.setToolbarTitle(R.string.setting_title);
        mToolbar.setToolbarBackShow(false);
        mToolbar.setToolbarRightBtnBillingShow(true);
        mToolbar.setToolbarRightBtnBillingFrom("setting");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.instance);
        // The second arguments are the values shown before a switch is first touched: beep and
        // clipboard start on, vibrate and auto-open start off.
        mCheckboxBeep.setChecked(prefs.getBoolean("preferences_play_beep", true));
        mCheckboxVibrate.setChecked(prefs.getBoolean("preferences_vibrate", false));
        mCheckboxWebsite.setChecked(prefs.getBoolean("preferences_auto_open_web", false));
        mCheckboxClipboard.setChecked(prefs.getBoolean("preferences_copy_to_clipboard", true));
        // The stored language index selects an entry from languageNames(), so it must lie within
        // Constants.LANGUAGE_SHOW.
        mTvLanguage.setText(languageNames().get(LanguagePreferences.getInstance(App.instance).getLanguageIndex()));
        String version = "";
        // Looks up this app's own version name. If the lookup throws, both labels keep the empty
        // default.
        try {
            version = App.instance.getPackageManager().getPackageInfo(App.instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        mTvVersion.setText(getString(R.string.setting_version, version));
        mTvVersion2.setText(version);

        // A new row must be added both here and to the chain in onClick. A row added only here
        // gets clicks that do nothing.
        for (View row : new View[]{mLayoutBilling, mLayoutBeep, mLayoutVibrate, mLayoutWebsite, mLayoutClipboard,
                mLayoutLanguage, mLayoutStorage, mLayoutFamily, mLayoutRate, mLayoutFeedback, mLayoutPolicy,
                mLayoutDisclaimer, mLayoutShare, mLayoutRestore, mLayoutFaq}) {
            row.setOnClickListener(this);
        }
    }

    @Override
    public void onEvent(EventInfo info) {
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by identity against the bound fields, in this order. A view that
        // matches none is ignored.
        if (v == mLayoutBeep) {
            toggle(mCheckboxBeep, "preferences_play_beep");
        } else if (v == mLayoutVibrate) {
            toggle(mCheckboxVibrate, "preferences_vibrate");
        } else if (v == mLayoutWebsite) {
            toggle(mCheckboxWebsite, "preferences_auto_open_web");
        } else if (v == mLayoutClipboard) {
            toggle(mCheckboxClipboard, "preferences_copy_to_clipboard");
        } else if (v == mLayoutLanguage) {
            showLanguageDialog();
        } else if (v == mLayoutRate) {
            showRateUs();
        } else if (v == mLayoutFeedback) {
            showFeedback(this);
        } else if (v == mLayoutPolicy) {
            AppDialogs.INSTANCE.openLink(requireActivity(), Constants.PRIVACY_POLICY_URL);
        } else if (v == mLayoutStorage) {
            // Environment.DIRECTORY_PICTURES is "Pictures", so the message shows Pictures/
            // followed by Constants.SAVE_QRCODE_LOCATION.
            String folder = Environment.DIRECTORY_PICTURES + File.separator + Constants.SAVE_QRCODE_LOCATION;
            showMessage(R.string.setting_storage, getString(R.string.setting_storage_msg, folder));
        } else if (v == mLayoutDisclaimer) {
            showMessage(R.string.setting_disclaimer, getString(R.string.setting_disclaimer_msg));
        } else if (v == mLayoutShare) {
            // The shared text holds the store web page followed by this app's package name.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.setting_share_text, AppNavigator.STORE_WEB_PAGE + App.instance.getPackageName()));
            startActivity(Intent.createChooser(share, getString(R.string.setting_share)));
        } else if (v == mLayoutFamily) {
            AppNavigator.openAppPage(requireActivity(), Constants.QR_BASE_PACKAGE);
        } else if (v == mLayoutRestore) {
            // Each tap makes a new helper. startConnection returns at once, and
            // AdFreeSetupListener handles the outcome when the billing service answers.
            BillingHelper helper = new BillingHelper(requireActivity());
            helper.billingClient.startConnection(new AdFreeSetupListener(helper));
        } else if (v == mLayoutFaq) {
            startActivity(new Intent(requireActivity(), FaqActivity.class).putExtra("from", "setting"));
        } else if (v == mLayoutBilling) {
            startActivity(new Intent(requireActivity(), DonateActivity.class));
        }
    }

    /**
     * Flips the box first, then stores its new state, so the screen and the preference agree. For
     * example, an unchecked beep row becomes checked and writes true. apply() updates memory at
     * once and writes to disk in the background.
     */
    private static void toggle(CheckBox checkBox, String key) {
        checkBox.setChecked(!checkBox.isChecked());
        PreferenceManager.getDefaultSharedPreferences(App.instance).edit().putBoolean(key, checkBox.isChecked()).apply();
    }

    /** The feedback mail dialog, for the feedback row and for ratings under five stars. */
    public static void showFeedback(SettingFragment fragment) {
        // Reads the fragment's activity at call time. getActivity() is null once the fragment is
        // detached.
        AppDialogs.INSTANCE.showFeedbackDialog(fragment.getActivity(), null, new FeedbackLogListener());
    }

    private void showMessage(int title, String message) {
        // Title and message with a single OK button that has no listener of its own. The storage
        // and disclaimer rows use it.
        AppDialog dialog = new AppDialog(requireActivity()).title(getString(title)).message(message, null);
        dialog.positiveButton(getString(android.R.string.ok), null);
        dialog.show();
    }

    private AppDialog showCustomDialog(View view, boolean scrollable, DialogBuilder.InputListener showListener,
            DialogBuilder.DismissListener dismissListener) {
        DialogBuilder builder = new DialogBuilder();
        builder.context = getActivity();
        builder.hasCustomView = true;
        builder.customView = view;
        builder.wrapCustomView = scrollable;
        // Each has-flag follows whether its listener was given, so null leaves that hook off.
        // scrollable is passed on as wrapCustomView.
        builder.hasInput = showListener != null;
        builder.inputListener = showListener;
        builder.hasDismissListener = dismissListener != null;
        builder.dismissListener = dismissListener;
        return builder.build();
    }

    /** Five stars lead to the store page, fewer to the feedback mail (RateSubmitClickListener). */
    private void showRateUs() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_five_star, null, false);
        ((TextView) view.findViewById(R.id.fivestar_title)).setText(R.string.setting_rate_us);
        ((TextView) view.findViewById(R.id.fivestar_des)).setText(R.string.dialog_fivestar_msg);
        MaterialRatingBar ratingBar = view.findViewById(R.id.fivestar_rate);
        TextView rateNow = view.findViewById(R.id.fivestar_rate_now);
        // Submit starts disabled, with the grey button background. RatingButtonStateListener holds
        // the button, so a rating change can update it.
        rateNow.setEnabled(false);
        rateNow.setBackgroundResource(R.drawable.shape_disable_button_6dp_bg);
        // A one-element array, so the submit listener and the dismiss listener hold the same
        // mutable flag and see each other's change.
        boolean[] submitted = {false};
        AppDialog dialog = showCustomDialog(view, true, new RateUsShowListener(), new RateUsLaterListener(submitted));
        ratingBar.setOnRatingChangeListener(new RatingButtonStateListener(rateNow));
        rateNow.setOnClickListener(new RateSubmitClickListener(this, submitted, dialog, ratingBar));
        // Later only dismisses the dialog. The dismiss listener set above still gets that
        // dismissal.
        view.findViewById(R.id.fivestar_later).setOnClickListener(new DismissClickListener(dialog));
    }

    /** The languages in Constants.LANGUAGE_SHOW order; the first is the system's. */
    private List<String> languageNames() {
        List<String> names = new ArrayList<>();
        for (Locale locale : Constants.getLANGUAGE_SHOW()) {
            // Each language is named in itself, so a French locale shows "français" whatever the
            // current language. A null entry uses the system-default string.
            names.add(locale == null ? getString(R.string.setting_language_default) : locale.getDisplayName(locale));
        }
        return names;
    }

    /** A pick is stored and applied by LanguageSelectListener, which restarts the main screen. */
    private void showLanguageDialog() {
        // A plain ListView using the platform's one-line item layout serves as the dialog's custom
        // view. It is not wrapped and has no show or dismiss hooks.
        ListView list = new ListView(requireActivity());
        List<String> names = languageNames();
        list.setAdapter(new ArrayAdapter<>(requireActivity(), android.R.layout.simple_list_item_1, names));
        AppDialog dialog = showCustomDialog(list, false, null, null);
        // The listener gets the index stored before this pick and a new BooleanRef.
        LanguageSelectListener listener = new LanguageSelectListener(requireActivity(),
                LanguagePreferences.getInstance(App.instance).getLanguageIndex(), new Ref.BooleanRef());
        // position indexes names and the adapter alike. The dialog is dismissed before the
        // listener runs, and the listener gets the picked index and its display name.
        list.setOnItemClickListener((parent, item, position, id) -> {
            dialog.dismiss();
            listener.invoke(dialog, position, names.get(position));
        });
    }
}
