package app.ui.filter

import android.database.Cursor
import android.widget.Filterable

/** A list shown from a cursor, as MediaListFilter's type 0 filters it: query again, then swap the cursor. */
interface CursorFilterAdapter<T> : Filterable {
    val cursor: Cursor?

    fun runQuery(constraint: CharSequence?): Cursor?

    fun convertToString(cursor: Cursor?): CharSequence?

    fun changeCursor(cursor: Cursor?)
}
