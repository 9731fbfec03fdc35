/*
 * Combines six fixed one-argument actions into one Consumer, picked by the case number from
 * construction. There are static helpers for the banner view model, the lifecycle adapter and the
 * element view, plus three VAST builder setters. Each accept call casts the stored target and the
 * value to the case's types and makes a single call.
 */
package app.listeners;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class VastBuilderConsumer implements Consumer {
    /**
     * Values 0 to 4 match the explicit cases; any other value reaches the default branch, whose
     * target must be a String.
     */
    public final int switching_field;
    public final Object target;

    public VastBuilderConsumer(Object target, int switchingField) {
        this.switching_field = switchingField;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.switching_field) {
            case 0:
                BannerViewModel.i((BannerViewModel) this.target, (Throwable) obj);
                return;
            case 1:
                LifecycleAdapter.i((LifecycleAdapter) this.target, (Lifecycle.Observer) obj);
                return;
            case 2:
                ((AdParameters.Builder) this.target).setXmlEncoded((Boolean) obj);
                return;
            case 3:
                ((Companion.Builder) this.target).setAssetHeight((Float) obj);
                return;
            case 4:
                ((UniversalAdId.Builder) this.target).setIdRegistry((String) obj);
                return;
            default:
                VastElementView.d((String) this.target, (VastElementPresenter) obj);
                return;
        }
    }
}
