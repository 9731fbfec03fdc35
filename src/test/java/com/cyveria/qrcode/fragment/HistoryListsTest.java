/*
 * Checks the history and favourite tabs against rows written straight into the database before
 * each tab is shown. Tests share two things: the database, which is emptied before every test, and
 * the host activity, which is rebuilt each time. inBackground runs DAO work on the app's
 * background runner and blocks until it finishes. settle alternates those background waits with
 * main-looper drains, so loads and their UI updates finish. Rows must be stored before show,
 * because showing a tab triggers its load; later changes need a reload event, a pull or a settle.
 */
package com.cyveria.qrcode.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.WhichButton;
import com.cyveria.qrcode.App;
import com.cyveria.qrcode.activity.CreateResultActivity;
import com.cyveria.qrcode.activity.ResultActivity;
import com.cyveria.qrcode.model.History;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.utils.EventBus.EventUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.database.DatabaseHolder;
import app.dialog.AppDialog;
import app.screens.HistoryAdapter;
import de.greenrobot.event.EventBus;
import qrcode.qrcodescanner.qrcodereader.barcode.barcodescanner.R;

/** The history and favourites tabs in a host activity, on rows stored through the app's storage. */
@RunWith(RobolectricTestRunner.class)
public class HistoryListsTest {
    /**
     * Host activity for the tabs, rebuilt by emptyTable before each test.
     */
    private AppCompatActivity activity;

    /**
     * Blocks on task.get(), so callers see the result directly. An exception thrown by the work
     * surfaces as an ExecutionException.
     */
    private static <T> T inBackground(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        App.runInBackground(task);
        return task.get();
    }

