/*
 * Shows a panel that cannot be cancelled, listing four string-resource hints as numbered rows.
 * Each row is inflated from layout_instruction_item into buttonContainer. The action button is the
 * way out, and its click is handled by SearchClickListener with code 12. The binding is created
 * lazily on first access, when onCreateView returns its root, and onViewCreated then fills in the
 * rows.
 */
package ac.universal.tv.remote.dialogs

import app.binding.ViewBindingFactory
import ac.universal.tv.remote.R
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.ResponsiveDialogFragment
import app.binding2.ButtonPanelBinding
import listeners.SearchClickListener

//Dialog that lists numbered instructions. The default callbacks are the ones RokuTvConnect
// passes, so the fragment manager can recreate it after a rotation.
class InstructionsDialog(val callbacks: (Boolean) -> Unit = {}) : ResponsiveDialogFragment() {

    private val binding by lazy {
        ViewBindingFactory(this, 10).invoke() as ButtonPanelBinding
    }

    companion object {

    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    // Adds nothing to the superclass behaviour.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // From here on, back presses and outside touches no longer close the dialog.
        setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)

        val hints = listOf(
            getString(R.string.lightened_dark_edge),
            getString(R.string.touch_any_item_input_text),
            getString(R.string.type_press_enter_key),
            getString(R.string.begin_or_cancel_editing)
        )
        val containerLayout = binding.buttonContainer
        val inflater = LayoutInflater.from(context)

        // Numbering is one-based, so the hint at index 0 shows "1" and the fourth shows "4".
        hints.forEachIndexed { index, text ->
            val itemView = inflater.inflate(R.layout.layout_instruction_item, containerLayout, false)
            val numberText = itemView.findViewById<TextView>(R.id.numberText)
            val infoText = itemView.findViewById<TextView>(R.id.infoText)

            numberText.text = "${index + 1}"
            infoText.text = text

            // With four hints this is index 3, and hiding its lineView leaves no divider after the
            // final row.
            if (index == hints.lastIndex) {
                itemView.findViewById<View>(R.id.lineView).visibility = View.INVISIBLE
            }

            containerLayout.addView(itemView)
        }



        // The click handling, including any dismissal, is done by SearchClickListener, which gets
        // this dialog and code 12.
        binding.actionButton.setOnClickListener(SearchClickListener(this, 12))

    }



}
