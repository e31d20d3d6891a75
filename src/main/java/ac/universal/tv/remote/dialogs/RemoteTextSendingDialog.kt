/*
 * Mirrors typing in a text field onto a remote device one key at a time, through RemoteKeySender
 * and a RemoteController taken from RemoteApplication in onCreate. onViewCreated focuses the
 * field, forces the soft keyboard open and wires all the listeners. A TextWatcher sends newly
 * added characters, and turns any change that does not lengthen the text into a DEL key. A key
 * listener sends DEL when the field is already empty. subtitleView sends ENTER and titleView sends
 * BACK, and each then dismisses after 500 ms. Long-press and selection menus are disabled, so text
 * changes come only from the keyboard.
 */
package ac.universal.tv.remote.dialogs

import app.binding.ViewBindingFactory
import ac.universal.tv.remote.application.RemoteApplication
import ac.universal.tv.remote.utils.ThreadUtils
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.view.ActionMode
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import app.binding.ResponsiveDialogFragment
import app.binding2.TextInputBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.remote.RemoteController

class RemoteTextSendingDialog : ResponsiveDialogFragment() {

    /**
     * Stays null when the application is not RemoteApplication; it is passed to RemoteKeySender
     * unchanged either way.
     */
    var configHelper: RemoteController? = null
    @JvmField
    var hasText = false
    internal val binding by lazy {
        ViewBindingFactory(this, 8).invoke() as TextInputBinding
    }

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configHelper = (context?.applicationContext as? RemoteApplication)?.configHelper
    }

    override fun onStart() {
        super.onStart()
        // Applies to the underlying Dialog, so back presses and outside touches do not close it.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Starts hidden, and afterTextChanged shows it once the field has text.
        binding.subtitleView.hide()
        val inputMethodManager =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager


        // Handle clipboard paste here
        binding.inputField.apply {
            requestFocus()

            // Replaces any filters the field already had with a ClipboardPasteFilter alone.
            filters = arrayOf(ClipboardPasteFilter())

        }

        binding.subtitleView.setOnClickListener {
            RemoteKeySender.sendKeysAndDismiss(
                this@RemoteTextSendingDialog, configHelper,
                null,
                KeyEvent.KEYCODE_ENTER
            )
            // The dismiss waits 500 ms after the key send; isAdded skips it if the fragment is
            // already gone, and the coroutine is cancelled if the view is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(500)
                if (isAdded) dismiss()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits 200 ms after requestFocus before forcing the keyboard open.
            delay(200);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)

        }

        binding.inputField.setOnKeyListener { _, keyCode, keyEvent ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Only ACTION_DOWN on an empty field is forwarded; otherwise the text watcher sends the DEL.
                if (keyEvent.action == KeyEvent.ACTION_DOWN && binding.inputField.text.isNullOrEmpty()) {
                    RemoteKeySender.sendKeysAndDismiss(
                        this@RemoteTextSendingDialog, configHelper,
                        keyEvent,
                        keyCode
                    )
                }


            }
            // Returning false lets the EditText handle every key itself, so ordinary deletions
            // still reach the TextWatcher.
            false
        }
        binding.inputField.setOnLongClickListener {
            return@setOnLongClickListener true
        }
        //Necessary for long-pressing not to activate the ActionMode
        binding.inputField.isLongClickable = false
        // Every callback returns false, so no selection action mode ever starts.
        binding.inputField.customSelectionActionModeCallback = object: ActionMode.Callback {
            override fun onCreateActionMode(p0: ActionMode?, p1: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(p0: ActionMode?, p1: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(p0: ActionMode?, p1: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(p0: ActionMode?) {
            }

        }

        binding.inputField.addTextChangedListener(object : TextWatcher {
            // Snapshot of the text taken just before each change and compared against in the
            // methods below.
            private var lastTextLength = 0
            private var lastTextValue = ""

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                lastTextLength = charSequence.length

               lastTextValue = charSequence.toString()
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // For example, "abc" to "ab" (3 to 2) sends DEL, and a same-length replacement
                // such as "teh" to "the" also counts as deleting and sends only one DEL.
                val isDeletingAkaValueUpdating = charSequence.length <= lastTextLength
                if (isDeletingAkaValueUpdating) {

                    resetInput()
                } else {
                    // The handler is necessary - otherwise it won't work because the inputField doesn't have the text at this point
                    //  yet (it's called before the text is actually put inside)
                    val remainingStart = start + before

                    ThreadUtils.runOnMainThread {
                        val remainingText = charSequence.substring(remainingStart)
                        //Send each remaining character separately
                        RemoteKeySender.send(this@RemoteTextSendingDialog, remainingText)
                    }
                }
            }

            override fun afterTextChanged(editable: Editable) {
                val text = editable.toString()
                hasText = (text.length > 0);
                    val selectionStart = Selection.getSelectionStart(editable)
                    val selectionEnd = Selection.getSelectionEnd(editable)

                    // A selection covering the whole text sends DEL, then restores the previous
                    // text minus its last character; for example, "hello" becomes "hell". setText
                    // re-enters this watcher.
                    if (text.isNotEmpty() && selectionStart == 0 && selectionEnd == text.length) {
                        if (lastTextValue.length > 0) {
                            resetInput()
                            val trimmed = lastTextValue.dropLast(1)
                            binding.inputField.setText(trimmed)
                            binding.inputField.post {

                                // Posted so that the caret is placed after setText's own change
                                // handling has finished.
                                binding.inputField.setSelection(trimmed.length)
                            }
                        }
                    }

                if (text.isEmpty()) {
                    binding.subtitleView.hide()
                } else {
                    binding.subtitleView.show()
                }

            }
        })


        binding.titleView.setOnClickListener {
            RemoteKeySender.sendKeysAndDismiss(
                this@RemoteTextSendingDialog, configHelper,
                null,
                KeyEvent.KEYCODE_BACK
            )
            viewLifecycleOwner.lifecycleScope.launch {
                delay(500)
                if (isAdded) dismiss()
            }
        }


    }


    /**
     * Sends one DEL per call, however many characters were removed, and is called from both
     * onTextChanged and afterTextChanged.
     */
    fun resetInput() {
        ThreadUtils.runOnMainThread {
            RemoteKeySender.sendKeysAndDismiss(
                this@RemoteTextSendingDialog, configHelper,
                null,
                KeyEvent.KEYCODE_DEL
            )
        }
    }
}

/**
 * GONE also frees the view's layout space, unlike INVISIBLE.
 */
private fun View.hide() { visibility = View.GONE }

private fun View.show() { visibility = View.VISIBLE }
