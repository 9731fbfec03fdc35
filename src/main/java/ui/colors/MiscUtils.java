package ui.colors;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure of AdManager.init's remote-config fetch: logged, and the defaults or earlier values stay
 * in use.
 */
public final class MiscUtils implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        Log.w("RemoteConfig", "fetch failed", e);
    }
}
