/*
 * One click listener that plays two roles, chosen by kind. Kind 0 treats target as a
 * CreateResultActivity and toggles the favorite state of its history. Every other kind treats
 * target as an AppDialog and closes it. A favorite change sets favType on the history (1 for
 * favorited, 0 for not), shows a toast and logs an event keyed by the activity's createType. It
 * then reschedules the activity's favUpdateRunnable on the main handler one second later.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ImageView;

import app.util.UiHelpers;
import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.CreateResultActivity;

import app.analytics.EventLogger;
import app.dialog.AppDialog;
import app.ids.ResourceIds;
import app.util.HistoryActions;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class CreateResultClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Target's runtime type must match it, or the cast throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public CreateResultClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                final CreateResultActivity activity = (CreateResultActivity) target;
                int i = CreateResultActivity.DEFAULT_STATE;

                // Without a loaded history there is nothing to mark, so the click is ignored and
                // the star stays as it is.
                if (activity.history == null) {
                    return;
                }
                // Opened from the favorites list, tapping a selected star does not unfavorite at
                // once. It asks for confirmation and leaves the change to FavoriteRemoveCallback,
                // so this branch neither changes favType nor reschedules the update.
                if (activity.fromFav) {
                    if (((ImageView) activity.findViewById(ResourceIds.result_type_favorite)).isSelected()) {
                        HistoryActions.INSTANCE.confirmRemoveFavorite(activity, new FavoriteRemoveCallback(activity));
                    } else {
                        ((ImageView) activity.findViewById(ResourceIds.result_type_favorite)).setSelected(true);
                        com.cyveria.qrcode.model.History history = activity.history;
                        history.setFavType(1);
                        UiHelpers.showToast(R.string.toast_fav_success);

                        EventLogger.Companion.getInstance().logKey(new StringBuilder("scan_page_create_result_add_favorite_").append(activity.createType).toString());
                        // Cancelling before posting keeps at most one pending update. For example,
                        // two taps 300 ms apart give a single run 1000 ms after the second tap.
                        App.mainHandler.removeCallbacks(activity.favUpdateRunnable);
                        App.mainHandler.postDelayed(activity.favUpdateRunnable, 1000);
                    }
                } else {
                    ((ImageView) activity.findViewById(ResourceIds.result_type_favorite)).setSelected(!((ImageView) activity.findViewById(ResourceIds.result_type_favorite)).isSelected());
                    if (((ImageView) activity.findViewById(ResourceIds.result_type_favorite)).isSelected()) {
                        com.cyveria.qrcode.model.History history = activity.history;
                        history.setFavType(1);
                        UiHelpers.showToast(R.string.toast_fav_success);

                        EventLogger.Companion.getInstance().logKey(new StringBuilder("scan_page_create_result_add_favorite_").append(activity.createType).toString());
                    } else {
                        com.cyveria.qrcode.model.History history = activity.history;
                        history.setFavType(0);
                        UiHelpers.showToast(R.string.toast_fav_cancel);

                        EventLogger.Companion.getInstance().logKey(new StringBuilder("scan_page_create_result_remove_favorite_").append(activity.createType).toString());
                    }
                    App.mainHandler.removeCallbacks(activity.favUpdateRunnable);
                    App.mainHandler.postDelayed(activity.favUpdateRunnable, 1000);
                }
                return;
            default:
                // Reached for any kind other than 0. A null or already hidden dialog makes the
                // click a no-op.
                final AppDialog dialog = (AppDialog) target;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
        }
    }
}
