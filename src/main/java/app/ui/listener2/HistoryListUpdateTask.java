/*
 * Applies a loaded history list to the generated-history fragment's adapter, packaged as a
 * Runnable. It then sets the fragment's state code according to whether the list had entries.
 */
package app.ui.listener2;

import com.cyveria.qrcode.fragment.HistoryGeneratedFragment.ListLoader;

import java.util.ArrayList;
import java.util.List;

public final class HistoryListUpdateTask implements Runnable {
    public final ListLoader loader;
    public final List list;

    public HistoryListUpdateTask(ListLoader loader, List list) {
        this.loader = loader;
        this.list = list;
    }

    @Override
    public final void run() {
        ListLoader loader = this.loader;
        List list = this.list;
        // With a null adapter the list is dropped and updateState is not called.
        if (loader.fragment.historyAdapter != null) {
            // Null and empty lists are handled alike. The adapter gets a new empty ArrayList
            // instead of null, and the state is 1003 instead of 1001.
            if (list != null && !list.isEmpty()) {
                loader.fragment.historyAdapter.setHistories(list);
                loader.fragment.updateState(1001);
                return;
            }
            loader.fragment.historyAdapter.setHistories(new ArrayList());
            loader.fragment.updateState(1003);
        }
    }
}
