/*
 * Prepares a VAST icon view. The icon's declared width and height are clamped to a fixed dp range
 * and converted to pixels, the scenario's resource data is turned into an image URI at that pixel
 * size, and the view is loaded with it and sized. If no URI can be produced, the error goes to the
 * supplied reporter and the view is left untouched.
 */
package vast.icon;

import android.content.res.Resources;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.TextUtils;
import com.smaato.sdk.core.util.UIUtils;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.VastIconScenario;
import com.smaato.sdk.video.vast.utils.VastScenarioResourceDataConverter;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementLoadingException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresentationManager;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class IconPresentationManager implements VastElementPresentationManager {

    public final VastIconScenario scenario;

    public final VastScenarioResourceDataConverter converter;

    public IconPresentationManager(Logger logger, VastIconScenario scenario, VastScenarioResourceDataConverter converter) {
        Objects.requireNonNull(logger);

        this.scenario = Objects.requireNonNull(scenario);
        this.converter = Objects.requireNonNull(converter);
    }

    @Override
    public final void prepare(VastElementView viewToPrepare, Consumer<VastElementException> errorReporter) {
        // icon size is clamped to the range [MIN_SIZE, MAX_SIZE] dp
        final float MAX_SIZE = 50;
        // Each normalized side is clamped separately, so a normalized width of 80 becomes 50 dp, a
        // height of 5 becomes 12 dp, and a value of 30 is kept.
        final float MIN_SIZE = 12;
        // The system resources' density is used, not that of the view's own context.
        float density = Resources.getSystem().getDisplayMetrics().density;
        final float normalizedWidth = Math.max(Math.min(UIUtils.getNormalizedSize(scenario.width), MAX_SIZE), MIN_SIZE);
        final float normalizedHeight = Math.max(Math.min(UIUtils.getNormalizedSize(scenario.height), MAX_SIZE), MIN_SIZE);
        final int width = UIUtils.dpToPx(normalizedWidth, density);
        final int height = UIUtils.dpToPx(normalizedHeight, density);
        // The pixel size is passed along so the converter can build a URI that fits the final
        // on-screen dimensions.
        String imgSrc = converter.getUriFromResources(scenario.resourceData, width, height);

        // A null or empty URI is treated as a conversion failure; prepare returns early, so load
        // and setSize are never called.
        if (TextUtils.isEmpty(imgSrc)) {
            errorReporter.accept(new VastElementLoadingException(String.format("Error while preparing Icon. Unable to convert Icon resource: %s", imgSrc)));
            return;
        }

        // The view is loaded first and sized afterwards, with the same pixel values that were
        // given to the converter.
        viewToPrepare.load(imgSrc);
        viewToPrepare.setSize(width, height);
    }
}
