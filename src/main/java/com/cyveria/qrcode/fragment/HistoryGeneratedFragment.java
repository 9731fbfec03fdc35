/*
 * Shows the stored history records of type 3 in a list with pull-to-refresh, an empty state, a
 * per-row menu and a multi-select delete mode. initView must run first: it finds the views, builds
 * the adapter and its listener, shows state 1002 and starts the first load. Each load hands
 * ListLoader to App.runInBackground, queries the database there, and posts the list to the
 * activity's UI thread through HistoryListUpdateTask. The host drives selection through
 * onRight1Clicked, onRight2Clicked and onStateChanged, and hears about it through mActionCallback.
 * Deletes go through HistoryActions with a callback bound to this fragment.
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
import com.cyveria.qrcode.activity.CreateResultActivity;
import com.cyveria.qrcode.base.HistoryListFragment;
import com.cyveria.qrcode.model.History;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.view.EmptyLayout;

import app.analytics.EventLogger;
import app.screens.HistoryAdapter;
import app.ui.listener2.HistoryGeneratedDeleteCallback;
import app.ui.listener2.HistoryListUpdateTask;
import app.util.HistoryActions;
import app.util.ShareTask;

import theme.ThemeColors;
import state.AdState;
import app.database.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;

import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

public class HistoryGeneratedFragment extends HistoryListFragment {
    public RecyclerView historyRecyclerView;
    public SwipeRefreshLayout refreshLayout;
    public EmptyLayout emptyLayout;
    public TextView emptyLayoutButton;
    /**
     * Created in initView; the host-facing methods below check it for null, so calls that arrive
     * before the view exists do nothing.
     */
    public HistoryAdapter historyAdapter;

    @Override
    public int getResID() {
        // HistoryScanFragment uses the same layout; the two differ in texts, record type, target
        // activity, share action and event ids.
        return R.layout.fragment_scan_list;
    }

    @Override
    public void onRight1Clicked() {
        // Select-all is ignored until initView has built the adapter.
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
        // Two-step action: a press outside selection mode only turns selection on, and a press
        // while selecting sends the selected records to the delete confirmation.
        if (historyAdapter.selectionMode) {
            List<History> histories = historyAdapter.getSelectedHistories();
            HistoryActions.INSTANCE.confirmDelete(getActivity(), 0, histories, new HistoryGeneratedDeleteCallback(HistoryGeneratedFragment.this));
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
        // Returning when the adapter already matches keeps mActionCallback from hearing about a
        // switch that did not happen; for example, onStateChanged(false) while not selecting does
        // nothing.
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

        emptyLayout.setEmptyResId(R.string.empty_history_generate, R.drawable.ic_no_item);

        historyAdapter = new HistoryAdapter();
        historyAdapter.listener = new HistoryAdapter.OnHistoryActionListener() {
            @Override
            public void onHistoryClick(History history) {
                // Navigation is skipped while the activity is missing or finishing, so no intent
                // is started from a detached fragment.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Stored before the intent is built, so it is set on the fallback path below
                    // as well.
                    AdState.pendingHistory = history;
                    try {
                        Intent intent = new Intent(App.instance, CreateResultActivity.class);
                        intent.putExtra("history", history);
                        intent.putExtra("from", "history");
                        startActivity(intent);
                    } catch (Exception e) {
                        Intent intent = new Intent(App.instance, CreateResultActivity.class);
                        intent.putExtra("from", "history");
                        startActivity(intent);
                    }
                    EventLogger.getInstance().logKey("history_page_generated_record_click");
                }
            }

            @Override
            public void onMoreClick(final View view, final History history) {
                // One handler serves all three menu items and returns true for every item,
                // including ids it does not match, so each click counts as handled.
                PopupMenu.OnMenuItemClickListener itemClickListener = new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        final int id = item.getItemId();
                        // Same navigation as onHistoryClick, logged under its own key.
                        if (id == R.id.item_view) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                AdState.pendingHistory = history;
                                try {
                                    Intent intent = new Intent(App.instance, CreateResultActivity.class);
                                    intent.putExtra("history", history);
                                    intent.putExtra("from", "history");
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Intent intent = new Intent(App.instance, CreateResultActivity.class);
                                    intent.putExtra("from", "history");
                                    startActivity(intent);
                                }
                                EventLogger.getInstance().logKey("history_page_generated_record_view");
                            }
                        } else if (id == R.id.item_share) {
                            // ShareTask needs the activity, so it is only queued while one is
                            // attached; the share event is logged either way.
                            if (getActivity() != null) {
                                App.runInBackground(new ShareTask(history, getActivity()));
                            }

                            EventLogger.getInstance().logKey("history_page_generated_record_share");
                        } else if (id == R.id.item_delete) {
                            // A single record is wrapped in a list so it takes the same
                            // confirmation path as a multi-select delete.
                            ArrayList<History> historyArrayList = new ArrayList<>();
                            historyArrayList.add(history);
                            HistoryActions.INSTANCE.confirmDelete(getActivity(), 0, historyArrayList, new HistoryGeneratedDeleteCallback(HistoryGeneratedFragment.this));
                            EventLogger.getInstance().logKey("history_page_generated_record_delete");
                        }
                        return true;
                    }
                };
                PopupMenuHelper.show(view.getContext(), view, R.menu.history_action, itemClickListener);
            }

            @Override
            public void onSelectionChanged(int count) {
                // Forwards the adapter's selected count to the host when one is attached.
                if (mActionCallback != null) {
                    mActionCallback.onSelectedChanged(count);
                }
            }

            @Override
            public void onSelectionStarted() {
                if (historyAdapter != null) {
                    // Unlike onStateChanged, this turns selection on without calling
                    // mActionCallback.switchCheckedMode.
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
                // Example: with 16 px top padding, a first child at top 16 enables refresh and one
                // scrolled to -40 disables it; an empty list with no children enables it.
                boolean enabled = recyclerView.getChildCount() == 0 || recyclerView.getChildAt(0).getTop() >= recyclerView.getPaddingTop();
                refreshLayout.setEnabled(enabled);
            }
        });
        refreshLayout.setColorSchemeColors(ThemeColors.getColor(App.instance, R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared by updateState, which hides it for every state except
                // 1004.
                loadData();
            }
        });
        emptyLayoutButton.setText(R.string.bottom_create);
        // The button does not navigate itself; its click posts event 1010.
        emptyLayoutButton.setOnClickListener(new GenerateEmptyClickListener());
        // State 1002 is shown before the first load is queued.
        updateState(1002);
        loadData();
    }

    @Override
    public void onEvent(EventInfo info) {
        // Only event 1006 reloads the list; other ids are ignored.
        if (info.getId() == 1006) {
            loadData();
        }
    }

    // Loads the generated history records (type 3) and hands them to the UI thread
    public Runnable loadTask = new ListLoader(this);

    /**
     * A static nested class that holds the fragment in an explicit public field instead of an
     * implicit outer reference.
     */
    public static final class ListLoader implements Runnable {
        public final HistoryGeneratedFragment fragment;

        ListLoader(HistoryGeneratedFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // The query runs before the attachment check, so a fragment detached meanwhile still
            // costs one query but gets no update.
            final List<History> histories = DatabaseHolder.getInstance().historyDao.loadHistoriesByType(3);
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                // HistoryListUpdateTask receives this loader and the list and runs on the UI
                // thread, where views may be touched.
                fragment.getActivity().runOnUiThread(new HistoryListUpdateTask(this, histories));
            }
        }
    }

    public final void loadData() {
        // Every call hands the same shared runnable to App.runInBackground.
        App.runInBackground(loadTask);
    }

    public final void updateState(int state) {
        // emptyLayout and refreshLayout are both set in initView, so this one check guards both
        // calls; before initView nothing changes.
        if (emptyLayout != null) {
            emptyLayout.setEmptyStatus(state);
            // Only 1004 shows the refresh spinner; any other state, including one set after a
            // load, hides it.
            refreshLayout.setRefreshing(state == 1004);
        }
        if (emptyLayoutButton != null) {
            // The empty-state button is visible only for 1003.
            emptyLayoutButton.setVisibility(state == 1003 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean getCheckMode() {
        // Reports no selection mode until the adapter exists.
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
