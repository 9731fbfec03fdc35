/*
 * ChangeNotifier listener that routes each new value by kind. Kind 0 passes an Integer with the
 * bound target to AudioVolumeObserver.a, and any other kind passes a Whatever to
 * OrientationChangeWatcher.a.
 */
package richmedia.listeners;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.AudioVolumeObserver;
import com.smaato.sdk.richmedia.widget.OrientationChangeWatcher;

public final class ChangeDispatcher implements ChangeNotifier.Listener {
    public final int kind;
    public final Object target;

    public ChangeDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override // com.smaato.sdk.core.util.notifier.ChangeNotifier.Listener
    public final void onNextValue(Object t) {
        // Wrong target or value types for the kind throw ClassCastException when a value arrives.
        switch (kind) {
            case 0:
                AudioVolumeObserver.a((AudioVolumeObserver) target, (Integer) t);
                return;
            default:
                OrientationChangeWatcher.a((OrientationChangeWatcher) target, (Whatever) t);
                return;
        }
    }
}
