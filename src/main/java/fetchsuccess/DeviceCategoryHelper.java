package fetchsuccess;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success of AdManager.init's remote-config fetch: the fetched values wait for the next activate.
 */
public final class DeviceCategoryHelper implements OnSuccessListener<Void> {

    @Override
    public void onSuccess(Void result) {
        Log.d("RemoteConfig", "fetched; applied at the next activate");
    }
}
