/*
 * Bundles a date formatter with a VAST scenario and its universal ad id for video ad code.
 */
package app.dependencies;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.vast.model.UniversalAdId;
import com.smaato.sdk.video.vast.model.VastScenario;

public final class VastComponents {
    public final DateFormatUtils dateFormatUtils;
    public final VastScenario vastScenario;
    public final UniversalAdId universalAdId;

    public VastComponents(DateFormatUtils dateFormatUtils, VastScenario vastScenario, UniversalAdId universalAdId) {
        this.dateFormatUtils = Objects.requireNonNull(dateFormatUtils);
        // Only the date formatter is checked, so the scenario and the ad id may be stored as null.
        this.vastScenario = vastScenario;
        this.universalAdId = universalAdId;
    }
}
