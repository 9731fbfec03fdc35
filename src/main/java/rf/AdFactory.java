package rf;

/**
 * The view ids of one placement's native ad layout, registered with AdManager.registerFactory.
 * An id of -1 means the layout has no such view.
 */
public final class AdFactory {

    public int layoutId;
    public int titleId;
    public int bodyId;
    public int iconId;
    public int imageId;
    public int mediaId;
    public int fallbackMediaId = -1;
    public int starRatingId = -1;
    public int advertiserId = -1;
    public int adChoicesId = -1;
    public int buttonId;
    public int callToActionId;

    public AdFactory(int layoutId, int titleId, int bodyId, int iconId, int imageId, int mediaId, int buttonId, int callToActionId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.bodyId = bodyId;
        this.iconId = iconId;
        this.imageId = imageId;
        this.mediaId = mediaId;
        this.buttonId = buttonId;
        this.callToActionId = callToActionId;
    }
}
