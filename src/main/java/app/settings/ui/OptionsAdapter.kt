/*
 * Shows a tab's options as rows in a RecyclerView and writes the user's edits back into each
 * option's index. Each option's tier is its view type. The same number is given to
 * ViewInflater.inflate, and onCreateViewHolder then picks a holder for it: a switch, a switch with
 * a link-capable label, a combobox, or a language radio panel. Any other tier goes to
 * createUnknownHolder. The listener registered on the tab rebinds every row whenever the tab
 * reports a change.
 */
package app.settings.ui

import android.content.Intent
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bridge.StringIds
import app.bridge.ViewIds
import app.bridge.getServiceLocator
import app.core.FontProviderKt.toTypefaceLoader
import app.core2.SoundVibroSettings
import app.markup.EntryList
import app.markup.MarkupParser
import app.ui.state.IndexedArrayMap
import app.util.GeometryUtils
import app.util.ViewInflater
import com.fenbeza.coreapp.CoreApplication
import com.fenbeza.portal.view.Combobox
import options.Language
import options.Option
import options.OptionsTab
import player.LabeledItem
import player.ListItem

abstract class OptionsAdapter(private val tab: OptionsTab) : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    init {
        // Without this listener, changes reported by the tab would not show until rows happen to
        // be rebound.
        tab.setListener { notifyDataSetChanged() }
    }

    abstract inner class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(option: Option)
    }

    /**
     * The default throws, so a tier not matched in onCreateViewHolder fails when its row is
     * created unless a subclass overrides this.
     */
    protected open fun createUnknownHolder(viewType: Int, view: View): OptionViewHolder =
        throw UnsupportedOperationException()

    open fun bindItem(holder: OptionViewHolder, position: Int) {
        val option = tab.getOption(position)
        holder.bind(option)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        // The view is inflated before the type is matched, so an unknown tier is already inflated
        // when createUnknownHolder receives it.
        val inflated = ViewInflater.inflate(parent, viewType)
        return when (viewType) {
            StringIds.K -> SwitchViewHolder(inflated)
            StringIds.L -> LinkTextViewHolder(inflated)
            StringIds.M, StringIds.N -> ComboboxViewHolder(inflated)
            StringIds.O -> RadioViewHolder(inflated)
            else -> createUnknownHolder(viewType, inflated)
        }
    }

    override fun getItemCount(): Int = tab.size()

    /**
     * The tier must be one of the values handled in onCreateViewHolder, or createUnknownHolder is
     * reached.
     */
    override fun getItemViewType(position: Int): Int =
        tab.getOption(position).tier

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Open because LinkTextViewHolder reuses its switch and title binding.
     */
    private open inner class SwitchViewHolder(itemView: View) : OptionViewHolder(itemView) {
        // A compound button: the appcompat switch needs a framework attribute (lStar) that the
        // build's framework resources lack.
        val switch: CompoundButton = itemView.findViewById(ViewIds.q0)
        private val titleView: TextView = itemView.findViewById(ViewIds.r0)

        override fun bind(option: Option) {
            option as LabeledItem
            titleView.text = option.name

            // The old listener is cleared before isChecked is set, so a recycled row does not
            // report this programmatic change through the framework listener.
            switch.setOnCheckedChangeListener(null)
            // Index 0 shows as off and any other index shows as on. An index of 2 shows checked,
            // but toggling the switch writes back only 1 or 0.
            switch.isChecked = option.index != 0
            // The tag carries the bound option, so the listener reads whichever option the row
            // holds when the toggle happens.
            switch.tag = option
            GeometryUtils.setOnCheckedChangeListener(switch) { button, checked ->
                val opt = button.tag as Option
                // The write is delayed by 150 ms. The runnable fixes both the option and the
                // checked state at the moment of the toggle.
                switch.postDelayed(DelayedCheckRunnable(opt, checked), 150L)
            }

            // A tap anywhere on the row goes through performClick, which toggles the switch and
            // fires its change listener.
            itemView.setOnClickListener { switch.performClick() }
        }

        private inner class DelayedCheckRunnable(
            private val option: Option,
            private val checked: Boolean
        ) : Runnable {
            override fun run() {
                option.index = if (checked) 1 else 0
            }
        }
    }

    private inner class LinkTextViewHolder(itemView: View) : SwitchViewHolder(itemView) {
        val label: TextView = itemView.findViewById(ViewIds.p0)

        override fun bind(option: Option) {
            super.bind(option)
            val labeledItem = option as LabeledItem
            // `!!` throws if this option has no label.
            val markupString: String = labeledItem.label!!
            val fontSource = label.context.getServiceLocator().fontProvider
            // In-app links ("app/...") are routed inside the app, the rest are opened as URLs
            val linkHandler: (String) -> Unit = { link ->
                if (link.startsWith("app/")) {
                    label.context.getServiceLocator().urlRouter.navigate(link)
                } else {
                    label.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
            }
            label.text = MarkupParser.renderText(
                markupString,
                label.textColors.defaultColor,
                toTypefaceLoader(fontSource),
                linkHandler)
            // A recycled holder may have shown links before, so the non-link case also resets the
            // movement method and the click flags.
            if (MarkupParser.hasSpans(label.text)) {
                label.isClickable = true
                label.movementMethod = LinkMovementMethod.getInstance()
            } else {
                label.movementMethod = null
                label.isClickable = false
                label.isLongClickable = false
            }
        }
    }

    private inner class ComboboxViewHolder(itemView: View) : OptionViewHolder(itemView) {
        private val combobox: Combobox = itemView.findViewById(ViewIds.o0)
        private val titleView: TextView = itemView.findViewById(ViewIds.r0)
        private val subtitleView: TextView? = itemView.findViewById(ViewIds.p0)

        override fun bind(option: Option) {
            val listItem = option as ListItem
            // Keys are positional strings, so items [a, b, c] become "0"→a, "1"→b, "2"→c. This
            // lets index.toString() select an entry and newValue.toInt() turn the choice back into
            // an index. A non-String item throws a ClassCastException.
            val entryList = EntryList<String, String>()
            for (item in listItem.items) {
                entryList.put(entryList.size().toString(), item as String)
            }
            combobox.withItems(entryList)
            combobox.selected = option.index.toString()
            // Called after the items and the selection have been set.
            combobox.setup()
            combobox.onItemSelected = { newValue ->
                option.index = newValue.toInt()
            }
            titleView.text = option.name
            val value = option.value
            if (value != null) {
                // The subtitle shows "(value)" or stays blank. The safe call skips layouts whose
                // view lacks this id.
                subtitleView?.text = "($value)"
            } else {
                subtitleView?.text = ""
            }
        }
    }

    private inner class RadioViewHolder(itemView: View) : OptionViewHolder(itemView) {
        private val enButton: RadioButton = itemView.findViewById(ViewIds.t0)
        private val ruButton: RadioButton = itemView.findViewById(ViewIds.x0)
        private val plButton: RadioButton = itemView.findViewById(ViewIds.v0)
        private val inButton: RadioButton = itemView.findViewById(ViewIds.u0)
        private val panel: View = itemView.findViewById(ViewIds.y0)
        private val resetButton: View = itemView.findViewById(ViewIds.s0)
        val applyButton: View = itemView.findViewById(ViewIds.w0)

        /**
         * Keyed by locale tag. Used to find the button for the stored language and to walk all
         * four buttons.
         */
        val radioGroup = IndexedArrayMap<String, RadioButton>(
            Language.EN.localeTag to enButton,
            Language.RU.localeTag to ruButton,
            Language.PL.localeTag to plButton,
            Language.IN.localeTag to inButton
        )

        /**
         * The locale is stored in both SoundVibroSettings and the environment before the app
         * restarts.
         */
        private fun applyLanguage(locale: String) {
            val context = itemView.context
            SoundVibroSettings.setLocale(context, locale)
            val prefs = context.getServiceLocator().environment
            prefs.language = Language.companion.fromLocale(locale)
            CoreApplication.launcher.restart(context)
        }

        override fun bind(option: Option) {
            val context = itemView.context
            val prefs = context.getServiceLocator().environment
            val currentLang = prefs.language
            val currentButton = radioGroup.get(currentLang.localeTag) as RadioButton
            currentButton.setChecked(true)

            resetButton.setOnClickListener {
                val lang = itemView.context.run {
                    getServiceLocator().environment.language
                }
                val btn = radioGroup.get(lang.localeTag) as RadioButton
                btn.setChecked(true)
                // The panel is hidden after setChecked, because the change listener shows it on
                // any state change.
                panel.visibility = View.GONE
            }

            applyButton.setOnClickListener {
                val checked = radioGroup.valueList() as Iterable<RadioButton>
                // The checked button's tag is read as its locale string. first throws if no button
                // is checked.
                applyLanguage(checked.first { it.isChecked }.tag as String)
                // Disabled so the restart is not triggered twice.
                applyButton.isEnabled = false
            }

            // Keeps the buttons mutually exclusive by hand. Any change shows the apply/reset
            // panel, and checking one button unchecks the other three. Each of those unchecks
            // comes back through this listener with checked false and only shows the panel.
            val changeListener: (CompoundButton, Boolean) -> Unit = { button, checked ->
                panel.visibility = View.VISIBLE
                if (checked) {
                    val others = radioGroup.valueList() as Iterable<RadioButton>
                    for (rb in others) {
                        if (rb != button) rb.setChecked(false)
                    }
                }
            }
            GeometryUtils.setOnCheckedChangeListener(enButton, changeListener)
            GeometryUtils.setOnCheckedChangeListener(ruButton, changeListener)
            GeometryUtils.setOnCheckedChangeListener(plButton, changeListener)
            GeometryUtils.setOnCheckedChangeListener(inButton, changeListener)
        }
    }
}
