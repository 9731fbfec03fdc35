/*
 * Forwards each click straight to the held activity's requestSavePermission. Apart from that
 * activity reference, the listener keeps no state of its own.
 */
package app.ui.listener;

import android.view.View;

import com.cyveria.qrcode.activity.CreateResultActivity;

public final class CreateResultEditClickListener implements View.OnClickListener {

    public final CreateResultActivity activity;

    public CreateResultEditClickListener(CreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final CreateResultActivity activity = this.activity;
        int i = CreateResultActivity.DEFAULT_STATE;
        activity.requestSavePermission();
    }
}
