/*
 * Opens the album popup on click and sets its height to show the adapter's rows, capped at six.
 */
package app.album;

import android.view.View;

import view.ids.Dimen;

public final class AlbumPopupClickListener implements View.OnClickListener {
    public final AlbumFolderPopup albumPopup;

    public AlbumPopupClickListener(AlbumFolderPopup albumPopup) {
        this.albumPopup = albumPopup;
    }

    @Override
    public final void onClick(View v) {
        int itemHeight = v.getResources().getDimensionPixelSize(Dimen.album_item_height);
        // With 72 px rows, four albums give 288 px, ten albums are capped at 432 px, and an empty
        // adapter gives height 0.
        albumPopup.popup.setHeight(albumPopup.adapter.getCount() > 6 ? itemHeight * 6 : itemHeight * albumPopup.adapter.getCount());
        albumPopup.popup.show();
    }
}
