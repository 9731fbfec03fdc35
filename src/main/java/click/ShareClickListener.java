package click;

import android.view.View;

import com.cyveria.qrcode.activity.CreateResultActivity;

/** The created-code screen's share button: asks for storage, then shares the image. */
public final class ShareClickListener implements View.OnClickListener {

    public final CreateResultActivity activity;
    public final int kind;

    public ShareClickListener(CreateResultActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        activity.requestSharePermission();
    }
}
