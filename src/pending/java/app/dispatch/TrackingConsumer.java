/*
 * Bundles seven target-plus-argument actions into one Consumer chosen by type. Types 0 to 5 each
 * have a case, and every other value goes to the last one. Casting happens inside accept, so
 * target and argument must fit the chosen case's types or a ClassCastException is thrown.
 */
package app.dispatch;

import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.InAppBiddingException;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.richmedia.widget.e_2;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TrackingConsumer implements Consumer {

    /**
     * Fixed at construction and not range-checked.
     */
    public final int type;
    public final Object target;

    public TrackingConsumer(Object target, int pos) {
        this.type = pos;
        this.target = target;
    }

    @Override
    public void accept(Object arg) {
        switch (type) {
            case 0 -> OMTrackingRemoteSource.a((View) target, (ViewabilityTracker) arg);
            case 1 -> SmaatoSdkInAppBidding.b((AtomicReference) target, (InAppBiddingException) arg);
            case 2 -> MraidInteractor.i((Rect) target, (MraidInteractor.Callback) arg);
            case 3 -> RichMediaHtmlUtils.a((StringBuilder) target, (String) arg);
            case 4 -> RichMediaAdContentView.i((RichMediaAdContentView) target, (e_2) arg);
            case 5 -> ((Companion.Builder) target).setTrackingEvents((List) arg);
            // Type 6 and any value outside 0 to 5, negatives included, reach this case.
            default -> VastElementPresenterImpl.d((VastElementPresenterImpl) target, (VastElementView) arg);
        }
    }
}
