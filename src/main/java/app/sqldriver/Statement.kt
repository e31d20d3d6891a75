package app.sqldriver

/** A prepared statement: step runs it, or moves to its next row; true while a row is there. */
interface Statement : AutoCloseable {
    fun step(): Boolean

    override fun close()
}
