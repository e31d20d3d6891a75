package ac.universal.tv.remote.utils

import ac.universal.tv.remote.R
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.Toast
import io.paperdb.Paper
import java.io.File
import app.ui.remote.BaseRemoteActivity
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import androidx.appcompat.app.AlertDialog as AppDialog
import base.HostActivity
import clicks.ExitDialogClickListener
import clicks.CancelDialogClickListener
import functions.ActionFunction
import androidx.core.content.ContextCompat as ColorUtils

object AppUtils {

    /**
     * Language code to the [start, end) character range to color, for example "en" to (0 to 5)
     * colors indices 0..4. Each range must fit the display text for that language, or setSpan
     * throws. "in" and "iw" are the older ISO codes that Locale reports for Indonesian and Hebrew.
     */
    @Suppress("ConstPropertyName")
    val languageHighlightRanges = mapOf(
        "en" to (0 to 5),
        "es" to (0 to 5),
        "zh" to (0 to 3),
        "ja" to (0 to 2),
        "fr" to (0 to 10),
        "ru" to (0 to 11),
        "ar" to (0 to 8),
        "hi" to (0 to 4),
        "in" to (0 to 8),
        "it" to (0 to 5),
        "ms" to (0 to 5),
        "pl" to (0 to 6),
        "pt" to (0 to 5),
        "tr" to (0 to 4),
        "hr" to (0 to 9),
        "cs" to (0 to 9),
        "da" to (0 to 7),
        "vi" to (0 to 6),
        "de" to (0 to 8),
        "iw" to (0 to 5),
        "ko" to (0 to 3),
        "no" to (0 to 5),
        "fa" to (0 to 5),
        "th" to (0 to 9),
        "ur" to (0 to 4),
        "af" to (0 to 8),
        "nl" to (0 to 10)
    )

    /**
     * Makes a specific range of a string resource bold.
     *
     * @param context The activity context used to access resources.
     * @param prefixId The resource ID of the string to modify.
     * @param from The starting index of text to make bold.
     * @param to The ending index of text to make bold.
     */
    fun makeBoldSpan(context: BaseRemoteActivity, prefixId: Int, from: Int, to: Int): SpannableStringBuilder {
        val string = SpannableStringBuilder(context.getString(prefixId))
        val bold = StyleSpan(Typeface.BOLD)
        // from and to must lie within the string with from <= to, or setSpan throws
        // IndexOutOfBoundsException.
        string.setSpan(bold, from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return string
    }

    /**
     * Stores the active media position and the media list.
     * */
    fun saveMediaState(activePosition:Int,dataList: ArrayList<*>){
        // These are two separate writes, so a failure between them leaves the new position stored
        // beside the old list.
        Paper.book().write("MEDIA_POSITION_DB",activePosition)
        Paper.book().write("MEDIA_LIST_DB",dataList)
    }

    /**
     * Highlights the part of the language text that belongs to the given language code.
     *
     * @param prefix The language code.
     * @param full The full language string.
     * @return A [SpannableStringBuilder] with highlighted language text.
     * */
    fun colorLanguageText(prefix:String?,full:String?) : SpannableStringBuilder{
        val text=SpannableStringBuilder(full)

        // A null or unlisted code returns the text with no color.
        val range = languageHighlightRanges[prefix]
        return if (range!=null){
            val (start,end) = range
            val color= ForegroundColorSpan(Color.RED)
            text.setSpan(color,start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            text
        }else{
            text
        }
    }

    /**
     * Shows a confirmation dialog with a positive and a negative button.
     *
     * @param dialogTitle the title of the dialog to be shown
     *
     * */
    fun showAlertDialog(activity: HostActivity, dialogTitle : String?) = with(activity) {

        val alertDialog: AppDialog = DialogBuilder(this).create()
        alertDialog.setTitle(dialogTitle)

        // Positive button confirms the action
        alertDialog.setButton(
            DialogInterface.BUTTON_POSITIVE, getString(R.string.exitYes),
            ExitDialogClickListener(this, 1)
        )

        // This is simply for cancelling any action or dismissing it
        alertDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
            CancelDialogClickListener(1)
        )

        alertDialog.show()

        // The buttons are styled only after show(), because the button views exist only once the
        // dialog is shown.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ColorUtils.getColorStateList(this, R.color.colorWhite))

        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ColorUtils.getColorStateList(this, R.color.colorWhite))
    }

    /**
     * A variant of [showAlertDialog] that executes a provided [ActionFunction]
     * when the positive button is clicked.
     *
     * @param dialogTitle The title displayed on the dialog.
     * @param callbackAction A function to be invoked on positive button confirmation.
     *
     * @see [clicks.ExitDialogClickListener]
     * */
    fun showConfirmDialog(
        activity: HostActivity,
        dialogTitle : String?,
        callbackAction: ActionFunction?
    ) = with(activity) {
        // callbackAction may be null. It is passed to the positive listener unchanged.
        val alertDialog: AppDialog = DialogBuilder(this).create()
        alertDialog.setTitle(dialogTitle)

        // Positive button runs the given action
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.exitYes), ExitDialogClickListener(
            callbackAction,
            2
        ))

        // This is simply for cancelling any action or dismissing it
        alertDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
            CancelDialogClickListener(2)
        )

        alertDialog.show()

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ColorUtils.getColorStateList(this, R.color.colorWhite))

        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ColorUtils.getColorStateList(this, R.color.colorWhite))
    }

    @JvmStatic
    fun showToast(context: Context, message:String?){
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show()
    }

    fun stripStoragePath(path: String): String {
        // Removes every occurrence of the storage root plus separator. With a root of
        // /storage/emulated/0, "/storage/emulated/0/Music/a.mp3" becomes "Music/a.mp3". Other
        // paths are unchanged.
        return path.replace("${Environment.getExternalStorageDirectory()}${File.separator}", "")
    }

    /** The URL the phone's media server (port 8080 at deviceKey) serves path at, escaped. */
    fun mediaServerUrl(path: String): String =
        "http://${BaseRemoteActivity.deviceKey}:8080/${Uri.encode(path, "/")}"
}
