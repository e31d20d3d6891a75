package ac.universal.tv.remote.utils.viewutils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The RecyclerView the remote layouts use for their app lists: one horizontal row. */
class CustomRecycler @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    init {
        if (layoutManager == null) layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }
}
