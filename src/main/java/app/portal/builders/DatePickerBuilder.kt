/*
 * Builds an icon button that shows a date and opens a date picker dialog when tapped. The "value"
 * attribute is parsed into the year, month and day fields. onBind writes that date as dd.MM.yyyy
 * text into the button's contentDescription, registers a page value supplier that reads the text
 * back, and wires the click. A click shows a DatePickerFragment seeded with the bound date. Its
 * DatePickerListener rewrites the text when a date is set and, if an onValueChanged link exists,
 * navigates the page there.
 */
package app.portal.builders

import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import app.markup.PageView
import com.fenbeza.portal.view.DatePickerFragment
import com.fenbeza.portal.view.IconButton
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickerBuilder(viewMaker: ViewMaker, parentViewBuilder: ContainerBuilder) : IconButtonView(viewMaker, parentViewBuilder) {
    /**
     * Backs link with the "onValueChanged" attribute, null until set; the lambda passes the text
     * through unchanged.
     */
    private val valueDelegate = AttributeProperty<String?>("onValueChanged", null) { it: String -> it }
    private val link: String? by valueDelegate
    /**
     * A year of -1 means "no date"; month is 0-based, as Calendar uses it.
     */
    private var year: Int
    private var month: Int
    private var day: Int

    /**
     * Starts from today's date, so an element with no value attribute shows the current date.
     */
    init {
        val calendar = Calendar.getInstance()
        calendar.time = Date(System.currentTimeMillis())
        year = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)
        day = calendar.get(Calendar.DAY_OF_MONTH)
        setAttribute("icon", "edit")
        registerAttribute("value", ::setDate)
    }

    private fun setDate(s: String) {
        // Empty text clears the date through the -1 sentinel; month and day keep stale values,
        // which onBind then ignores.
        if (s.isEmpty()) {
            year = -1
            return
        }

        try {
            val date = dateFormat.parse(s)
            val cal = Calendar.getInstance()
            cal.time = date ?: Date()
            year = cal.get(Calendar.YEAR)
            month = cal.get(Calendar.MONTH)
            day = cal.get(Calendar.DAY_OF_MONTH)
        } catch (e: ParseException) {
            // Unparseable text is rethrown carrying the text. The default formatter is lenient, so
            // "32.01.2020" parses as 01.02.2020 rather than failing.
            throw IllegalArgumentException(s, e)
        }
    }

    override fun onBind() {
        super.onBind()
        val widget = inflatedView as IconButton

        // contentDescription holds the shown value as "dd.MM.yyyy" text, or empty text with no date.
        // It is also what the page reads back as this field's value.
        if (year == -1) {
            widget.contentDescription = ""
        } else {
            // The calendar carries the current time of day; only the date fields are replaced
            // before formatting.
            val dateCal = Calendar.getInstance()
            dateCal.set(Calendar.YEAR, year)
            dateCal.set(Calendar.MONTH, month)
            dateCal.set(Calendar.DAY_OF_MONTH, day)
            widget.contentDescription = dateFormat.format(dateCal.time)
        }

        // These locals are captured by the click listener at bind time. With no date, the picker
        // opens on 1 February 2016, because month 1 is February in Calendar's 0-based months.
        val year = if (this.year == -1) 2016 else this.year
        val month = if (this.year == -1) 1 else this.month
        val day = if (this.year == -1) 1 else this.day
        val page = viewMaker.page

        // Without an id, no supplier is registered. The supplier reads contentDescription on each
        // call, so it reports later picks too.
        this.id?.let {
            page.putValueSupplier(it) {
                widget.contentDescription.toString()
            }
        }


        val action = link
        widget.setOnClickListener { view ->
            showDatePicker(widget, page, action, year, month, day, view)
        }
    }

    /**
     * Stores itself in the button's tag while the dialog is open and clears the tag on cancel or
     * when a date is set.
     */
    private class DatePickerListener(private val view: IconButton,
                                     private val page: PageView,
                                     private val action: String?) : DatePickerFragment.DatePickerListener {
        init {
            view.tag = this
        }

        override fun onCancel(dialog: DialogInterface) {
            view.tag = null
        }

        /**
         * The picker's month arrives 0-based, so it goes into Calendar unchanged.
         */
        override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
            val cal = Calendar.getInstance()
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, month)
            cal.set(Calendar.DAY_OF_MONTH, day)
            val newDateValue = dateFormat.format(cal.time)

            // Only the button text changes, not the builder's fields, so reopening the picker
            // starts from the bound date, not the last picked one.
            view.contentDescription = newDateValue
            view.tag = null
            if (action != null) {
                page.navigate(action)
            }
        }
    }

    companion object {
        /**
         * One formatter is shared by every builder and listener, for both parsing and formatting.
         */
        private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())

        private fun showDatePicker(view: IconButton, page: PageView, action: String?, year: Int, month: Int, day: Int, clickedView: View) {
            // Uses the click context if it is an AppCompatActivity, otherwise the base of a
            // one-level ContextWrapper. Any other context fails the casts.
            val parent = if (clickedView.context is AppCompatActivity) {
                clickedView.context as AppCompatActivity
            } else {
                clickedView.context.let { it as ContextWrapper }.baseContext as AppCompatActivity
            }

            val listener = DatePickerListener(view, page, action)
            val frag = DatePickerFragment.newInstance(year, month, day, listener)
            frag.show(parent.supportFragmentManager, "datePicker")
        }
    }
}
