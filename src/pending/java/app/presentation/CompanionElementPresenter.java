/*
 * Prepares a VAST companion element for display. It sizes the companion to fit the device screen,
 * asks the converter for a resource URI at that size, and then either loads it into the element
 * view or reports a loading error. The size comes from the system display metrics, not from the
 * view's own bounds, and is recomputed on every prepare call.
 */
package app.presentation;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Size;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastCompanionScenario;
import com.smaato.sdk.video.vast.model.VastScenarioResourceData;
import com.smaato.sdk.video.vast.utils.VastScenarioResourceDataConverter;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresentationManager;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class CompanionElementPresenter implements VastElementPresentationManager {

    public final VastCompanionScenario companionScenario;
    public final VastScenarioResourceDataConverter resourceDataConverter;

    public CompanionElementPresenter(Logger logger, VastCompanionScenario companionScenario, VastScenarioResourceDataConverter resourceDataConverter) {
        Objects.requireNonNull(logger);
        this.companionScenario = Objects.requireNonNull(companionScenario);
        this.resourceDataConverter = Objects.requireNonNull(resourceDataConverter);
    }

    @Override
    public void prepare(VastElementView vastElementView, Consumer<VastElementException> prepareErrorConsumer) {
        final VastCompanionScenario companionScenario = this.companionScenario;
        Size size;
        final DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        final int screenWidth = displayMetrics.widthPixels;
        final int screenHeight = displayMetrics.heightPixels;
        final float density = displayMetrics.density;
        float contentWidth = UIUtils.dpToPx(UIUtils.getNormalizedSize(companionScenario.width), density);
        float contentHeight = UIUtils.dpToPx(UIUtils.getNormalizedSize(companionScenario.height), density);
        // A width or height that is zero or negative after conversion falls back to the full
        // screen dimension.
        if (contentWidth <= 0) {
            contentWidth = screenWidth;
        }
        if (contentHeight <= 0) {
            contentHeight = screenHeight;
        }
        // Each oversize dimension is clamped while keeping the aspect ratio. For example, on a
        // 1080x1920 screen a 1440x960 px companion becomes 1080x720, and the height check then
        // passes.
        if (contentWidth > screenWidth) {
            contentHeight = (contentHeight / contentWidth) * screenWidth;
            contentWidth = screenWidth;
        }
        if (contentHeight > screenHeight) {
            contentWidth = (contentWidth / contentHeight) * screenHeight;
            contentHeight = screenHeight;
        }
        // Casting truncates, so 719.9 becomes 719.
        size = new Size((int) (contentWidth), (int) (contentHeight));

        final VastScenarioResourceData resourceData = this.companionScenario.resourceData;
        final String uri = this.resourceDataConverter.getUriFromResources(resourceData, size.width, size.height);
        // An empty URI reports a VastElementLoadingException to the consumer and returns before
        // the view is touched.
        if (TextUtils.isEmpty(uri)) {
            prepareErrorConsumer.accept(new VastElementLoadingException(
                    String.format("Error while preparing Companion. Unable to convert Companion resource: %s", resourceData)));
            return;
        }
        vastElementView.load(uri);
        // The view is sized to the same dimensions that were used to pick the resource.
        vastElementView.setSize(size.width, size.height);
    }
}