    /** Lets loads, writes and their hand-backs to the UI thread finish. */
    private static void settle() throws Exception {
        // Each round covers one more hand-off between the background runner and the main thread,
        // such as a load that posts to the UI, which then schedules more work.
        for (int i = 0; i < 4; i++) {
            // The no-op task only returns after the background runner reaches it.
            inBackground(() -> null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void emptyTable() throws Exception {
        // Room refuses clearAllTables on the main thread, so the clear runs in the background.
        inBackground(() -> {
            DatabaseHolder.getInstance().historyDao.getDatabase().clearAllTables();
            return null;
        });
        // The activity is rebuilt after the clear, so no tab from an earlier test remains
        // attached.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * The name is also the raw text, and the display is the name plus " text", which is why the
     * share test expects "a text". The history type and favourite flag decide which lists show the
     * row, and time decides its order.
     */
    private static History store(String name, int historyType, int favType, long time) throws Exception {
        History h = new History();
        h.setRawText(name);
        h.setName(name);
        h.setDisplay(name + " text");
        h.setHistoryType(historyType);
        h.setFavType(favType);
        h.setTime(time);
        // Stores the generated id on the object, so tests can match it against the parcelled
        // History of an opened screen.
        h.setId(inBackground(() -> DatabaseHolder.getInstance().historyDao.insertHistory(h).getResult()));
        return h;
    }

    private <T extends Fragment> T show(T tab) throws Exception {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Waits for the tab's first load to land in its adapters before the test reads them.
        settle();
        return tab;
    }

    /**
     * Joins names with a trailing ';', so [b, a] gives "b;a;" and an empty list gives "".
     */
    private static String names(List<History> list) {
        StringBuilder sb = new StringBuilder();
        for (History h : list) sb.append(h.getName()).append(';');
        return sb.toString();
    }

    /**
     * Reads the table directly instead of the adapter. The same number goes to loadFavorites or
     * loadHistoriesByType, depending on the flag.
     */
    private static String stored(int historyType, boolean favourites) throws Exception {
        return names(inBackground(() -> favourites ? DatabaseHolder.getInstance().historyDao.loadFavorites(historyType)
                : DatabaseHolder.getInstance().historyDao.loadHistoriesByType(historyType)));
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen or this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the row's more menu and picks the item. */
    private void pick(RecyclerView list, int position, int itemId) {
        row(list, position).findViewById(R.id.history_item_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup menu lives in its own window, so the newest window view is the menu that was
        // just opened.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView menu = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < menu.getCount(); i++) {
            // Items are matched by id rather than position, so menu order does not matter.
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ListView in the tree, or null if there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void confirm() throws Exception {
        ((AppDialog) ShadowDialog.getLatestDialog()).getActionButton(WhichButton.POSITIVE).performClick();
        settle();
    }

    private String title(View tab) {
        return ((TextView) tab.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void historyListsNewestFirstAndReloadOnPull() throws Exception {
        // Only type 1 rows reach the scan list and only type 3 rows reach the generated list; the
        // type 0 row shows in neither. Time 200 sorts before 100, which gives "b;a;".
        store("a", 1, 0, 100);
        store("b", 1, 0, 200);
        store("deleted", 0, 0, 300);
        store("made", 3, 0, 400);
        HistoryFragment tab = show(new HistoryFragment());
        assertEquals("b;a;", names(tab.scanFragment.historyAdapter.histories));
        assertEquals("made;", names(tab.generatedFragment.historyAdapter.histories));

        store("c", 1, 0, 500);
        SwipeRefreshLayout refresh = tab.scanFragment.refreshLayout;
        // Reads SwipeRefreshLayout's private "mListener" field and calls it, as a pull gesture
        // would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        settle();
        assertEquals("c;b;a;", names(tab.scanFragment.historyAdapter.histories));
    }

    @Test
    public void rowOpensTheRecordInItsScreen() throws Exception {
        History scan = store("a", 1, 0, 100);
        History made = store("made", 3, 0, 200);
        HistoryFragment tab = show(new HistoryFragment());

        // Row 0 is the newest and only scan row here, "a".
        row(tab.scanFragment.historyRecyclerView, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());
        // Ids are compared because the parcelled extra is a different object from the stored one.
        assertEquals(scan.getId(), opened.<History>getParcelableExtra("history").getId());
        assertEquals("history", opened.getStringExtra("from"));

        // The generated page must be current for its rows to lay out before row() is used.
        tab.viewPager.setCurrentItem(1);
        settle();
        row(tab.generatedFragment.historyRecyclerView, 0).performClick();
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(made.getId(), opened.<History>getParcelableExtra("history").getId());
    }

    @Test
    public void menuSharesTheRecordText() throws Exception {
        store("a", 1, 0, 100);
        HistoryFragment tab = show(new HistoryFragment());

        pick(tab.scanFragment.historyRecyclerView, 0, R.id.item_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the display field, "a" plus " text".
        assertEquals("a text", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteOneAsksThenKeepsTheRowUnderItsNewFlag() throws Exception {
        store("a", 1, 1, 100);
        store("b", 1, 0, 200);
        HistoryFragment tab = show(new HistoryFragment());

        // Row 0 is "b", the newer row. Before confirm the table is unchanged, because the delete
        // only asks first.
        pick(tab.scanFragment.historyRecyclerView, 0, R.id.item_delete);
        assertEquals("b;a;", stored(1, false));
        confirm();
        assertEquals("a;", stored(1, false));
        // After the confirm, "b" is still stored but moved from history type 1 to type 0.
        assertEquals("b;", stored(0, false));
        assertEquals(activity.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        // The list reloads to show only the remaining row.
        assertEquals("a;", names(tab.scanFragment.historyAdapter.histories));
    }

    @Test
    public void selectManyThenAllThenDelete() throws Exception {
        store("a", 3, 0, 100);
        store("b", 3, 0, 200);
        store("c", 3, 0, 300);
        HistoryFragment tab = show(new HistoryFragment());
        tab.viewPager.setCurrentItem(1);
        settle();
        View root = tab.getView();
        RecyclerView list = tab.generatedFragment.historyRecyclerView;

        // Rows are c, b, a. The later count of 1 and the loss of only "b" show that the tap on row
        // 1 makes the sole selection.
        row(list, 0).performLongClick();
        settle();
        row(list, 1).performClick();
        settle();
        assertEquals(activity.getString(R.string.selected_title_fmt, 1), title(root));
        // Right button 2 leads to the confirm dialog for the selection.
        root.findViewById(R.id.toolbar_right_btn2).performClick();
        confirm();
        assertEquals("c;a;", stored(3, false));

        // The same press order appears in the favourites test: button 2, then select-all on button
        // 1, then button 2 again, which leads to the confirm.
        root.findViewById(R.id.toolbar_right_btn2).performClick();
        root.findViewById(R.id.toolbar_right_btn1).performClick();
        settle();
        assertEquals(activity.getString(R.string.selected_title_fmt, 2), title(root));
        root.findViewById(R.id.toolbar_right_btn2).performClick();
        confirm();
        assertEquals("", stored(3, false));
        // Deleted generated rows move from type 3 to type 2, including "b" from the first delete.
        assertEquals("c;b;a;", stored(2, false));
        // Once the list is empty, its empty-state button shows and the toolbar title returns to
        // its default.
        assertEquals(View.VISIBLE, tab.generatedFragment.emptyLayoutButton.getVisibility());
        assertEquals(activity.getString(R.string.bottom_history), title(root));
    }

    @Test
    public void aSelectedRecordStaysSelectedWhenTheListReloads() throws Exception {
        store("a", 1, 0, 100);
        store("b", 1, 0, 200);
        HistoryFragment tab = show(new HistoryFragment());
        RecyclerView list = tab.scanFragment.historyRecyclerView;
        // Rows are b, a, so the long press and tap leave "a" selected.
        row(list, 0).performLongClick();
        settle();
        row(list, 1).performClick();
        store("c", 1, 0, 300);
        // Event 1005 reloads the list, which becomes c, b, a, so "a" is now at position 2.
        EventUtils.post(1005);
        settle();
        tab.getView().findViewById(R.id.toolbar_right_btn2).performClick();
        confirm();
        // "a" is still the one deleted, so the selection follows the record, not its position.
        assertEquals("c;b;", stored(1, false));
    }

    @Test
    public void favouritesOpenAndRemoveOneAndMany() throws Exception {
        // Favourite flag 1 marks a favourite. "x" has history type 0, yet it still appears in the
        // scan favourites; "z" is not a favourite, so it does not.
        History kept = store("kept", 1, 1, 100);
        store("x", 0, 1, 200);
        store("y", 1, 1, 300);
        store("z", 1, 0, 400);
        store("made", 3, 1, 500);
        FavoriteFragment tab = show(new FavoriteFragment());
        RecyclerView scans = tab.scanFragment.historyRecyclerView;
        assertEquals("y;x;kept;", names(tab.scanFragment.historyAdapter.histories));
        assertEquals("made;", names(tab.generatedFragment.historyAdapter.histories));

        // Position 2 is the oldest favourite, "kept".
        row(scans, 2).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(kept.getId(), opened.<History>getParcelableExtra("history").getId());
        assertEquals("fav", opened.getStringExtra("from"));

        // Position 0 is "y". Removing it clears only its favourite flag, and it stays in scan
        // history, as the second assertion shows.
        pick(scans, 0, R.id.item_delete);
        confirm();
        assertEquals("x;kept;", stored(1, true));
        assertEquals("z;y;kept;", stored(1, false));

        View root = tab.getView();
        root.findViewById(R.id.toolbar_right_btn2).performClick();
        root.findViewById(R.id.toolbar_right_btn1).performClick();
        root.findViewById(R.id.toolbar_right_btn2).performClick();
        // After select-all, every scan favourite is cleared, while the generated favourite "made"
        // is untouched.
        confirm();
        assertEquals("", stored(1, true));
        assertEquals("", names(tab.scanFragment.historyAdapter.histories));
        assertEquals("made;", stored(3, true));

        // a result screen's favourite change reaches the lists through events 1007 and 1008
        store("w", 1, 1, 600);
        store("made2", 3, 1, 700);
        EventUtils.post(1007);
        EventUtils.post(1008);
        settle();
        // Earlier removals left "w" as the only scan favourite, and the generated list puts the
        // newer "made2" first.
        assertEquals("w;", names(tab.scanFragment.historyAdapter.histories));
        assertEquals("made2;made;", names(tab.generatedFragment.historyAdapter.histories));
    }

    /** Stands for the main screen, which switches tabs on these events. */
    public static class Tabs {
        /**
         * Event ids in the order they were received.
         */
        final List<Integer> posted = new ArrayList<>();

        /**
         * The event bus finds handler methods by the public name onEvent and calls them on the
         * posting thread.
         */
        public void onEvent(EventInfo info) {
            posted.add(info.getId());
        }
    }

    @Test
    public void emptyListButtonsGoToScanAndCreate() throws Exception {
        Tabs tabs = new Tabs();
        // Registered before the clicks, so each post is recorded before the unregister.
        EventBus.getDefault().register(tabs);
        HistoryFragment tab = show(new HistoryFragment());
        // With an empty table, the scan list shows its empty-state button.
        assertNotNull(tab.scanFragment.emptyLayoutButton);

        tab.scanFragment.emptyLayoutButton.performClick();
        tab.generatedFragment.emptyLayoutButton.performClick();
        EventBus.getDefault().unregister(tabs);
        // The scan list's button posts 1009 and the generated list's button posts 1010.
        assertEquals(List.of(1009, 1010), tabs.posted);
    }
}
