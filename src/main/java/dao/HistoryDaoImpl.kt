/*
 * Maps History objects to and from rows of table history with three Room adapters and a cursor
 * reader. Insert and update bind the ten values from values(), and their SQL column lists come
 * from COLUMNS, so both lists must keep the same order. Only update and delete bind the id;
 * readEntity reads it back.
 */
package dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.cyveria.qrcode.model.History

/**
 * The statements on table `history`, written by hand in the form Room generates: insert (the id is
 * given by the table), update and delete by id, and reading a row into an entity.
 */
class HistoryDaoImpl(val database: RoomDatabase) : HistoryDao {

    val insertAdapter = object : EntityInsertionAdapter<HistoryEntity>(database) {
        // Produces "INSERT INTO history (rawText, resultType, ...) VALUES (?, ?, ...)" with one
        // placeholder for each of the ten COLUMNS entries.
        override fun createQuery() =
            "INSERT INTO history (${COLUMNS.joinToString()}) VALUES (${COLUMNS.joinToString { "?" }})"

        override fun bind(stmt: SupportSQLiteStatement, entity: HistoryEntity) =
            SimpleSQLiteQuery.bind(stmt, values(entity.history))
    }

    val updateAdapter = object : EntityDeletionOrUpdateAdapter<HistoryEntity>(database) {
        override fun createQuery() = "UPDATE history SET ${COLUMNS.joinToString { "$it = ?" }} WHERE id = ?"

        // The id goes after the ten values because it fills the eleventh placeholder, the one in
        // "WHERE id = ?".
        override fun bind(stmt: SupportSQLiteStatement, entity: HistoryEntity) =
            SimpleSQLiteQuery.bind(stmt, values(entity.history) + entity.history.id)
    }

    val deleteAdapter = object : EntityDeletionOrUpdateAdapter<HistoryEntity>(database) {
        override fun createQuery() = "DELETE FROM history WHERE id = ?"

        override fun bind(stmt: SupportSQLiteStatement, entity: HistoryEntity) = stmt.bindLong(1, entity.history.id)
    }

    fun readEntity(cursor: Cursor): HistoryEntity {
        // getColumnIndexOrThrow throws when the cursor lacks a named column, so the query that
        // feeds readEntity must select all eleven columns.
        fun column(name: String) = cursor.getColumnIndexOrThrow(name)
        return HistoryEntity(History().apply {
            id = cursor.getLong(column("id"))
            rawText = cursor.getString(column("rawText"))
            resultType = cursor.getInt(column("resultType"))
            resultSecondType = cursor.getInt(column("resultSecondType"))
            format = cursor.getString(column("format"))
            name = cursor.getString(column("name"))
            display = cursor.getString(column("display"))
            details = cursor.getString(column("details"))
            historyType = cursor.getInt(column("historyType"))
            favType = cursor.getInt(column("favType"))
            time = cursor.getLong(column("time"))
        })
    }

    /**
     * SimpleSQLiteQuery.bind binds by position starting at 1, so this order must match COLUMNS
     * exactly.
     */
    private fun values(h: History): Array<Any?> = arrayOf(
        h.rawText, h.resultType, h.resultSecondType, h.format, h.name, h.display, h.details,
        h.historyType, h.favType, h.time
    )

    companion object {
        /** The columns after `id`, in the order of [values]. */
        private val COLUMNS = listOf(
            "rawText", "resultType", "resultSecondType", "format", "name", "display", "details",
            "historyType", "favType", "time"
        )
    }
}
