package app.database

import com.cyveria.qrcode.App
import history.data.HistoryRepository

/**
 * The one history store of the app: a single HistoryRepository (one Room database, "history-database"),
 * reached as historyDao for reads and inserts and as dataSource for updates.
 */
class DatabaseHolder private constructor() {
    @JvmField
    val historyDao = HistoryRepository(App.instance)

    @JvmField
    val dataSource = historyDao

    companion object {
        private val holder by lazy { DatabaseHolder() }

        @JvmStatic
        fun getInstance() = holder
    }
}
