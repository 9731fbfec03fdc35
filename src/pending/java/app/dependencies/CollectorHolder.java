/*
 * Holds a DataCollector, which is passed through Objects.requireNonNull when constructed.
 */
package app.dependencies;

import com.smaato.sdk.core.datacollector.DataCollector;
import com.smaato.sdk.core.util.Objects;

public final class CollectorHolder {
    public final DataCollector dataCollector;

    public CollectorHolder(DataCollector dataCollector) {
        this.dataCollector = Objects.requireNonNull(dataCollector);
    }
}
