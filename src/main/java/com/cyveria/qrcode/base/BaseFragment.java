/*
 * Base for the app's fragments. onCreateView registers with EventBus, inflates the getResID layout
 * without attaching it and hands the root to initView; onDestroyView undoes the registration.
 * Whenever the fragment resumes or is shown again, updateStatusBar restyles the host's bar:
 * transparent for ScanFragment and white for the others. onBackPressed lets a fragment veto the
 * host activity's back handling.
 */
package com.cyveria.qrcode.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.fragment.ScanFragment;
import com.cyveria.qrcode.utils.EventBus.EventInfo;

import de.greenrobot.event.EventBus;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

import app.util.StatusBarUtils;

public abstract class BaseFragment extends Fragment {
    public ProgressDialog progressDialog;

    public abstract int getResID();

    public abstract void initView(View root);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        View root = inflater.inflate(getResID(), container, false);
        initView(root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Final and empty, so subclasses cannot override it and take events only through onEvent.
     */
    public final void onEventMainThread(EventInfo info) {
    }

    public abstract void onEvent(EventInfo info);

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();
    }

    public final void updateStatusBar() {
        // A hidden fragment leaves the bar alone, so only the one on screen styles it; a missing
        // or finishing host is skipped as well.
        if (isHidden()) {
            return;
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (this instanceof ScanFragment) {
                StatusBarUtils.makeStatusBarTransparent(getActivity());
            } else {
                StatusBarUtils.setStatusBarColor(getActivity(), ContextCompat.getColor(App.instance, R.color.white));
            }
            StatusBarUtils.enableFullscreenLayout(getActivity());
        }
    }

    /**
     * Returning false stops BaseActivity from popping or finishing.
     */
    public boolean onBackPressed() {
        return true;
    }
}
