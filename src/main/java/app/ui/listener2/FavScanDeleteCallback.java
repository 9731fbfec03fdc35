/*
 * Runs when a selection action on the favorite scan list reports back. It turns the fragment's
 * selection state off with onStateChanged(false), reloads its data through loadData and then shows
 * a toast.
 */
package app.ui.listener2;

import app.util.UiHelpers;
import com.cyveria.qrcode.fragment.FavScanFragment;

import app.dialog.AppDialog;
import app.util.HistoryActions;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class FavScanDeleteCallback implements HistoryActions.SelectionCallback {
    public final FavScanFragment fragment;

    public FavScanDeleteCallback(FavScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(AppDialog dialog, boolean changed) {
        // Both steps run on every result, changed or not, so the list is refreshed even when
        // nothing was removed.
        this.fragment.onStateChanged(false);
        this.fragment.loadData();
        // UiHelpers.showToast with the success string runs only on a real change.
        if (changed) {
            UiHelpers.showToast(R.string.delete_success);
        }
    }
}
