/*
 * Keeps the rate dialog's submit button in step with the rating bar. A progress of zero disables
 * the button with the disabled background; any other value enables it with the theme background.
 */
package app.ui.listener2;

import android.widget.TextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class RatingButtonStateListener implements MaterialRatingBar.OnRatingChangeListener {
    public final TextView textView;

    public RatingButtonStateListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        // The check reads the bar's integer progress rather than the float rating argument, the
        // same value RateSubmitClickListener switches on.
        if (ratingBar.getProgress() == 0) {
            TextView textView = this.textView;
            textView.setEnabled(false);
            textView.setBackgroundResource(R.drawable.shape_disable_button_6dp_bg);
            return;
        }
        TextView textView2 = this.textView;
        textView2.setEnabled(true);
        textView2.setBackgroundResource(R.drawable.shape_theme_button_bg);
    }
}
