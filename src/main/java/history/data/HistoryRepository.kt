/*
 * Reads and writes History records through a Room database named "history-database", built once
 * per repository. Both loaders run a bound SQL query on the calling thread, read each cursor row
 * into an entity through the DAO's readEntity and map it to History, newest first. Insert, update
 * and delete convert records to HistoryEntity and return the work as a Deferred built around a
 * Callable on the DAO.
 */
package history.data

import android.app.Application
import android.database.Cursor
import androidx.room.Room
import callable.CallableDeferred
import com.cyveria.qrcode.database.HistoryDatabase
import com.cyveria.qrcode.model.History
import dao.HistoryDaoImpl
import dao.HistoryDeleteCallable
import dao.HistoryEntity
import dao.HistoryInsertCallable
import java.util.ArrayList
import java.util.concurrent.Callable
import androidx.room.RoomSQLiteQuery as BoundQuery
import reactive.Deferred

class HistoryRepository(application: Application) {
    val database: HistoryDatabase =
        Room.databaseBuilder(application, HistoryDatabase::class.java, "history-database").build()

    fun loadHistoriesByType(type: Int): List<History> {
        val dao = database.historyDao() as HistoryDaoImpl
        // The argument count passed to acquire must match the number of ? placeholders bound
        // below.
        val query = BoundQuery.acquire("SELECT * FROM history WHERE historyType = ? ORDER BY time DESC", 1)
        query.bindLong(1, type.toLong())
        dao.database.assertNotSuspendingTransaction()
        val cursor: Cursor = dao.database.query(query)
        val entities = try {
            // Presized to the row count so the list does not grow while reading.
            val list = ArrayList<HistoryEntity>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(dao.readEntity(cursor))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        return entities.map(HistoryEntity::toHistory)
    }

    fun loadFavorites(type: Int): List<History> {
        val dao = database.historyDao() as HistoryDaoImpl
        val query = BoundQuery.acquire(
            "SELECT * FROM history WHERE (historyType = ? OR historyType = ? - 1) AND favType = ? ORDER BY time DESC",
            3
        )
        val typeArg = type.toLong()
        query.bindLong(1, typeArg)
        // The second placeholder gets the same value and the SQL subtracts 1, so type 3 also
        // matches type 2; favType is bound to 1.
        query.bindLong(2, typeArg)
        query.bindLong(3, 1)
        dao.database.assertNotSuspendingTransaction()
        val cursor: Cursor = dao.database.query(query)
        val entities = try {
            val list = ArrayList<HistoryEntity>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(dao.readEntity(cursor))
            }
            list
        } finally {
            cursor.close()
            query.release()
        }
        return entities.map(HistoryEntity::toHistory)
    }

    fun insertHistory(history: History): Deferred<Long> =
        CallableDeferred<Long>(HistoryInsertCallable(database.historyDao() as HistoryDaoImpl, HistoryEntity(history)))

    /**
     * Writes the given records' columns back to their rows by id (the screens' "delete" only changes
     * flags); the result is the number of rows updated.
     */
    fun updateHistories(histories: List<History>): Deferred<Int> {
        val dao = database.historyDao() as HistoryDaoImpl
        val entities = histories.map(::HistoryEntity)
        // runInTransaction makes all row updates commit or roll back together.
        return CallableDeferred<Int>(Callable { dao.database.runInTransaction(Callable { dao.updateAdapter.handleMultiple(entities) }) })
    }

    fun deleteHistory(history: History): Deferred<Int> {
        // A single delete goes through the same list-based callable as a batch.
        val entities = ArrayList<HistoryEntity>()
        entities.add(HistoryEntity(history))
        return CallableDeferred<Int>(HistoryDeleteCallable(database.historyDao() as HistoryDaoImpl, entities))
    }

    fun deleteHistories(histories: List<History>): Deferred<Int> {
        val entities = ArrayList<HistoryEntity>()
        for (history in histories) {
            entities.add(HistoryEntity(history))
        }
        return CallableDeferred<Int>(HistoryDeleteCallable(database.historyDao() as HistoryDaoImpl, entities))
    }
}
