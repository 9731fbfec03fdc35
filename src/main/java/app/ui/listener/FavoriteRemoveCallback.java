/*
 * Runs when the remove-from-favourites dialog of a created code reports back, without reading the
 * success flag. It turns the star icon off, sets the shown record's favourite type to 0, shows a
 * toast and logs an event keyed by the create type. Storing is deferred: the activity's pending
 * favUpdateRunnable is cancelled and posted again one second later on the main handler.
 */
package app.ui.listener;

import android.widget.ImageView;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.CreateResultActivity;
import app.util.UiHelpers;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.ids.ResourceIds;
import app.util.HistoryActions;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

/** A created code opened from favourites: removal confirmed, so the star goes off and the change is stored a second later. */
public final class FavoriteRemoveCallback implements HistoryActions.SelectionCallback {

    public final CreateResultActivity activity;

    public FavoriteRemoveCallback(CreateResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(AppDialog dialog, boolean success) {
        ((ImageView) activity.findViewById(ResourceIds.result_type_favorite)).setSelected(false);
        // Only the in-memory record changes here; the store sees it when favUpdateRunnable runs.
        activity.history.setFavType(0);
        UiHelpers.showToast(R.string.toast_fav_cancel);
        EventLogger.getInstance().logKey("scan_page_create_result_remove_favorite_" + activity.createType);
        // Removing before posting means repeated toggles within a second cause one delayed run
        // that stores the last state.
        App.mainHandler.removeCallbacks(activity.favUpdateRunnable);
        App.mainHandler.postDelayed(activity.favUpdateRunnable, 1000);
    }
}
