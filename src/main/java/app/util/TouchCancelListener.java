/*
 * Touch listener that cancels whatever animation is running on the stored view when a press starts
 * or moves. It returns false so the view still handles the touch normally.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

public final class TouchCancelListener implements View.OnTouchListener {

    public final View view;

    public TouchCancelListener(View view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (view.getAnimation() != null) {
                view.getAnimation().cancel();
            }
        }
        return false;
    }
}
