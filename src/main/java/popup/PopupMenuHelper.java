package popup;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

/**
 * Shows a menu resource as a popup under its anchor view.
 */
public final class PopupMenuHelper {

    private PopupMenuHelper() {
    }

    public static void show(Context context, View anchor, int menuRes, PopupMenu.OnMenuItemClickListener listener) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.inflate(menuRes);
        menu.setOnMenuItemClickListener(listener);
        menu.show();
    }
}
