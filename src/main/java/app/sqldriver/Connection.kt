package app.sqldriver

/** A connection to one database: prepares statements on it. */
interface Connection : AutoCloseable {
    fun prepare(sql: String): Statement

    override fun close()
}
