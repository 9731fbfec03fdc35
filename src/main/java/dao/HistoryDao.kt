package dao

/**
 * The history DAO that HistoryDatabase hands out; its statements are in HistoryDaoImpl.
 */
interface HistoryDao
