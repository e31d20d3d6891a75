/*
 * Wraps an SQL string and its arguments for use by a QueryProgram. getSql returns the text, and
 * bindTo hands the arguments to the companion's bindArgs, which binds each one according to its
 * Kotlin type. The single-argument constructor leaves the arguments null, so nothing is bound.
 */
package app.db

// Query text with optional arguments bound by position
class SimpleQuery(
    val query: String,
    val bindArgs: Array<Any?>?
) : DialogListener {
    constructor(query: String) : this(query, null)

    override fun getSql(): String = query

    override fun bindTo(program: QueryProgram) {
        QueryArgsBinder.bindArgs(program, bindArgs)
    }

    companion object QueryArgsBinder {
        fun bindArgs(program: QueryProgram, args: Array<Any?>?) {
            // A null array binds nothing, and an empty array does the same because the loop never
            // runs.
            if (args == null) {
                return
            }
            // For example, ["a", null, 3] binds a string at 1, a null at 2 and the long 3 at 3.
            for ((i, bindArg) in args.iterator().withIndex()) {
                // Argument indexes start at 1
                val index = i + 1
                if (bindArg == null) {
                    program.bindNull(index)
                } else if (bindArg is ByteArray) {
                    program.bindBlob(index, bindArg)
                } else if (bindArg is Float) {
                    program.bindDouble(index, bindArg.toDouble())
                } else if (bindArg is Double) {
                    program.bindDouble(index, bindArg)
                } else if (bindArg is Long) {
                    program.bindLong(index, bindArg)
                } else if (bindArg is Int) {
                    program.bindLong(index, bindArg.toLong())
                } else if (bindArg is Short) {
                    program.bindLong(index, bindArg.toLong())
                } else if (bindArg is Byte) {
                    program.bindLong(index, bindArg.toLong())
                } else if (bindArg is String) {
                    program.bindString(index, bindArg)
                } else if (bindArg is Boolean) {
                    program.bindLong(index, if (bindArg) 1L else 0L)
                } else {
                    // Any other type, such as a Char, throws here, and the arguments at earlier
                    // indexes stay bound.
                    throw IllegalArgumentException("Cannot bind $bindArg at index $index" + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String")
                }
            }
        }
    }
}
