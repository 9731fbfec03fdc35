/*
 * Drives a modal drop-down list of album folders backed by a cursor adapter and shows the chosen
 * folder's name in a text view. The constructor sizes and offsets the popup in dp converted to
 * pixels. A click is routed first to selectItem and then to the optional external listener. The
 * caller must assign adapter and selectedText before any click, because selectItem uses both
 * without null checks.
 */
package app.album;

import android.content.Context;
import android.database.Cursor;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.zhihu.matisse.internal.entity.Album;

import view.ids.Attr;

public final class AlbumFolderPopup {

    public ListPopupWindow popup;
    public Context context;
    public CursorAdapter adapter;
    public TextView selectedText;
    public AdapterView.OnItemSelectedListener itemSelectedListener;

    public AlbumFolderPopup(Context context) {
        this.context = context;
        popup = new ListPopupWindow(context, null, Attr.listPopupWindowStyle);
        popup.setModal(true);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        // Sizes are dp times density truncated by the cast, so at density 1.5 the popup is 324 px
        // wide, offset 24 px right and shifted 72 px up.
        popup.setContentWidth((int) (216 * density));
        popup.setHorizontalOffset((int) (16 * density));
        popup.setVerticalOffset((int) (-48 * density));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // selectItem runs first, so the external listener fires after the popup has closed
                // and the label shows the new name.
                selectItem(parent.getContext(), position);
                if (itemSelectedListener != null) {
                    itemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
    }

    public final void selectItem(Context context, int position) {
        popup.dismiss();
        Cursor c = adapter.getCursor();
        // Album.valueOf reads the cursor's current row, so the cursor must be moved to the clicked
        // position first, and it is left there.
        c.moveToPosition(position);
        Album album = Album.valueOf(c);
        String displayName = album.getDisplayName(context);

        // The first selection fades the hidden label in from alpha 0 over the system long
        // animation time, while later selections only swap the text.
        if (selectedText.getVisibility() == View.VISIBLE) {
            selectedText.setText(displayName);
        } else {
            selectedText.setAlpha(0.0f);
            selectedText.setVisibility(View.VISIBLE);
            selectedText.setText(displayName);
            selectedText.animate()
                    .alpha(1)
                    .setDuration(context.getResources().getInteger(android.R.integer.config_longAnimTime))
                    .start();
        }
    }
}
