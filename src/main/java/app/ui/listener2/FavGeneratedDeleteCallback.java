/*
 * Runs when a selection action on the favorite generated list reports back. It turns the
 * fragment's selection state off with onStateChanged(false), reloads its data and then shows a
 * toast.
 */
package app.ui.listener2;

import app.util.UiHelpers;
import com.cyveria.qrcode.fragment.FavGeneratedFragment;

import app.dialog.AppDialog;
import app.util.HistoryActions;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class FavGeneratedDeleteCallback implements HistoryActions.SelectionCallback {
    public final FavGeneratedFragment fragment;

    public FavGeneratedDeleteCallback(FavGeneratedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(AppDialog dialog, boolean changed) {
        // Both steps run on every result, changed or not, so the list is refreshed even when
        // nothing was removed.
        this.fragment.onStateChanged(false);
        this.fragment.reloadData();
        // UiHelpers.showToast with the success string runs only when changed is true.
        if (changed) {
            UiHelpers.showToast(R.string.delete_success);
        }
    }
}
