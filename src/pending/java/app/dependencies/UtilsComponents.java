/*
 * Bundles date formatting and random utilities, passing each through Objects.requireNonNull at
 * construction.
 */
package app.dependencies;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.video.utils.DateFormatUtils;
import com.smaato.sdk.video.utils.RandomUtils;

public final class UtilsComponents {
    public final DateFormatUtils dateFormatUtils;
    public final RandomUtils randomUtils;

    public UtilsComponents(DateFormatUtils dateFormatUtils, RandomUtils randomUtils) {
        this.dateFormatUtils = Objects.requireNonNull(dateFormatUtils);
        this.randomUtils = Objects.requireNonNull(randomUtils);
    }
}
