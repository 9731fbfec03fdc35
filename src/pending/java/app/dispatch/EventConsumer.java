/*
 * Packs one of eight one-argument actions into a single Consumer: type chooses the action, and
 * target is the object used alongside the argument passed to accept. Types 0 to 6 each have their
 * own case, and any other type falls to the presenter error case. Both target and the argument are
 * cast to the types that case expects, so a mismatched pair throws ClassCastException at accept
 * time.
 */
package app.dispatch;

import android.view.View;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.List;

public final class EventConsumer implements Consumer {

    /**
     * Fixed at construction; the constructor does not range-check it.
     */
    public final int type;
    public final Object target;

    @Override
    public void accept(Object arg) {
        switch (type) {
            case 0 -> OMTrackingRemoteSource.b((View) target, (ViewabilityTracker) arg);
            case 1 -> {
                InterstitialAd ad = (InterstitialAd) target;
                ((EventListener) arg).onAdClosed(ad);
            }
            case 2 -> ((InterstitialAdBaseViewModel) target).onAdLoadingSucceeded((AdResponse) arg);
            case 3 -> MraidPresenterImpl.l((MraidPresenterImpl) target, (Whatever) arg);
            case 4 -> ((Companion.Builder) target).setCompanionClickThrough((String) arg);
            case 5 -> ((MediaFile.Builder) target).setScalable((Boolean) arg);
            case 6 -> ((Wrapper.Builder) target).setAdVerifications((List) arg);
            // Type 7 and every value outside 0 to 6, negatives included, end up here.
            default -> ((VastElementPresenterImpl) target).onError((VastElementException) arg);
        }
    }

    public EventConsumer(final Object o, final int pos) {
        this.type = pos;
        this.target = o;
    }
}
