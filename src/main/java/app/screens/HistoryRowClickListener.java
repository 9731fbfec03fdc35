/*
 * Handles a tap on a whole history row. In selection mode it flips the row's checkbox, whose
 * HistoryCheckListener then updates the selection; otherwise it hands the bound record to the
 * host. Without a host listener the tap does nothing.
 */
package app.screens;

import android.view.View;

import com.cyveria.qrcode.model.History;

public final class HistoryRowClickListener implements View.OnClickListener {

    public final HistoryAdapter adapter;
    public final History history;
    public final HistoryAdapter.HistoryViewHolder holder;

    public HistoryRowClickListener(HistoryAdapter h_, HistoryAdapter.HistoryViewHolder a_, History hist) {
        this.adapter = h_;
        this.holder = a_;
        this.history = hist;
    }

    public void onClick(View view) {
        if (adapter.listener != null) {
            // are we in selection mode or not?
            if (adapter.selectionMode) {
                // toggle this row's checkbox
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
            } else {
                adapter.listener.onHistoryClick(history);
            }
        }
    }
}
