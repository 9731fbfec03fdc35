package rf;

/**
 * One slot of a placement's config entry "type:adapterKey[:ttlSeconds[:extra]]".
 */
public final class AdConfigItem {

    public final String placement;
    public final String adapterKey;
    public final int ttlSeconds;
    /** -1 when the entry has none. */
    public final int extra;

    public AdConfigItem(String placement, String adapterKey, int ttlSeconds) {
        this(placement, adapterKey, ttlSeconds, -1);
    }

    public AdConfigItem(String placement, String adapterKey, int ttlSeconds, int extra) {
        this.placement = placement;
        this.adapterKey = adapterKey;
        this.ttlSeconds = ttlSeconds;
        this.extra = extra;
    }
}
