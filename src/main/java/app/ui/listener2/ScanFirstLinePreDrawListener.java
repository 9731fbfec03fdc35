/*
 * Measures the flashlight label's line count once, just before it is drawn. If the largest count
 * seen so far is exactly two, it sets all three scan labels to two lines. The fragment's lastState
 * holds that running maximum and is shared with the gallery and FAQ listeners, so the order they
 * run in decides which one sees the combined value.
 */
package app.ui.listener2;

import android.view.ViewTreeObserver;

import com.cyveria.qrcode.fragment.ScanFragment;

public final class ScanFirstLinePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ScanFragment fragment;

    public ScanFirstLinePreDrawListener(ScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreDraw() {
        if (this.fragment.flashlightText != null) {
            // The listener removes itself before measuring, so it acts on one pass only.
            this.fragment.flashlightText.getViewTreeObserver().removeOnPreDrawListener(this);
            ScanFragment fragment = this.fragment;
            if (fragment.lastState < fragment.flashlightText.getLineCount()) {
                ScanFragment scanFragment = this.fragment;
                scanFragment.lastState = scanFragment.flashlightText.getLineCount();
            }
            ScanFragment current = this.fragment;
            // Only exactly 2 triggers the change. Example: if flashlight has 1 line and gallery
            // has 2, lastState becomes 2 and all three labels get two lines, while a maximum of 1
            // or 3 leaves them unchanged.
            if (current.lastState == 2) {
                current.flashlightText.setLines(2);
                this.fragment.galleryText.setLines(2);
                this.fragment.faqText.setLines(2);
            }
        }
        // Returning false cancels this draw pass, so the next pass draws with the updated line
        // settings.
        return false;
    }
}
