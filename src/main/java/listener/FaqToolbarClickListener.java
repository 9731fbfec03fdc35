/*
 * Closes the FAQ screen when its toolbar's back button is tapped, by finishing FaqActivity. The
 * right-button callback is empty, so that tap has no effect.
 */
package listener;

import android.view.View;

import com.cyveria.qrcode.activity.FaqActivity;
import com.cyveria.qrcode.view.ToolbarView;

/** The FAQ toolbar's back button closes the screen. */
public final class FaqToolbarClickListener implements ToolbarView.OnToolbarClick {
    public final FaqActivity activity;

    public FaqToolbarClickListener(FaqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackClicked(View v) {
        activity.finish();
    }

    @Override
    public void onRightClicked(View v) {
    }
}
