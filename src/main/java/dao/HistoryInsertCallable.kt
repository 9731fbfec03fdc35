package dao

import java.util.concurrent.Callable

/**
 * Inserts one row in a transaction; the result is the new row id.
 */
class HistoryInsertCallable(private val dao: HistoryDaoImpl, private val entity: HistoryEntity) : Callable<Long> {
    override fun call(): Long =
        dao.database.runInTransaction(Callable { dao.insertAdapter.insertAndReturnId(entity) })
}
