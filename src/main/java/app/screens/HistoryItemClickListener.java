/*
 * Forwards a tap on a row's more button to the host, passing the tapped view and the record bound
 * to that row. It does nothing when no host listener is set.
 */
package app.screens;

import android.view.View;

import com.cyveria.qrcode.model.History;

public final class HistoryItemClickListener implements View.OnClickListener {

    public final HistoryAdapter adapter;
    public final History history;

    public HistoryItemClickListener(HistoryAdapter h_, History hist) {
        this.adapter = h_;
        this.history = hist;
    }

    public void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onMoreClick(view, history);
        }
    }
}
