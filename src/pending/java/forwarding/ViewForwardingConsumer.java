/*
 * Forwards a stored target plus the accepted argument to one of eight calls picked by the
 * selector. These cover process lifecycle handlers, view visibility, interstitial expiry, native
 * and MRAID rendering, video module registration and VAST builder setters. Case 3 goes through
 * clearRendererAndDestroyView, which touches the view model reached through the target before
 * calling into the renderer.
 */
package forwarding;

import android.os.Handler;
import android.view.View;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.nativead.NativeAdRenderer;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel$a;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Extension;
import com.smaato.sdk.video.vast.model.MediaFile;

public final class ViewForwardingConsumer implements Consumer {

    // Picks which action accept performs on the target
    public final int selector;
    public final Object target;

    public ViewForwardingConsumer(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
        // A mismatch between selector and target is caught only by the casts, as
        // ClassCastException, when accept runs.
        switch(selector) {
            case 0: ProcessLifecycleOwner.c((ProcessLifecycleOwner)target, (Handler)o);
                break;
            case 1: ViewVisibilityObserver.a((ViewVisibilityObserver)target, (View)o);
                break;
            case 2: ((EventListener)target).onAdTTLExpired((InterstitialAd)o);
                break;
            case 3: clearRendererAndDestroyView((NativeAdViewModel$a)target, (NativeAdRenderer)o);
                break;
            case 4: MraidPresenterImpl.e((MraidPresenterImpl)target, (RichMediaAdContentView)o);
                break;
            case 5: VideoModuleInterface.t((VideoModuleInterface)target, (DiRegistry)o);
                break;
            case 6: ((Extension.Builder)target).setType((String)o);
                break;
            // Any selector other than 0 through 6 reaches this setter.
            default: ((MediaFile.Builder)target).setId((String)o);
                break;
        }
    }

    // Drops the view model's renderer reference before destroying the renderer's view
    private void clearRendererAndDestroyView(NativeAdViewModel$a target, NativeAdRenderer renderer) {
        // The reference is cleared before onDestroyView runs, so it stays cleared even if
        // onDestroyView throws.
        target.this$0.nativeAdRendererRef.clear();
        renderer.onDestroyView();
    }
}
