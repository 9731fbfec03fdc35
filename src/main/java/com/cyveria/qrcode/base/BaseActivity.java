/*
 * Base for the app's activities that fixes the order of creation and shares permission, back-press
 * and result handling. Before creation, attachBaseContext wraps the context in the chosen locale.
 * onCreate then registers with EventBus, runs the onPreOnCreate hook, sets the layout from
 * getResID, passes the decor root to initView and styles the status bar. A storage-permission
 * request started by checkCameraPermission keeps its callback in permissionCallback;
 * onRequestPermissionsResult answers it and also feeds every result to the shared
 * PermissionRegistry. Back presses and activity results go through the fragments, so BaseFragment
 * subclasses can veto or receive them.
 */
package com.cyveria.qrcode.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.MainActivity;
import com.cyveria.qrcode.constant.Constants;
import com.cyveria.qrcode.utils.EventBus.EventInfo;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import permission.PermissionRegistry;
import permission.PermissionRequest;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

import app.util.LanguagePreferences;
import app.util.StatusBarUtils;
import app.util.LocaleUtils;

public abstract class BaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    /**
     * Layout passed to setContentView inside onCreate; initView only runs after it is set, so
     * subclasses can look up its views there.
     */
    public abstract int getResID();

    public abstract void initView(View root);

    /**
     * Reset on every attachBaseContext to the locale LocaleUtils reports at that moment, and
     * applied when the saved language index is 0.
     */
    public static Locale defaultLanguage;
    /**
     * Request code shared by checkCameraPermission, onRequestPermissionsResult and
     * onActivityResult to recognise the storage-permission flow.
     */
    public final int OBTAIN_PHOTO_PERMISSION = 100001;
    /**
     * Holds the callback of the most recent checkCameraPermission call; a later call replaces it,
     * so only the latest caller hears the outcome.
     */
    public PermissionCallback permissionCallback;
    /**
     * Shared by every instance: each onResume adds one and each onPause takes one away, so it
     * counts resumed activities of this base. With one activity resumed it is 1, and after its
     * onPause it is 0.
     */
    public static int mIsRunInBackground = 0;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Language index 0 in the default preferences means follow the device, using the locale
        // captured here. Any other index picks an entry of Constants.getLANGUAGE(), read through
        // the preferences held by LanguagePreferences.
        defaultLanguage = LocaleUtils.getCurrentLocale();
        Locale locale = null;
        if (PreferenceManager.getDefaultSharedPreferences(newBase).getInt("preferences_language", 0) == 0) {
            locale = defaultLanguage;
        } else {
            locale = Constants.getLANGUAGE().get(LanguagePreferences.getInstance(newBase).preferences.getInt("preferences_language", 0));
        }
        // When no locale comes out, the context is attached unwrapped and the device configuration
        // applies.
        if (locale != null) {
            super.attachBaseContext(LocaleUtils.wrapContext(newBase, locale));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Hook that runs inside onCreate after EventBus registration and before the layout is set;
     * subclasses override it because onCreate is final.
     */
    public void onPreOnCreate(Bundle savedInstanceState) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first means the activity is already subscribed before any subclass code
        // runs.
        EventBus.getDefault().register(this);
        onPreOnCreate(savedInstanceState);
        // The layout has to be set before initView so that findViewById calls in subclasses find
        // their views.
        setContentView(getResID());
        getWindow().getDecorView().getRootView().setBackgroundResource(R.color.color_activity_bg);
        initView(getWindow().getDecorView().getRootView());
        // Activities whose isMainActivity returns true get a transparent bar with icon styling
        // derived from getBgColorRes; the others get a solid bar in that color. In both cases the
        // layout is then extended under the bar.
        if (isMainActivity()) {
            StatusBarUtils.makeStatusBarTransparent(this);
            StatusBarUtils.setLightStatusIcons(this, ContextCompat.getColor(App.instance, getBgColorRes()));
        } else {
            StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(App.instance, getBgColorRes()));
        }
        StatusBarUtils.enableFullscreenLayout(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Final and empty, with the super call skipped, so the framework's own saving of views and
     * fragments does not run for these activities.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public final void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Color resource used for the status bar in onCreate; subclasses override it to match their
     * background.
     */
    public int getBgColorRes() {
        return R.color.white;
    }

    /**
     * Chooses the status-bar style in onCreate; subclasses such as DonateActivity return true to
     * get the transparent style.
     */
    public boolean isMainActivity() {
        return this instanceof MainActivity;
    }

    @Override
    public void onDestroy() {
        // The registry is a singleton, so clearing it drops every pending PermissionRequest, not
        // only this activity's; results that arrive later find no callbacks.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        PermissionRegistry.getInstance().callbacks.clear();
    }

    /**
     * Empty default, so subclasses can override it to run UI work on the main thread, while
     * onEvent receives events on the posting thread.
     */
    public void onEventMainThread(EventInfo info) {
    }

    public abstract void onEvent(EventInfo info);

    /**
     * Does nothing when no dialog was created or it is not showing; any exception thrown by
     * dismiss is ignored.
     */
    public final void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Calls onPermissionAlreadyGranted at once when no request is needed. Otherwise it asks the
     * system under OBTAIN_PHOTO_PERMISSION and leaves the answer to onRequestPermissionsResult.
     */
    public void checkCameraPermission(PermissionCallback callback) {
        permissionCallback = callback;
        int version = Build.VERSION.SDK_INT;
        // Only Android 6 to 12 needs a runtime storage permission here
        if (version < Build.VERSION_CODES.TIRAMISU && version >= Build.VERSION_CODES.M) {
            String permission;
            String[] selectPermission;
            String[] greatTiramisuPermission;
            String[] lessTiramisuPermission;
            if (version >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                permission = Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
            } else if (version >= Build.VERSION_CODES.TIRAMISU) {
                permission = Manifest.permission.READ_MEDIA_IMAGES;
            } else {
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }
            // Already granted: the callback fires synchronously and no dialog is shown.
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onPermissionAlreadyGranted();
            } else {
                String permissionString = "";
                if (version >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    permissionString = Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;
                } else if (version >= Build.VERSION_CODES.TIRAMISU) {
                    permissionString = Manifest.permission.READ_MEDIA_IMAGES;
                } else {
                    permissionString = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }
                if (ContextCompat.checkSelfPermission(this, permissionString) != PackageManager.PERMISSION_GRANTED
                        && version >= Build.VERSION_CODES.M) {
                    selectPermission = new String[] { Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED };
                    greatTiramisuPermission = new String[] { Manifest.permission.READ_MEDIA_IMAGES };
                    lessTiramisuPermission = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
                    String[] requestedPermissions;
                    if (version >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        requestedPermissions = selectPermission;
                    } else if (version >= Build.VERSION_CODES.TIRAMISU) {
                        requestedPermissions = greatTiramisuPermission;
                    } else {
                        requestedPermissions = lessTiramisuPermission;
                    }

                    // requestPermissions returns at once; the answer arrives later in
                    // onRequestPermissionsResult with this request code.
                    requestPermissions(requestedPermissions, OBTAIN_PHOTO_PERMISSION);
                }
            }
        } else {
            callback.onPermissionAlreadyGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Hand the results to the pending permission requests and drop the finished ones
        PermissionRegistry registry = PermissionRegistry.getInstance();
        synchronized (registry) {
            // length is the smaller of the two array sizes, so a short grantResults array is never
            // read past its end; 2 names with 1 result gives a length of 1.
            int length = permissions.length;
            if (grantResults.length < length) {
                length = grantResults.length;
            }
            // Each registered request is offered each result, as 1 when the grant result is 0
            // (granted) and 2 otherwise. A request is removed as soon as resolvePermission reports
            // it finished, or at the first index when it is null; break then moves on to the next
            // request.
            Iterator iterator = registry.callbacks.iterator();
            while (iterator.hasNext()) {
                PermissionRequest request = (PermissionRequest) iterator.next();
                for (int index = 0; index < length; index++) {
                    if (request != null) {
                        boolean finished;
                        synchronized (request) {
                            finished = request.resolvePermission(permissions[index], grantResults[index] == 0 ? 1 : 2);
                        }
                        if (!finished) {
                            continue;
                        }
                    }
                    iterator.remove();
                    break;
                }
            }
            // The answered names stop being pending in the registry, whether or not any request
            // used them.
            for (int index = 0; index < length; index++) {
                registry.pendingPermissions.remove(permissions[index]);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the storage flow only the first result counts: granted calls onPermissionGranted,
        // and anything else, including an empty result array, calls onPermissionDenied.
        if (requestCode == OBTAIN_PHOTO_PERMISSION) {
            if (permissionCallback != null) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionCallback.onPermissionGranted();
                } else {
                    permissionCallback.onPermissionDenied();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsRunInBackground++;
	}

    @Override
    public void onPause() {
        super.onPause();
        mIsRunInBackground--;
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentMgr = getSupportFragmentManager();
        List<Fragment> fragments = fragmentMgr.getFragments();
        // Every visible BaseFragment is asked, with no early exit, so each gets its onBackPressed
        // call. If any returns false, the activity neither pops nor finishes. Fragments of other
        // types are not consulted.
        boolean shouldAllowPop = true;
        for (Fragment fragment : fragments) {
            if (fragment.isVisible()) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment frag = (BaseFragment) fragment;
                    if (frag.onBackPressed() == false) {
                        if (shouldAllowPop) {
                            shouldAllowPop = false;
                        }
                    }
                }
            }
        }
        if (shouldAllowPop) {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying the storage request code is reported to the pending callback as a
        // denial.
        if (requestCode == OBTAIN_PHOTO_PERMISSION) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionDenied();
            }
        }
        // The result then goes to every fragment and, through dispatchActivityResult, to their
        // nested children.
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getFragments() != null) {
            for (Fragment fragment : fragmentManager.getFragments()) {
                dispatchActivityResult(fragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Works depth first: the fragment gets the result before its children, and null children are
     * skipped. A fragment two levels down is reached after its parent and grandparent.
     */
    public final void dispatchActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        fragment.onActivityResult(requestCode, resultCode, data);
        FragmentManager childrenFragmentManager = fragment.getChildFragmentManager();
        @SuppressLint("RestrictedApi") List<Fragment> fragments = childrenFragmentManager.getFragments();

        if (fragments == null) {
            return;
        }
        for (Fragment childFragment : fragments) {
            if (childFragment != null) {
                dispatchActivityResult(childFragment, requestCode, resultCode, data);
            }
        }
    }

    /**
     * Answers for checkCameraPermission. onPermissionAlreadyGranted fires synchronously when no
     * dialog is needed; the other two fire after the user responds, and onActivityResult can also
     * trigger onPermissionDenied.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionAlreadyGranted();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }
}
