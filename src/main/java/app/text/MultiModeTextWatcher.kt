/*
 * Listens to an edit field for one of several dialogs, with mode fixed at construction and target
 * holding the dialog or, in mode 6, a String. Mode 4 mirrors each edit to a remote device, sending
 * backspace key events or text through the dialog. Modes 1, 2, 3 and 5 call ViewHelpers.enable or
 * disable on the dialog's subtitleView, based on the length of the text after each change. Mode 6
 * stores the old text in beforeTextChanged, then logs and posts a main-thread callback in
 * onTextChanged. This works because TextWatcher calls beforeTextChanged, onTextChanged and
 * afterTextChanged in that order.
 */
package app.text

import ac.universal.tv.remote.dialogs.HiSenseRemotePairingDialog
import ac.universal.tv.remote.dialogs.KeyboardInputDialog
import ac.universal.tv.remote.dialogs.LGRemotePairingDialog
import ac.universal.tv.remote.dialogs.RemotePairingDialog
import ac.universal.tv.remote.dialogs.TextInputDialog
import ac.universal.tv.remote.utils.ThreadUtils
import android.text.Editable
import android.text.TextWatcher
import app.casting.cymeren.MultiTypeHandler
import app.remote2.RemoteState
import app.runnables.CallbackRunnable
import com.calvavex.ecp.core.KeyPressKeyValues
import keys.KeyEventSender
import logging.AppLogger

/**
 * Target must match the mode: a HiSense dialog for 1, an LG dialog for 2, a RemotePairingDialog
 * for 3, a TextInputDialog for 4 and a KeyboardInputDialog for 5. Any other type makes the cast
 * throw ClassCastException.
 */
