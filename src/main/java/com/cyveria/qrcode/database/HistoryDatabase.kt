/*
 * Declares a Room database exposing a HistoryDao accessor.
 */
package com.cyveria.qrcode.database

import androidx.room.RoomDatabase
import dao.HistoryDao

abstract class HistoryDatabase : RoomDatabase() {
    abstract fun historyDao(): HistoryDao
}
