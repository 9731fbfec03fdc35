/*
 * Keeps the adapter's selectedPositions in step with one row's checkbox, using the position
 * captured at bind time. The change is applied only when a host listener is present, the position
 * is still inside the list and selection mode is on. In selection mode the new count is then
 * reported.
 */
package app.screens;

import android.widget.CompoundButton;

public final class HistoryCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final HistoryAdapter adapter;
    public final int position;

    public HistoryCheckListener(HistoryAdapter h_, final int pos) {
        this.adapter = h_;
        this.position = pos;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (adapter.listener != null) {
            if (position < adapter.getItemCount()) {
                if (adapter.selectionMode) {
                    if (isChecked) {
                        if (!adapter.selectedPositions.contains(position)) {
                            adapter.selectedPositions.add(position);
                        }
                    } else {
                        if (adapter.selectedPositions.contains(position)) {
                            // The Integer cast makes remove drop the value rather than the element
                            // at that index.
                            adapter.selectedPositions.remove((Integer)position);
                        }
                    }
                }
            }
            if (adapter.selectionMode) {
                adapter.listener.onSelectionChanged(adapter.selectedPositions.size());
            }
        }
    }
}
