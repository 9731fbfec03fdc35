/*
 * A MediaView whose height is derived from its width; AdmobNativeAdapter swaps it in for the
 * layout's media view.
 */
package src.ad.adapters;

import android.content.Context;

import com.google.android.gms.ads.nativead.MediaView;

public final class ResponsiveMediaView extends MediaView {
    public ResponsiveMediaView(Context context) {
        super(context);
    }

    // Height follows the width at a 16:9 aspect ratio.
    @Override
    public final void onMeasure(int i, int i2) {
        // 1073741824 is MeasureSpec.EXACTLY; a width of 320 px gives exactly 180 px, with any
        // fraction truncated.
        super.onMeasure(i, MeasureSpec.makeMeasureSpec((int) ((((float) MeasureSpec.getSize(i)) * 9.0f) / 16.0f), 1073741824));
    }
}
