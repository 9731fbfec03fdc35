/*
 * Five shared, stateless consumers, one per kind from 0 to 4, each acting only on the argument.
 * Kinds 1 and 3 call a method on the argument: an impression on a viewability tracker, or a
 * visibility check on an MRAID callback. The other kinds pass the argument to a static helper.
 * Kind 4 and any unexpected kind reach the default, which registers with a DiRegistry through
 * VideoModuleInterface.H.
 */
package dispatch;

import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class VisibilityConsumer implements Consumer {
    /**
     * Same constant names as in InitConsumer, but a different action. This PROGRESS calls
     * SmaatoSdkBrowserActivity.h, not .i.
     */
    public static final VisibilityConsumer PROGRESS = new VisibilityConsumer(0);
    public static final VisibilityConsumer VIEWABILITY = new VisibilityConsumer(1);
    public static final VisibilityConsumer SDK_VIEW_MODEL = new VisibilityConsumer(2);
    public static final VisibilityConsumer VISIBILITY = new VisibilityConsumer(3);
    public static final VisibilityConsumer PLAYER = new VisibilityConsumer(4);
    public final int kind;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SmaatoSdkBrowserActivity.h((ProgressBar) obj);
                return;
            case 1:
                ((ViewabilityTracker) obj).trackImpression();
                return;
            case 2:
                // The argument is a Consumer, passed unchanged to SmaatoSdkViewModel.a.
                SmaatoSdkViewModel.a((Consumer) obj);
                return;
            case 3:
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            // Covers PLAYER and every kind other than 0 to 3.
            default:
                VideoModuleInterface.H((DiRegistry) obj);
                return;
        }
    }

    public VisibilityConsumer(int i) {
        this.kind = i;
    }
}
