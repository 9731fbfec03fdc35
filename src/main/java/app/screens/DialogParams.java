package app.screens;

import androidx.recyclerview.widget.DiffUtil;

import com.cyveria.qrcode.model.History;

import java.util.List;

/**
 * DiffUtil callback of HistoryAdapter: a row is the same record when the ids match, and unchanged
 * when what the row shows (name, type, time) is equal.
 */
final class DialogParams extends DiffUtil.Callback {
    private final List<History> oldList;
    private final List<History> newList;

    DialogParams(List<History> oldList, List<History> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldPos, int newPos) {
        return oldList.get(oldPos).getId() == newList.get(newPos).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldPos, int newPos) {
        History a = oldList.get(oldPos);
        History b = newList.get(newPos);
        return java.util.Objects.equals(a.getName(), b.getName()) && a.getTime() == b.getTime()
                && a.getResultType() == b.getResultType() && a.getResultSecondType() == b.getResultSecondType();
    }
}
