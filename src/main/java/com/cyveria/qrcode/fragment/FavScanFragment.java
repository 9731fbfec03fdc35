/*
 * Shows the favorited scan records in a pull-to-refresh list that serves as one page of the
 * favorites screen. initView wires the adapter's row callbacks, a scroll listener and a refresh
 * listener, then calls loadData. loadData runs loadTask on a background thread, and loadTask hands
 * the rows to the adapter on the UI thread. Row taps and the popup menu open ResultActivity, share
 * the text, or ask to delete. Selection state lives in historyAdapter.selectionMode; changes go to
 * the host through mActionCallback, and the host drives this page back through onStateChanged,
 * onRight1Clicked and onRight2Clicked.
 */
package com.cyveria.qrcode.fragment;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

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
import app.database.DatabaseHolder;
import app.screens.HistoryAdapter;
import app.scanresult.handlers.ParsedResultHandler;
import theme.ThemeColors;
import popup.PopupMenuHelper;
import app.ui.listener2.FavScanDeleteCallback;
import app.util.HistoryActions;

import java.util.ArrayList;
import java.util.List;

import state.AdState;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class FavScanFragment extends HistoryListFragment {

    public RecyclerView historyRecyclerView;
    public SwipeRefreshLayout refreshLayout;
    public EmptyLayout emptyLayout;
    public HistoryAdapter historyAdapter;

    @Override
    public int getResID() {
        return R.layout.fragment_scan_list;
    }

    @Override
    public void initView(View root) {
        historyRecyclerView = root.findViewById(R.id.history_recyclerview);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        emptyLayout = root.findViewById(R.id.empty_layout);

        CardView adContainer = root.findViewById(R.id.ad_container);

        emptyLayout.setEmptyResId(R.string.empty_fav_scan, R.drawable.ic_no_item);

        historyAdapter = new HistoryAdapter();
        historyAdapter.listener = new HistoryAdapter.OnHistoryActionListener() {
            @Override
            public void onHistoryClick(History history) {
                // Returns without navigating when the fragment has no activity or the activity is
                // closing, because startActivity on a detached fragment throws
                // IllegalStateException.
                if (getActivity() == null || getActivity().isFinishing()) return;
                // The record is stored in AdState.pendingHistory before the intent is built, so it
                // is set on both the normal path and the fallback path below.
                AdState.pendingHistory = history;
                try {
                    Intent intent = new Intent(App.instance, ResultActivity.class);
                    intent.putExtra("history", history);
                    intent.putExtra("from", "fav");
                    startActivity(intent);
                } catch (Exception e) {
                    // Fall back to an intent without the history extra
                    Intent intent = new Intent(App.instance, ResultActivity.class);
                    intent.putExtra("from", "fav");
                    startActivity(intent);
                }
                // The click is logged after either launch path, so a fallback launch is still
                // counted once.
                EventLogger.getInstance().logKey("favorites_page_scan_record_click");
            }

            @Override
            public void onMoreClick(View view, History history) {
                // Every branch returns true, so the menu treats each item as handled, including
                // ids that match no case.
                PopupMenu.OnMenuItemClickListener popupMenuListenter =
                        new PopupMenu.OnMenuItemClickListener() {
                            public boolean onMenuItemClick(MenuItem item) {
                                switch (item.getItemId()) {
                                    case R.id.item_delete:
                                        // The single row is wrapped in a list so it goes through
                                        // the same confirmDelete call that multi-selection delete
                                        // uses in onRight2Clicked.
                                        ArrayList<History> deleteHistoryList = new ArrayList<>();
                                        deleteHistoryList.add(history);
                                        HistoryActions.INSTANCE.confirmDelete(getActivity(), 1, deleteHistoryList, new FavScanDeleteCallback(FavScanFragment.this));
                                        EventLogger.getInstance().logKey("favorites_page_scan_record_delete");
                                        break;
                                    case R.id.item_share:
                                        ParsedResultHandler.shareText(getActivity(), history.getDisplay());
                                        EventLogger.getInstance().logKey("favorites_page_scan_record_share");
                                        break;
                                    case R.id.item_view:
                                        // Uses the same guard and launch sequence as
                                        // onHistoryClick; when the host is gone, break skips both
                                        // the launch and the log.
                                        if (getActivity() == null || getActivity().isFinishing()) break;
                                        AdState.pendingHistory = history;
                                        try {
                                            Intent intent = new Intent(App.instance, ResultActivity.class);
                                            intent.putExtra("history", history);
                                            intent.putExtra("from", "fav");
                                            startActivity(intent);
                                        } catch (Exception e) {
                                            // Fall back to an intent without the history extra
                                            Intent intent = new Intent(App.instance, ResultActivity.class);
                                            intent.putExtra("from", "fav");
                                            startActivity(intent);
                                        }
                                        EventLogger.getInstance().logKey("favorites_page_scan_record_view");
                                        break;
                                }
                                return true;
                            }
                        };
                PopupMenuHelper.show(view.getContext(), view, R.menu.history_action, popupMenuListenter);
            }

            @Override
            public void onSelectionStarted() {
                // Unlike onStateChanged, this puts the adapter into selection mode without calling
                // switchCheckedMode on the host.
                if (historyAdapter != null) {
                    historyAdapter.setSelectionMode(true);
                }
            }

            @Override
            public void onSelectionChanged(int count) {
                // FavoriteFragment handles this by storing the count and switching its toolbar to
                // the selection layout with that count in the title.
                if (mActionCallback != null) {
                    mActionCallback.onSelectedChanged(count);
                }
            }
        };
        historyRecyclerView.setLayoutManager(new LinearLayoutManager(App.instance));
        // With nested scrolling off, the list does not pass its scroll distance on to a nesting
        // parent.
        historyRecyclerView.setNestedScrollingEnabled(false);
        historyRecyclerView.setAdapter(historyAdapter);

        // 处理 refreshLayout 与滑动冲突
        historyRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The refresh gesture is allowed only at the top of the list. For example, with
                // top padding 0, a first child at top 0 enables it, and after scrolling 50px that
                // child sits at -50 and disables it. An empty list always enables it.
                refreshLayout.setEnabled(recyclerView.getChildCount() == 0
                        || recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop());
            }
        });
        refreshLayout.setColorSchemeColors(ThemeColors.getColor(App.instance, R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down reloads from the database; loadTask clears the spinner when the
                // rows arrive.
                loadData();
            }
        });

        if (emptyLayout != null) {
            // Status 1002 is set on the empty view before the first load, and the spinner is
            // cleared; loadTask later replaces this status with STATUS_HIDE.
            emptyLayout.setEmptyStatus(1002);
            refreshLayout.setRefreshing(false);
        }

        loadData();
    }

    @Override
    public void onStateChanged(boolean checkmode) {
        HistoryAdapter adapter = historyAdapter;
        if (adapter != null) {
            // Returns early when the adapter already has the requested mode, so the host's
            // switchCheckedMode fires only on a real change.
            if (adapter.selectionMode == checkmode) return;
            adapter.setSelectionMode(checkmode);
            if (mActionCallback != null) {
                mActionCallback.switchCheckedMode(checkmode);
            }
        }
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        // Only event id 1007 triggers a reload; every other event is ignored here.
        if (eventInfo.getId() == 1007) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRight1Clicked() {
        if (historyAdapter != null) {
            // Selecting all is delegated to the adapter, which flips between all and none.
            historyAdapter.toggleSelectAll();
            EventLogger.getInstance().logKey("favorites_page_deleted_selected_all_click");
        }
    }

    @Override
    public void onRight2Clicked() {
        if (historyAdapter == null) return;
        // The first press enters selection mode; a press while already selecting asks to delete
        // the chosen records.
        if (historyAdapter.selectionMode) {
            List<History> selected = historyAdapter.getSelectedHistories();
            HistoryActions.INSTANCE.confirmDelete(getActivity(), 1, selected, new FavScanDeleteCallback(this));
            EventLogger.getInstance().logKey("favorites_page_deleted_selected_delete_click");
        } else {
            historyAdapter.setSelectionMode(true);
            EventLogger.getInstance().logKey("favorites_page_delete_click");
        }
    }

    public final void loadData() {
        // Each call queues the same loadTask Runnable, and each run that completes replaces the
        // adapter's whole list.
        App.runInBackground(loadTask);
    }

    public Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            // The database read happens on the background thread, away from the UI thread.
            List<History> histories = DatabaseHolder.getInstance().historyDao
                    .loadFavorites(1);
            // The activity is checked after the query because the fragment can be detached while
            // the query runs; getActivity() below would then be null.
            if (getActivity() == null || getActivity().isFinishing()) return;
            getActivity().runOnUiThread(() -> {
                // As FavGeneratedFragment: the spinner stops and the rows replace the old ones.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_HIDE);
                refreshLayout.setRefreshing(false);
                historyAdapter.setHistories(histories);
            });
        }
    };

    @Override
    public boolean getCheckMode() {
        if (historyAdapter != null) {
            // Before initView has built the adapter, this reports false.
            return historyAdapter.selectionMode;
        }
        return false;
    }
}
