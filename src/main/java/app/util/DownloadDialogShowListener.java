package app.util;

import app.analytics.EventLogger;
import app.dialog.AppDialog;

/**
 * The web screen's download-link dialog: logs its showing, beside the browser and quit events that
 * its buttons log.
 */
public final class DownloadDialogShowListener implements DialogBuilder.InputListener {
    @Override
    public void onShow(AppDialog dialog) {
        EventLogger.getInstance().logKey("webview_download_show");
    }
}
