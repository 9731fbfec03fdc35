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
import com.cyveria.qrcode.base.HistoryListFragment;
import com.cyveria.qrcode.activity.CreateResultActivity;
import com.cyveria.qrcode.model.History;
import com.cyveria.qrcode.utils.EventBus.EventInfo;
import com.cyveria.qrcode.utils.EventBus.EventUtils;
import com.google.android.gms.internal.ads.cm;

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

/** The generated-code pages of the history and favourites tabs in a host activity, on rows stored through the app's storage. */
@RunWith(RobolectricTestRunner.class)
public class GeneratedPagesTest {
    private AppCompatActivity activity;

    private static <T> T inBackground(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        App.runInBackground(task);
        return task.get();
    }

    /** Lets loads, writes and their hand-backs to the UI thread finish. */
    private static void settle() throws Exception {
        for (int i = 0; i < 4; i++) {
            inBackground(() -> null);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void emptyTable() throws Exception {
        inBackground(() -> {
            DatabaseHolder.getInstance().historyDao.getDatabase().clearAllTables();
            return null;
        });
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static History store(String name, int historyType, int favType, long time) throws Exception {
        History h = new History();
        h.setRawText(name);
        h.setName(name);
        h.setDisplay(name + " text");
        h.setHistoryType(historyType);
        h.setFavType(favType);
        h.setTime(time);
        h.setId(inBackground(() -> DatabaseHolder.getInstance().historyDao.insertHistory(h).getResult()));
        return h;
    }

    private <T extends Fragment> T show(T tab) throws Exception {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
        return tab;
    }

    private static String names(List<History> list) {
        StringBuilder sb = new StringBuilder();
        for (History h : list) sb.append(h.getName()).append(';');
        return sb.toString();
    }

    private static String stored(int historyType, boolean favourites) throws Exception {
        return names(inBackground(() -> favourites ? DatabaseHolder.getInstance().historyDao.loadFavorites(historyType)
                : DatabaseHolder.getInstance().historyDao.loadHistoriesByType(historyType)));
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the row's more menu and picks the item. */
    private void pick(RecyclerView list, int position, int itemId) {
        row(list, position).findViewById(R.id.history_item_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView menu = findList(windows.get(windows.size() - 1));
        for (int i = 0; i < menu.getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, 0);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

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
        cm.e((AppDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        settle();
    }

    private String title(View tab) {
        return ((TextView) tab.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void generatedListNewestFirstAndReloadOnPull() throws Exception {
        store("a", 3, 0, 100);
        store("b", 3, 0, 200);
        store("deleted", 2, 0, 300);
        HistoryGeneratedFragment page = show(new HistoryGeneratedFragment());
        assertEquals("b;a;", names(page.historyAdapter.histories));

        store("c", 3, 0, 500);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(page.refreshLayout, "mListener").onRefresh();
        settle();
        assertEquals("c;b;a;", names(page.historyAdapter.histories));
    }

    @Test
    public void rowOpensTheRecordInItsScreen() throws Exception {
        History made = store("made", 3, 0, 200);
        HistoryGeneratedFragment page = show(new HistoryGeneratedFragment());

        row(page.historyRecyclerView, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(made.getId(), opened.<History>getParcelableExtra("history").getId());
        assertEquals("history", opened.getStringExtra("from"));
    }

    @Test
    public void deleteOneAsksThenKeepsTheRowUnderItsNewFlag() throws Exception {
        store("a", 3, 1, 100);
        store("b", 3, 0, 200);
        HistoryGeneratedFragment page = show(new HistoryGeneratedFragment());

        pick(page.historyRecyclerView, 0, R.id.item_delete);
        assertEquals("b;a;", stored(3, false));
        confirm();
        assertEquals("a;", stored(3, false));
        assertEquals("b;", stored(2, false));
        assertEquals(activity.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
        assertEquals("a;", names(page.historyAdapter.histories));
    }

    @Test
    public void selectManyThenAllThenDelete() throws Exception {
        store("a", 3, 0, 100);
        store("b", 3, 0, 200);
        store("c", 3, 0, 300);
        HistoryGeneratedFragment page = show(new HistoryGeneratedFragment());
        List<Integer> counts = new ArrayList<>();
        page.setOnActionCallbackListener(new HistoryListFragment.ActionCallback() {
            @Override public void switchCheckedMode(boolean on) { }
            @Override public void onSelectedChanged(int size) { counts.add(size); }
        });
        RecyclerView list = page.historyRecyclerView;

        row(list, 0).performLongClick();
        settle();
        row(list, 1).performClick();
        settle();
        assertEquals(List.of(0, 1), counts);
        page.onRight2Clicked();
        confirm();
        assertEquals("c;a;", stored(3, false));

        page.onRight2Clicked();
        page.onRight1Clicked();
        settle();
        assertEquals(2, (int) counts.get(counts.size() - 1));
        page.onRight2Clicked();
        confirm();
        assertEquals("", stored(3, false));
        assertEquals("c;b;a;", stored(2, false));
        assertEquals(View.VISIBLE, page.emptyLayoutButton.getVisibility());
    }

    @Test
    public void favouritesOpenAndRemoveOneAndMany() throws Exception {
        History kept = store("kept", 3, 1, 100);
        store("x", 2, 1, 200);
        store("y", 3, 1, 300);
        store("z", 3, 0, 400);
        FavGeneratedFragment page = show(new FavGeneratedFragment());
        RecyclerView list = page.historyRecycler;
        assertEquals("y;x;kept;", names(page.historyAdapter.histories));

        row(list, 2).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(kept.getId(), opened.<History>getParcelableExtra("history").getId());
        assertEquals("fav", opened.getStringExtra("from"));

        pick(list, 0, R.id.item_delete);
        confirm();
        assertEquals("x;kept;", stored(3, true));
        assertEquals("z;y;kept;", stored(3, false));

        page.onRight2Clicked();
        page.onRight1Clicked();
        page.onRight2Clicked();
        confirm();
        assertEquals("", stored(3, true));
        assertEquals("", names(page.historyAdapter.histories));

        // a result screen's favourite change reaches the list through event 1008
        store("w", 3, 1, 600);
        EventUtils.post(1008);
        settle();
        assertEquals("w;", names(page.historyAdapter.histories));
    }

    /** Stands for the main screen, which switches tabs on this event. */
    public static class Tabs {
        final List<Integer> posted = new ArrayList<>();

        public void onEvent(EventInfo info) {
            posted.add(info.getId());
        }
    }

    @Test
    public void emptyListButtonGoesToCreate() throws Exception {
        Tabs tabs = new Tabs();
        EventBus.getDefault().register(tabs);
        HistoryGeneratedFragment page = show(new HistoryGeneratedFragment());

        page.emptyLayoutButton.performClick();
        EventBus.getDefault().unregister(tabs);
        assertEquals(List.of(1010), tabs.posted);
    }
}
