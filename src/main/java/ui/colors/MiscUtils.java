package ui.colors;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure of AdManager.init's remote-config fetch: the defaults or earlier values stay in use.
 */
public final class MiscUtils implements OnFailureListener {

    /** Failures stop here and are neither rethrown nor logged. */
    @Override
    public void onFailure(Exception e) {
    }
}