class MultiModeTextWatcher(
    var target: Any? = null,
    val mode: Int = 6
) : TextWatcher {

    override fun beforeTextChanged(subject: CharSequence?, i: Int, i2: Int, i3: Int) {
        // Only mode 6 writes target here, so the other modes keep their dialog in it.
        when (mode) {
            // Remembers the text before the change so a deletion can be detected afterwards
            6 -> target = subject.toString()
        }
    }

    /**
     * Mirrors the field to the remote. A cleared field sends one backspace per removed character,
     * a jump of two or more sends what was added, and otherwise one character or one backspace is
     * sent.
     */
    private fun stubTextChange5(i: Int, i2: Int, i3: Int, subject: CharSequence) {
        val text = subject.toString()
        val length = text.length
        val dialog = target as TextInputDialog
        val lastText = dialog.lastText
        // Growth gives a positive diff and shrinkage a negative one; only a diff above 1 takes the
        // bulk-send path.
        val diff = length - lastText.length

        // When the field is cleared, the count equals the old length, so clearing "abc" sends
        // three BACKSPACE key presses.
        if (text == "") {
            val count = lastText.length - text.length
            val serviceLazy = dialog.serviceLazy
            for (index in 0..<count) {
                KeyEventSender((serviceLazy.value as RemoteState).deviceUrl?.url, KeyPressKeyValues.BACKSPACE.value)
                    .sendAsync(MultiTypeHandler(18))
            }

            // Storing the empty text means the next edit is measured from an empty field.
            dialog.lastText = text
            return
        }

        // For example, "ab" becoming "abcd" gives diff 2, so the added "cd" is sent; text that
        // no longer holds the old text is sent whole.
        if (diff > 1) {
            val added = text.replace(dialog.lastText, "")
            dialog.lastText = text
            dialog.sendText(added)
            return
        }

        // The candidate is always the text's last character, wherever the edit happened; for
        // example, "ab" becoming "abc" sends "c".
        var char = if (text.isNotEmpty()) text.substring(text.length - 1) else null
        // A shorter text replaces the candidate with the BACKSPACE marker, so "abc" becoming "ab"
        // sends one backspace.
        if (dialog.lastText.length > text.length) {
            char = "BACKSPACE"
        }

        // lastText is stored before sending, so the next edit compares against this text even if
        // the send fails.
        dialog.lastText = text
        if (char != null) {
            if (char == "BACKSPACE") {
                val cmd = KeyPressKeyValues.BACKSPACE.value
                // A null deviceUrl passes null as the address to KeyEventSender.
                KeyEventSender((dialog.serviceLazy.value as RemoteState).deviceUrl?.url, cmd).sendAsync(MultiTypeHandler(18))
            } else {
                // A space goes out as "%20", and every other character is sent unchanged.
                dialog.sendText(if (char == " ") "%20" else char)
            }
        }
    }

    /**
     * Target must already hold the previous text as a String from beforeTextChanged, or the cast
     * fails. The log entry and the main-thread CallbackRunnable carrying p0 and 13 happen before
     * that check.
     */
    private fun textAfterDelete(p0: CharSequence?) {
        AppLogger.log("textAfterDelete KEYCODE_DEL detected: $p0")
        ThreadUtils.runOnMainThread(CallbackRunnable(p0, 13))
        val oldText = target as String
        if (oldText.length > (p0?.length ?: 0)) {
            p0.toString().isBlank()
        }
    }

    /**
     * Three or more characters take the ViewHelpers.enable path. Empty, one or two characters take ViewHelpers.disable.
     */
    private fun stubEditable4(subject: Editable?) {
        val texttemp = subject.toString()
        // The cast succeeds only when the watcher was built with mode 3 and a RemotePairingDialog.
        val dialog = target as RemotePairingDialog
        if (texttemp.isEmpty() || texttemp.isEmpty()) {
            val companion = RemotePairingDialog.Companion
            reflect.ViewHelpers.disable(dialog.binding.subtitleView)
        } else if (texttemp.isNotEmpty()) {
            if (texttemp.length > 2) {
                val companion = RemotePairingDialog.Companion
                reflect.ViewHelpers.enable(dialog.binding.subtitleView)
            } else {
                val companion = RemotePairingDialog.Companion
                reflect.ViewHelpers.disable(dialog.binding.subtitleView)
            }
        }
    }

    /**
     * Uses the same length rule as the mode 3 handler, applied to an LGRemotePairingDialog in mode
     * 2: "12" disables and "123" enables.
     */
    private fun stubEditable3(subject: Editable?) {
        val texttemp = subject.toString()
        val dialog = target as LGRemotePairingDialog
        if (texttemp.isEmpty() || texttemp.isEmpty()) {
            reflect.ViewHelpers.disable(dialog.binding.subtitleView)
        } else if (texttemp.isNotEmpty()) {
            if (texttemp.length > 2) {
                reflect.ViewHelpers.enable(dialog.binding.subtitleView)
            } else {
                reflect.ViewHelpers.disable(dialog.binding.subtitleView)
            }
        }
    }

    /**
     * Uses the same length rule for a HiSenseRemotePairingDialog in mode 1: for example, one or
     * two characters disable and "1234" enables.
     */
    private fun stubEditable2(subject: Editable?) {
        val texttemp = subject.toString()
        val dialog = target as HiSenseRemotePairingDialog
        if (texttemp.isEmpty() || texttemp.isEmpty()) {
            reflect.ViewHelpers.disable(dialog.binding.subtitleView)
        } else if (texttemp.isNotEmpty()) {
            if (texttemp.length > 2) {
                reflect.ViewHelpers.enable(dialog.binding.subtitleView)
            } else {
                reflect.ViewHelpers.disable(dialog.binding.subtitleView)
            }
        }
    }

    /**
     * Unlike the pairing dialogs, any non-empty input takes the ViewHelpers.enable path.
     */
    private fun stubEditable1(subject: Editable?) {
        val texttemp = subject.toString()
        val dialog = target as KeyboardInputDialog
        // For example, "" leads to disable and "a" leads to enable.
        if (texttemp.isEmpty()) {
            val companion = KeyboardInputDialog.Companion
            reflect.ViewHelpers.disable(dialog.binding.subtitleView)
        } else if (texttemp.isNotEmpty()) {
            if (texttemp.isEmpty()) {
                val companion = KeyboardInputDialog.Companion
                reflect.ViewHelpers.disable(dialog.binding.subtitleView)
            } else {
                val companion = KeyboardInputDialog.Companion
                reflect.ViewHelpers.enable(dialog.binding.subtitleView)
            }
        }
    }

    /**
     * Modes 1, 2, 3 and 5 act only in afterTextChanged. Mode 4 asserts p0 non-null.
     */
    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when (mode) {
            1, 2, 3, 5 -> {}
            // The start, removed and added counts are passed on but not read, because the change
            // is worked out by comparing against lastText.
            4 -> stubTextChange5(p1, p2, p3, p0!!)
            // Runs after beforeTextChanged has stored the old text in target.
            6 -> textAfterDelete(p0)
        }
    }

    override fun afterTextChanged(p0: Editable?) {
        // Modes 4 and 6 do nothing after the change; the other modes read the final Editable.
        when (mode) {
            1 -> stubEditable2(p0)
            2 -> stubEditable3(p0)
            3 -> stubEditable4(p0)
            5 -> stubEditable1(p0)
        }
    }
}
