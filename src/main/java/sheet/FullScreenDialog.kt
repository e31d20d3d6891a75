package sheet

import android.app.Dialog
import android.content.Context

/** A dialog in the given full-screen theme (the YouTube quality list). */
class FullScreenDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
