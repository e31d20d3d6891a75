/*
 * Binds a list of locales to radio-style rows and marks the row whose localeCode equals
 * selectedLocaleCode. The selected row is checked, tinted with the current-language colours and
 * made neither clickable nor enabled. Every other row can be clicked through
 * MediaItemClickListener. Each row's views come from LocaleViewHolder, which onCreateViewHolder
 * builds once per inflated row.
 */
package locale

import ac.universal.tv.remote.R
import ac.universal.tv.remote.adapters.mediaadapters.MediaItemClickListener
import ac.universal.tv.remote.locale.activity.LocaleActivity
import ac.universal.tv.remote.model.Locales
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import j2.IndexHolder
import j2.RecyclerAdapter

class LocaleAdapter(
    var selectedLocaleCode: String?
) : RecyclerAdapter() {
    var activity: LocaleActivity? = null
    /**
     * Read by position on every bind, so its size is the row count.
     */
    var locales = ArrayList<Locales>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IndexHolder {
        val inflater = LayoutInflater.from(parent.context)

        val view = inflater.inflate(R.layout.layout_locale_row, parent, false)

        val viewHolder = LocaleViewHolder(this, view)

        return viewHolder
    }

    override fun onBindViewHolder(holder: IndexHolder, position: Int) {
        val viewHolder = holder as LocaleViewHolder

        // For example, with selectedLocaleCode "fr" only the row whose localeCode is "fr" matches,
        // and a null selection matches only a row with a null code.
        val isCurrentItem = selectedLocaleCode == locales[position].localeCode

        // The match is case-sensitive. A language such as "System Language (English)" is shown as
        // the localized system_language_new string instead of its stored text.
        val isSystem = locales[position].language.contains("System Language", false)

        viewHolder.languageText.text = if (isSystem) {
            viewHolder.languageText.context.getString(R.string.system_language_new)
        } else {
            locales[position].language
        }

        viewHolder.radioButton.isChecked = isCurrentItem

        // The chosen row turns off both click and enabled state, so picking it again sends no
        // event.
        val canClick = !isCurrentItem

        viewHolder.rippleRow.apply {
            isClickable = canClick
            isEnabled = canClick
        }

        // Both the tint and the text colour are set in each branch, because a recycled row may
        // still carry the other state's colours.
        viewHolder.cornerContainer.apply {
            if (isCurrentItem) {
                setBackgroundTintList(
                    ColorStateList.valueOf(
                        viewHolder.itemView.context.resources.getColor(R.color.current_language_bg_color)
                    )
                )

                viewHolder.languageText.apply {
                    setTextColor(ColorStateList.valueOf(
                        viewHolder.itemView.context.resources.getColor(R.color.text_color)))
                }
            } else {
                setBackgroundTintList(
                    ColorStateList.valueOf(
                        viewHolder.itemView.context.resources.getColor(R.color.bg_color)
                    )
                )

                viewHolder.languageText.apply {
                    setTextColor(ColorStateList.valueOf(
                        viewHolder.itemView.context.resources.getColor(R.color.descr_color)))
                }
            }
        }

        // The listener gets the bind-time position, so the row is bound again whenever the list
        // order changes.
        viewHolder.rippleRow.setOnClickListener(MediaItemClickListener(viewHolder, this, position, 7))
    }

    override fun getItemCount(): Int {
        return locales.size
    }
}
