package app.db

/** A query: its SQL text, and the arguments it binds to a program. */
interface DialogListener {
    fun getSql(): String

    fun bindTo(program: QueryProgram)
}
