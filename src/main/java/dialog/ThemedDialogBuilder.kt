package dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

/** An AlertDialog builder in the given theme (the browser's clear-history confirmation). */
class ThemedDialogBuilder(context: Context, themeResId: Int) : AlertDialog.Builder(context, themeResId)
