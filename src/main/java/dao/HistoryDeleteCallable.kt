package dao

import java.util.concurrent.Callable

/**
 * Deletes the rows of the given entities by id in one transaction; the result is the number deleted.
 */
class HistoryDeleteCallable(private val dao: HistoryDaoImpl, private val entities: List<HistoryEntity>) : Callable<Int> {
    override fun call(): Int =
        dao.database.runInTransaction(Callable { dao.deleteAdapter.handleMultiple(entities) })
}
