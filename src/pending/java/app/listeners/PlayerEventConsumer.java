/*
 * Bundles thirteen fixed one-argument actions into one Consumer, picked by the case number stored
 * at construction. Cases 0 to 6 pass the stored target and the incoming value to static helpers on
 * view-model, browser, lifecycle, MRAID and video-module classes. The remaining cases call String
 * setters on VAST model builders. Every cast is made in accept, so the target and value types must
 * suit the case chosen at construction.
 */
package app.listeners;

import android.widget.TextView;

import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.mvvm.model.AdRequest;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.Verification;

public final class PlayerEventConsumer implements Consumer {
    /**
     * Values 0 to 11 select the explicit cases; any other value ends in the default
     * Verification.Builder branch.
     */
    public final int switching_field;
    public final Object target;

    public PlayerEventConsumer(Object target, int switchingField) {
        this.switching_field = switchingField;
        this.target = target;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.switching_field) {
            case 0:
                BannerViewModel.m((BannerViewModel) this.target, (AdRequest) obj);
                return;
            case 1:
                // Here the stored target is a String and the incoming value is a TextView; both go
                // to the browser activity's static j helper.
                SmaatoSdkBrowserActivity.j((String) this.target, (TextView) obj);
                return;
            case 2:
                ActivityLifecycle.g((ActivityLifecycle) this.target, (Lifecycle.Observer) obj);
                return;
            case 3:
                // The stored target is an MraidException, paired with the ErrorListener that
                // arrives as the value.
                MraidJsProperties.d((MraidException) this.target, (ErrorListener) obj);
                return;
            case 4:
                MraidInteractor.F((MraidInteractor) this.target, (MraidInteractor.Callback) obj);
                return;
            case 5:
                // A null value passes the Boolean cast unchanged and reaches the helper as null.
                MraidPresenterImpl.b((MraidPresenterImpl) this.target, (Boolean) obj);
                return;
            case 6:
                VideoModuleInterface.E((VideoModuleInterface) this.target, (DiRegistry) obj);
                return;
            case 7:
                ((Companion.Builder) this.target).setAdSlotID((String) obj);
                return;
            case 8:
                ((Icon.Builder) this.target).setProgram((String) obj);
                return;
            case 9:
                ((JavaScriptResource.Builder) this.target).setUri((String) obj);
                return;
            case 10:
                ((MediaFile.Builder) this.target).setApiFramework((String) obj);
                return;
            case 11:
                ((StaticResource.Builder) this.target).setUri((String) obj);
                return;
            default:
                ((Verification.Builder) this.target).setVerificationParameters((String) obj);
                return;
        }
    }
}
