package dao

import com.cyveria.qrcode.model.History

/**
 * A row of table `history`; its columns are the fields of History.
 */
class HistoryEntity(val history: History) {
    fun toHistory(): History = history
}
