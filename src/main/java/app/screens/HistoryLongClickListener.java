/*
 * A long press asks the host to start selection mode. It returns true, consuming the press even
 * when no host listener is set.
 */
package app.screens;

import android.view.View;

public final class HistoryLongClickListener implements View.OnLongClickListener {

    public final HistoryAdapter adapter;

    public HistoryLongClickListener(HistoryAdapter h_) {
        this.adapter = h_;
    }

    public boolean onLongClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onSelectionStarted();
        }
        return true;
    }
}
