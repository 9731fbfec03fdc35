/*
 * Room database for the scan history. createOpenHelper builds the SQLite helper. Its delegate
 * creates or drops the single history table, and on open it hands the connection to Room and
 * starts change tracking for that table, which observed DAO queries rely on. The DAO is created
 * once per database, on first use.
 */
package com.cyveria.qrcode.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.HistoryDao
import dao.HistoryDaoImpl

/**
 * The implementation that Room.databaseBuilder(..., HistoryDatabase::class.java, ...).build() loads
 * by name, written by hand in the form Room's annotation processor generates: table `history` with
 * the columns of History (version 1) and its DAO.
 */
class HistoryDatabase_Impl : HistoryDatabase() {
    private val dao by lazy { HistoryDaoImpl(this) }

    override fun historyDao(): HistoryDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Room writes the identity hash into the database file and compares it on each open. A
        // file holding another hash at version 1 is refused.
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            // AUTOINCREMENT keeps ids rising, so a deleted row's id is never given out again.
            override fun createAllTables(db: SupportSQLiteDatabase) = db.execSQL(
                "CREATE TABLE IF NOT EXISTS history (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, rawText TEXT, " +
                    "resultType INTEGER NOT NULL, resultSecondType INTEGER NOT NULL, format TEXT, name TEXT, " +
                    "display TEXT, details TEXT, historyType INTEGER NOT NULL, favType INTEGER NOT NULL, " +
                    "time INTEGER NOT NULL)"
            )

            override fun dropAllTables(db: SupportSQLiteDatabase) = db.execSQL("DROP TABLE IF EXISTS history")

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }
        }, "history-1")
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    override fun createInvalidationTracker() = InvalidationTracker(this, "history")

    /**
     * Deletes every row but keeps the table. The assertion throws if this is called on the main
     * thread.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        openHelper.writableDatabase.execSQL("DELETE FROM history")
    }
}
