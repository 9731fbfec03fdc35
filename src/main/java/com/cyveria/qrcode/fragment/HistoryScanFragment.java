/*
 * Shows the stored history records of type 1 in a list with pull-to-refresh, an empty state, a
 * per-row menu and a multi-select delete mode. initView must run first: it wires the views and
 * adapter, shows state 1002 and queues the first load. loadTask reads the records through
 * App.runInBackground, then on the UI thread fills the adapter and sets the state. The host
 * controls selection through onRight1Clicked, onRight2Clicked and onStateChanged and is told of
 * changes through mActionCallback. Deletes are confirmed through HistoryActions with a callback
 * bound to this fragment, and event 1005 triggers a reload.
 */
package com.cyveria.qrcode.fragment;

import popup.PopupMenuHelper;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.ResultActivity;
import com.cyveria.qrcode.base.HistoryListFragment;
import com.cyveria.qrcode.model.History;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.view.EmptyLayout;

import app.analytics.EventLogger;
import app.scanresult.handlers.ParsedResultHandler;
import app.screens.HistoryAdapter;
import app.ui.listener2.HistoryScanDeleteCallback;
import app.util.HistoryActions;

import theme.ThemeColors;
import state.AdState;
import app.database.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class HistoryScanFragment extends HistoryListFragment {

    public RecyclerView historyRecyclerView;
    public SwipeRefreshLayout refreshLayout;
    public EmptyLayout emptyLayout;
    public TextView emptyLayoutButton;
    /**
     * Built in initView; the host-facing methods null-check it, so calls made before the view
     * exists are no-ops.
     */
    public HistoryAdapter historyAdapter;

    @Override
    public int getResID() {
        // HistoryGeneratedFragment uses this layout too; only texts, record type, target activity,
        // share action and event ids differ.
        return R.layout.fragment_scan_list;
    }

    @Override
    public void onRight1Clicked() {
        // Does nothing until initView has created the adapter.
        if (historyAdapter != null) {
            historyAdapter.toggleSelectAll();
            EventLogger.getInstance().logKey("history_page_deleted_selected_all_click");
        }
    }

    @Override
    public void onRight2Clicked() {
        if (historyAdapter == null) {
            return;
        }
        // The first press only enters selection mode; a press while selecting passes the selected
        // records to the delete confirmation.
        if (historyAdapter.selectionMode) {
            List<History> histories = historyAdapter.getSelectedHistories();
            HistoryActions.INSTANCE.confirmDelete(getActivity(), 0, histories, new HistoryScanDeleteCallback(HistoryScanFragment.this));
            EventLogger.getInstance().logKey("history_page_deleted_selected_delete_click");
        } else {
            historyAdapter.setSelectionMode(true);
            EventLogger.getInstance().logKey("history_page_delete_click");
        }
    }

    @Override
    public void onStateChanged(boolean showCheck) {
        if (historyAdapter == null) {
            return;
        }
        // Skipping when the mode already matches stops mActionCallback from hearing about a switch
        // that did not happen; for example, onStateChanged(true) while selecting returns here.
        if (historyAdapter.selectionMode == showCheck) {
            return;
        }
        historyAdapter.setSelectionMode(showCheck);
        if (mActionCallback != null) {
            mActionCallback.switchCheckedMode(showCheck);
        }
    }

    @Override
    public void initView(View view) {
        historyRecyclerView = view.findViewById(R.id.history_recyclerview);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        emptyLayout = view.findViewById(R.id.empty_layout);
        emptyLayoutButton = view.findViewById(R.id.empty_layout_btn);
        final CardView adContainer = view.findViewById(R.id.ad_container);

        emptyLayout.setEmptyResId(R.string.empty_history_scan, R.drawable.ic_no_item);

        historyAdapter = new HistoryAdapter();
        historyAdapter.listener = new HistoryAdapter.OnHistoryActionListener() {
            @Override
            public void onHistoryClick(History history) {
                // No navigation while the activity is missing or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Set before the intent, so the record is stored on both the normal and the
                    // fallback path.
                    AdState.pendingHistory = history;
                    try {
                        Intent intent = new Intent(App.instance, ResultActivity.class);
                        intent.putExtra("history", history);
                        intent.putExtra("from", "history");
                        startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(App.instance, ResultActivity.class);
                        intent.putExtra("from", "history");
                        startActivity(intent);
                    }
                    EventLogger.getInstance().logKey("history_page_scan_record_click");
                }
            }

            @Override
            public void onMoreClick(final View view, final History history) {
                // Handles all three menu items and returns true for every id, so each click is
                // consumed.
                PopupMenu.OnMenuItemClickListener itemClickListener = new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        final int id = item.getItemId();
                        // The same navigation as onHistoryClick, logged under a separate key.
                        if (id == R.id.item_view) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                AdState.pendingHistory = history;
                                try {
                                    Intent intent = new Intent(App.instance, ResultActivity.class);
                                    intent.putExtra("history", history);
                                    intent.putExtra("from", "history");
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Intent intent = new Intent(App.instance, ResultActivity.class);
                                    intent.putExtra("from", "history");
                                    startActivity(intent);
                                }
                                EventLogger.getInstance().logKey("history_page_scan_record_view");
                            }
                        } else if (id == R.id.item_share) {
                            // Shares the record's display text directly, with no background task
                            // and no attachment check in this branch.
                            ParsedResultHandler.shareText(getActivity(), history.getDisplay());
                            EventLogger.getInstance().logKey("history_page_scan_record_share");
                        } else if (id == R.id.item_delete) {
                            // The single record goes into a list so it uses the same confirmation
                            // path as a bulk delete.
                            ArrayList<History> historyArrayList = new ArrayList<>();
                            historyArrayList.add(history);
                            HistoryActions.INSTANCE.confirmDelete(getActivity(), 0, historyArrayList, new HistoryScanDeleteCallback(HistoryScanFragment.this));
                            EventLogger.getInstance().logKey("history_page_scan_record_delete");
                        }
                        return true;
                    }
                };
                PopupMenuHelper.show(view.getContext(), view, R.menu.history_action, itemClickListener);
            }

            @Override
            public void onSelectionChanged(int count) {
                // Passes the adapter's selected count on when a host is attached.
                if (mActionCallback != null) {
                    mActionCallback.onSelectedChanged(count);
                }
            }

            @Override
            public void onSelectionStarted() {
                // Turns selection on without calling mActionCallback.switchCheckedMode, unlike
                // onStateChanged.
                if (historyAdapter != null) {
                    historyAdapter.setSelectionMode(true);
                }
            }
        };
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(App.instance));
        historyRecyclerView.setNestedScrollingEnabled(false);
        historyRecyclerView.setAdapter(historyAdapter);
        // Pull-to-refresh is only allowed while the list is scrolled to its top
        historyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 8 px top padding, a first child at top 8 keeps refresh enabled
                // while one at -30 disables it; with no children it stays enabled.
                boolean enabled = recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop();
                refreshLayout.setEnabled(enabled);
            }
        });
        refreshLayout.setColorSchemeColors(ThemeColors.getColor(App.instance, R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // updateState later hides the spinner for any state other than 1004.
                loadData();
            }
        });
        emptyLayoutButton.setText(R.string.try_it_now);
        // The click posts event 1009 rather than opening anything itself.
        emptyLayoutButton.setOnClickListener(new ScanEmptyClickListener());
        // State 1002 holds until the first load's result replaces it.
        updateState(1002);
        loadData();
    }

    @Override
    public void onEvent(EventInfo info) {
        // Only event 1005 reloads; other ids are ignored.
        if (info.getId() == 1005) {
            loadData();
        }
    }

    // Loads the scanned history records (type 1) and hands them to the UI thread
    public Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            // The query runs before the attachment check, so it still happens when the fragment
            // has detached in the meantime.
            final List<History> histories = DatabaseHolder.getInstance().historyDao.loadHistoriesByType(1);
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Adapter and state updates touch views, so they are posted to the activity's UI
                // thread.
                getActivity().runOnUiThread(() -> {
                    // As HistoryListUpdateTask: a non-empty list shows (1001), an empty one the
                    // empty state (1003).
                    historyAdapter.setHistories(histories);
                    updateState(histories.isEmpty() ? 1003 : 1001);
                });
            }
        }
    };

    public final void loadData() {
        // Each refresh, event or initView call hands the same shared runnable to
        // App.runInBackground.
        App.runInBackground(loadTask);
    }

    public final void updateState(int state) {
        // Both views are set in initView; before then this check makes updateState skip both
        // calls.
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus(state);
            // Only state 1004 shows the spinner, so a finished load (1001 or 1003) hides it.
            refreshLayout.setRefreshing(state == 1004);
        }
        if (emptyLayoutButton != null) {
            // The empty-state button shows only for 1003.
            emptyLayoutButton.setVisibility(state == 1003 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean getCheckMode() {
        // Returns false before the adapter exists.
        if (historyAdapter != null) {
            return historyAdapter.selectionMode;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
