/*
 * Shows saved scan records in a RecyclerView with a normal mode and a multi-select mode. The
 * selection is kept as a list of row positions shared with the per-row listeners.
 * HistoryCheckListener edits it from checkbox changes, HistoryRowClickListener toggles a checkbox
 * in selection mode, and the long-press and more-button listeners forward to the host through
 * listener. setHistories maps the selection onto the new list by record id, and setSelectionMode
 * clears it on every mode switch.
 */
package app.screens;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.util.HistoryActions;

import com.bumptech.glide.Glide;
import com.cyveria.qrcode.model.History;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public final class HistoryAdapter extends RecyclerView.Adapter {

    public ArrayList<History> histories;
    /**
     * Holds positions into histories in the order they were selected, and getSelectedHistories
     * returns records in that order.
     */
    public ArrayList<Integer> selectedPositions;
    public boolean selectionMode;
    /**
     * While this is null, row taps, checkbox changes and long presses change nothing in the
     * selection and report nothing to the host.
     */
    public HistoryAdapter.OnHistoryActionListener listener;

    public HistoryAdapter() {
        histories = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        selectionMode = false;
    }

    /**
     * The diff is computed before histories is replaced because it reads the old list, and the
     * selected records are taken before the clear for the same reason. Example: if the record with
     * id 7 was selected at position 2 and now sits at position 0, selectedPositions becomes [0].
     */
    public void setHistories(List<History> historyList) {
        final DiffUtil.DiffResult ret = DiffUtil.calculateDiff(new DialogParams(histories, historyList));
        // Selected rows are found again by record id, as their positions change with the list.
        List<History> selected = getSelectedHistories();
        histories.clear();
        histories.addAll(historyList);
        selectedPositions.clear();
        for (int pos = 0; pos < histories.size(); pos++) {
            for (History history : selected) {
                if (history.getId() == histories.get(pos).getId()) {
                    selectedPositions.add(pos);
                }
            }
        }
        if (selectionMode) {
            // Each row's checkbox listener holds its bound position, so every row is bound again.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelectionChanged(selectedPositions.size());
            }
        } else {
            // Outside selection mode, the computed diff gives item-level change notifications.
            ret.dispatchUpdatesTo(this);
        }
    }

    /**
     * Setting the current mode again returns early and keeps the selection. Any real switch clears
     * the selection and rebinds all rows, and entering selection mode reports a count of 0.
     */
    public void setSelectionMode(boolean selMode) {
        if (selectionMode == selMode) {
            return;
        }
        selectedPositions.clear();
        selectionMode = selMode;
        if (selMode) {
            if (listener != null) {
                listener.onSelectionChanged(0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder_1, int position) {
        HistoryAdapter.HistoryViewHolder holder = (HistoryAdapter.HistoryViewHolder) holder_1;
        History history = histories.get(position);
        // set title
        holder.title.setText(history.getName());

        // set date and time to info
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        // The time is in milliseconds and is shown as year-month-day with a 24-hour clock, built
        // in the English locale.
        cal.setTimeInMillis(history.getTime());
        CharSequence dateCS = DateFormat.format("yyyy-MM-dd HH:mm:ss", cal);
        String date = dateCS.toString();
        holder.info.setText(date);

        // The icon comes from the record's two result types, and the text icon is shown while
        // Glide loads.
        int iconRes = HistoryActions.INSTANCE.getTypeIcon(history.getResultType(),
                history.getResultSecondType());
        Glide.with(holder.itemView.getContext())
                .load(iconRes).placeholder(R.drawable.ic_type_text).into(holder.image);

        holder.moreButton.setOnClickListener(new HistoryItemClickListener(this,
                history));
        holder.itemView.setOnLongClickListener(new HistoryLongClickListener(this));

        // This listener is set before setChecked below, so restoring the state fires the current
        // row's listener rather than one left from a recycled row. Because the state matches
        // selectedPositions, the list is left unchanged.
        holder.checkBox.setOnCheckedChangeListener(new HistoryCheckListener(this, position));

        holder.itemView.setOnClickListener(new HistoryRowClickListener(this, holder, history));

        holder.checkBox.setChecked(selectedPositions.contains(position));

        // are we in selection mode or not?
        if (selectionMode) {
            // selection mode
            // display checkboxes
            holder.checkBox.setVisibility(View.VISIBLE);
            // hide more buttons
            holder.moreButton.setVisibility(View.INVISIBLE);
        } else {
            // non-selection mode
            // show more buttons, hide checkboxes
            holder.moreButton.setVisibility(View.VISIBLE);
            // In selection mode the more button is only made invisible, so it keeps its space;
            // outside selection mode the checkbox is removed from the layout.
            holder.checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_list, parent, false);
        return new HistoryAdapter.HistoryViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    /**
     * Only acts in selection mode: if some rows are unselected the missing positions are appended,
     * otherwise all are cleared. Example: 5 rows with 1 and 3 selected become [1, 3, 0, 2, 4].
     */
    public void toggleSelectAll() {
        if (selectionMode) {
            // if we did not all select
            if (selectedPositions.size() != getItemCount()) {
                // add the positions not selected yet
                for(int pos = 0; pos < getItemCount(); pos ++) {
                    if (!selectedPositions.contains(pos)) {
                        selectedPositions.add(pos);
                    }
                }
            } else {
                selectedPositions.clear();
            }
            // update
            notifyDataSetChanged();
        }
    }

    /**
     * Positions must be valid for histories, which setHistories ensures by rebuilding them against
     * the new list.
     */
    public List<History> getSelectedHistories() {
        List<History> res = new ArrayList<>();
        for (Integer pos : selectedPositions) {
            res.add(histories.get(pos));
        }
        return res;
    }

    public interface OnHistoryActionListener {
        void onMoreClick(View v2, History history);
        void onSelectionStarted();
        void onSelectionChanged(int num);
        void onHistoryClick(History history);
    }

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView info;
        public ImageView moreButton;
        public CheckBox checkBox;

        public HistoryViewHolder(View v) {
            super(v);
            CardView card = v.findViewById(R.id.history_item_card);
            this.image = v.findViewById(R.id.history_item_img);
            this.title = v.findViewById(R.id.history_item_title);
            this.info = v.findViewById(R.id.history_item_info);
            this.moreButton = v.findViewById(R.id.history_item_more);
            this.checkBox = v.findViewById(R.id.history_item_checkbox);
        }
    }
}
