/*
 * Round-trip tests of the history table through the database holder's DAO. Each DAO call goes
 * through inBackground, which hands a FutureTask to the app's background runner and blocks on get.
 * That way results and exceptions come back to the test thread. Rows are stored with a history
 * type, a favourite flag and a time, then read back by type and as favourites.
 */
package app.database;

import static org.junit.Assert.assertEquals;

import com.cyveria.qrcode.App;
import com.cyveria.qrcode.model.History;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import history.data.HistoryRepository;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHolderTest {

    /** Runs on the app's background thread, as the screens do (Room refuses the main thread). */
    private static <T> T inBackground(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        App.runInBackground(task);
        // get wraps any failure from the work in an ExecutionException and rethrows it, so a DAO
        // error fails the test.
        return task.get();
    }

    /** The holder, and so its database, outlives a test: each test starts from an empty table. */
    @Before
    public void emptyTable() throws Exception {
        inBackground(() -> {
            // Runs off the main thread too, since Room refuses clearAllTables there.
            DatabaseHolder.getInstance().historyDao.getDatabase().clearAllTables();
            return null;
        });
    }

    private static History store(String text, int historyType, int favType, long time) throws Exception {
        History h = new History();
        h.setRawText(text);
        h.setFormat("QR_CODE");
        h.setHistoryType(historyType);
        h.setFavType(favType);
        h.setTime(time);
        // The inserted row's result becomes its id, so tests can compare ids against rows read
        // back.
        h.setId((Long) inBackground(() -> DatabaseHolder.getInstance().historyDao.insertHistory(h).getResult()));
        return h;
    }

    private static String texts(List<History> list) {
        StringBuilder sb = new StringBuilder();
        for (History h : list) sb.append(h.getRawText()).append(';');
        return sb.toString();
    }

    @Test
    public void storedRowsReadBackByTypeAndAsFavourites() throws Exception {
        HistoryRepository dao = DatabaseHolder.getInstance().historyDao;
        History scan = store("scan-old", 1, 1, 100);
        store("scan-new", 1, 0, 200);
        store("made-removed-fav", 2, 1, 300);
        store("made", 3, 0, 400);

        List<History> scans = inBackground(() -> dao.loadHistoriesByType(1));
        // Rows of one type come back newest first by time: scan-new (200) before scan-old (100).
        assertEquals("scan-new;scan-old;", texts(scans));
        History back = scans.get(1);
        assertEquals(scan.getId(), back.getId());
        assertEquals("QR_CODE", back.getFormat());
        // scan-new has favType 0 and made-removed-fav is type 2, so only scan-old qualifies.
        assertEquals("scan-old;", texts(inBackground(() -> dao.loadFavorites(1))));
        // Argument 3 returns the type-2 favourite but not the type-3 row, so the argument is not a
        // plain type match.
        assertEquals("made-removed-fav;", texts(inBackground(() -> dao.loadFavorites(3))));
    }
}
