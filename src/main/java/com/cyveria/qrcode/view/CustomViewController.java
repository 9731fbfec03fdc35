/*
 * Shows any view full screen over the activity and hides it again. onShowCustomView wraps the view
 * in a black, touch-consuming holder and adds it to the root_layout view. It then hides the normal
 * content view, sets the window fullscreen flag and removes the root's padding. onHideCustomView
 * undoes each step and then calls the callback object's onCustomViewHidden method by reflection. A
 * non-null customView marks the shown state, and both methods swallow any exception.
 */
package com.cyveria.qrcode.view;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class CustomViewController {

    public Activity activity;

    public FrameLayout fullscreenContainer;
    public View customView;
    public View normalView;
    /**
     * Any object with a public no-argument onCustomViewHidden method; the controller calls it only
     * by reflection.
     */
    public Object customViewCallback;
    public FrameLayout.LayoutParams layoutParams;

    public View rootLayout = null;
    /**
     * Top padding is saved on show and put back on hide; the other three padding sides are set to
     * 0 both times.
     */
    public int originalPaddingTop = 0;

    public CustomViewController(Activity activity) {
        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        // Looked up once, so the controller must be built after the activity's layout containing
        // root_layout is set. Otherwise rootLayout stays null and the padding steps throw, ending
        // show or hide early with the exception swallowed.
        rootLayout = this.activity.getWindow().getDecorView().findViewById(R.id.root_layout);
    }

    public final void setFullscreen(boolean enabled) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (enabled) {
            winParams.flags |= bits;
        } else {
            // Clearing also resets the custom view's system UI flags to 0. onHideCustomView calls
            // this before nulling customView so that the reset still reaches the view.
            winParams.flags &= ~bits;
            if (customView != null) {
                customView.setSystemUiVisibility(0);
            }
        }
        win.setAttributes(winParams);
    }

    public boolean isCustomViewShowing() {
        return customView != null;
    }

    public void onShowCustomView(View contentView, View view, Object callback) {


        try {
            // Set before the already-showing check, so a second call replaces the remembered
            // content view even though it then returns early.
            normalView = contentView;

            if (customView != null) {
                try {
                    // A second show while one is active is refused by telling the new callback
                    // that its view is already hidden.
                    Method hideMethod = callback.getClass().getMethod("onCustomViewHidden");
                    hideMethod.invoke(callback);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            ViewGroup contentMain = (ViewGroup) activity.getWindow().getDecorView().findViewById(R.id.root_layout);
            fullscreenContainer = new FullscreenHolder(activity);
            fullscreenContainer.addView(view, layoutParams);
            // The view and its holder share the MATCH_PARENT params, so both fill their parent.
            contentMain.addView(fullscreenContainer, layoutParams);

            customView = view;
            setFullscreen(true);
            customViewCallback = callback;
            activity.invalidateOptionsMenu();
            contentView.setVisibility(View.GONE);
            originalPaddingTop = rootLayout.getPaddingTop();
            rootLayout.setPadding(0, 0, 0, 0);
        } catch (Exception e) {

        }


    }

    public void onHideCustomView() {
        try {
            if (customView == null) {
                return;
            }

            if (normalView != null) {
                normalView.setVisibility(View.VISIBLE);
                setFullscreen(false);
                normalView = null;
            }

            ViewGroup contentMain = (ViewGroup) activity.getWindow().getDecorView().findViewById(R.id.root_layout);
            contentMain.removeView(fullscreenContainer);
            fullscreenContainer = null;

            customView = null;
            activity.invalidateOptionsMenu();

            // The callback is notified after the holder is removed. If this reflective call
            // throws, the padding restore below is skipped.
            Method hideMethod = customViewCallback.getClass().getMethod("onCustomViewHidden");
            hideMethod.invoke(customViewCallback);
            rootLayout.setPadding(0, originalPaddingTop, 0, 0);
        } catch (Exception e) {

        }

    }

    /**
     * full screen holder
     */
    public class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consuming every touch keeps taps from reaching the views underneath the full-screen
            // holder.
            return true;
        }

    }
}
