/*
 * Lists favourite generated-code records. reloadData runs loadTask on a background thread, and
 * loadTask posts the database result to the UI thread to fill the HistoryAdapter. Loads run on
 * first view creation, on pull-to-refresh and on EVT_FAV_GENERATE_CHANGED. Each row's popup menu
 * deletes, shares or opens a record, and a row click also opens it in CreateResultActivity. The
 * toolbar buttons drive a selection mode kept in the adapter: the first press of the second button
 * enters it and a later press deletes the selection, the first button toggles select all, and
 * onStateChanged keeps the host's mode in step through mActionCallback.
 */
package com.cyveria.qrcode.fragment;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.CreateResultActivity;
import com.cyveria.qrcode.base.HistoryListFragment;
import com.cyveria.qrcode.constant.EventConstants;
import com.cyveria.qrcode.model.History;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.view.EmptyLayout;

import app.screens.HistoryAdapter;
import app.analytics.EventLogger;
import app.database.DatabaseHolder;
import app.ui.listener2.FavGeneratedDeleteCallback;
import popup.PopupMenuHelper;
import state.AdState;
import theme.ThemeColors;
import app.util.HistoryActions;
import app.util.ShareTask;

import java.util.ArrayList;
import java.util.List;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class FavGeneratedFragment extends HistoryListFragment {
    public RecyclerView historyRecycler;
    public SwipeRefreshLayout refreshLayout;
    public EmptyLayout emptyLayout;
    public HistoryAdapter historyAdapter;
    public static final int defaultCode = 0;
    // Loads the favourite generated records in the background and hands them to the UI thread
    public Runnable loadTask = () -> {
        // The query runs on whatever thread App.runInBackground uses, never the UI thread.
        final List<History> historyList = DatabaseHolder.getInstance().historyDao.loadFavorites(3);
        // The fragment may have lost its activity by the time the query returns; the result is
        // then dropped.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().runOnUiThread(() -> {
                // The empty layout is hidden whatever the list size, both before and after the
                // adapter gets the new list.
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_HIDE);
                // Stops the spinner when the load came from pull-to-refresh.
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
                historyAdapter.setHistories(historyList);
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_HIDE);
            });

        }
    };

    @Override
    public int getResID() {
        return R.layout.fragment_scan_list;
    }

    @Override
    public void initView(View view) {
        historyRecycler = view.findViewById(R.id.history_recyclerview);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        emptyLayout = view.findViewById(R.id.empty_layout);
        final CardView adContainerView = view.findViewById(R.id.ad_container);
        // Message and image shown by the empty layout.
        emptyLayout.setEmptyResId(R.string.empty_fav_generate,
                R.drawable.ic_no_item);
        this.historyAdapter = new HistoryAdapter();
        this.historyAdapter.listener = new HistoryAdapter.OnHistoryActionListener() {
                    @Override
                    public void onMoreClick(View anchor, final History clickedHistory) {
                        PopupMenu.OnMenuItemClickListener listener = item -> {
                            int itemId = item.getItemId();
                            if (itemId == R.id.item_delete) {
                                // Wraps the single record in a list so it goes through the same
                                // confirmDelete path, with the same argument 1, as the bulk delete
                                // in onRight2Clicked.
                                ArrayList<History> histories = new ArrayList<>();
                                histories.add(clickedHistory);
                                HistoryActions.INSTANCE.confirmDelete(getActivity(), 1, histories,
                                        new FavGeneratedDeleteCallback(FavGeneratedFragment.this));
                                EventLogger.getInstance().logKey("favorites_page_generated_record_delete");
                            } else if (itemId == R.id.item_share) {
                                FragmentActivity activity = getActivity();
                                if (activity != null) {
                                    // Sharing runs in the background and needs a live activity, so
                                    // it is skipped when the fragment is detached.
                                    App.runInBackground(new ShareTask(clickedHistory, activity));
                                }
                                EventLogger.getInstance().logKey("favorites_page_generated_record_share");
                            } else if (itemId == R.id.item_view) {
                                // Returning true still consumes the menu click when nothing can be
                                // launched.
                                if (getActivity() == null || getActivity().isFinishing()) {
                                    return true;
                                }
                                // The record is kept in AdState.pendingHistory before launching,
                                // so it stays reachable when the launch below falls back to the
                                // intent without the extra.
                                AdState.pendingHistory = clickedHistory;
                                try {
                                    Intent intent = new Intent(App.instance,
                                            CreateResultActivity.class);
                                    intent.putExtra("history", clickedHistory);
                                    intent.putExtra("from", "fav");
                                    startActivity(intent);
                                } catch (Exception e) {
                                    // Fallback launch without the "history" extra.
                                    // AdState.pendingHistory, set above, still holds the clicked
                                    // record.
                                    Intent intent = new Intent(App.instance,
                                            CreateResultActivity.class);
                                    intent.putExtra("from", "fav");
                                    startActivity(intent);
                                }
                                EventLogger.getInstance().logKey("favorites_page_generated_record_view");
                            }
                            return true;
                        };
                        PopupMenuHelper.show(anchor.getContext(), anchor, R.menu.history_action, listener);
                    }

                    @Override
                    public void onSelectionChanged(int selectedCount) {
                        // Passes the selected count on to the host, which may not have registered
                        // a callback yet.
                        if (mActionCallback != null) {
                            mActionCallback.onSelectedChanged(selectedCount);
                        }
                    }

                    @Override
                    public void onSelectionStarted() {
                        // Switches the adapter into selection mode when it reports that a
                        // selection has started.
                        if (historyAdapter != null) {
                            historyAdapter.setSelectionMode(true);
                        }
                    }

                    @Override
                    public void onHistoryClick(History history) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        AdState.pendingHistory = history;
                        try {
                            Intent intent = new Intent(App.instance,
                                    CreateResultActivity.class);
                            intent.putExtra("history", history);
                            intent.putExtra("from", "fav");
                            startActivity(intent);
                        } catch (Exception e) {
                            Intent intent = new Intent(App.instance,
                                    CreateResultActivity.class);
                            intent.putExtra("from", "fav");
                            startActivity(intent);
                        }
                        EventLogger.getInstance().logKey("favorites_page_generated_record_click");
                    }
                };
        historyRecycler.setLayoutManager(new LinearLayoutManager(App.instance));
        // Nested scrolling is disabled for the list.
        historyRecycler.setNestedScrollingEnabled(false);
        historyRecycler.setAdapter(historyAdapter);
        historyRecycler
                .addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // Pull-to-refresh only while the list is scrolled to its top
                        refreshLayout.setEnabled(recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop());
                    }
                });
        refreshLayout.setColorSchemeColors(
                ThemeColors.getColor(App.instance, R.color.colorAccent));
        // Pull-to-refresh reuses reloadData, so the spinner is cleared by loadTask.
        refreshLayout.setOnRefreshListener(this::reloadData);
        if (emptyLayout != null) {
            // Before the first load, the empty layout gets status 1002 and any refresh spinner is
            // cleared; loadTask later sets STATUS_HIDE.
            emptyLayout.setEmptyStatus(1002);
            refreshLayout.setRefreshing(false);
        }
        reloadData();
    }

    @Override
    public void onEvent(EventInfo event) {
        // Only this event triggers a reload; all other events are ignored.
        if (event.getId() == EventConstants.EVT_FAV_GENERATE_CHANGED) {
            reloadData();
        }
    }

    @Override
    public void onRight2Clicked() {
        if (this.historyAdapter == null) {
            return;
        }
        if (this.historyAdapter.selectionMode) {
            final List<History> selectedItems = this.historyAdapter.getSelectedHistories();
            HistoryActions.INSTANCE.confirmDelete(getActivity(), 1, selectedItems,
                    new FavGeneratedDeleteCallback(this));
            EventLogger.getInstance().logKey("favorites_page_deleted_selected_delete_click");
        } else {
            this.historyAdapter.setSelectionMode(true);
            EventLogger.getInstance().logKey("favorites_page_delete_click");
        }
    }

    @Override
    public void onRight1Clicked() {
        if (this.historyAdapter != null) {
            // Toggles between all and none selected, as decided by the adapter.
            this.historyAdapter.toggleSelectAll();
            EventLogger.getInstance().logKey("favorites_page_deleted_selected_all_click");
        }
    }

    @Override
    public boolean getCheckMode() {
        if (this.historyAdapter != null) {
            return this.historyAdapter.selectionMode;
        }
        return false;
    }

    @Override
    public void onStateChanged(final boolean checkMode) {
        if (this.historyAdapter != null) {
            // Returning early when the modes already match keeps the host from being notified
            // again when it changed the mode itself.
            if (this.historyAdapter.selectionMode == checkMode) {
                return;
            }
            this.historyAdapter.setSelectionMode(checkMode);
            if (mActionCallback != null) {
                ActionCallback actionCallback = mActionCallback;
                actionCallback.switchCheckedMode(checkMode);
            }
        }
    }


    /**
     * Each call queues a full query; overlapping calls are not merged, and each one posts its own
     * list.
     */
    public final void reloadData() {
        App.runInBackground(loadTask);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
