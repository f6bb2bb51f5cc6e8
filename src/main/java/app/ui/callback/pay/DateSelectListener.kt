package app.ui.callback.pay

import android.view.View
import app.ui.CalendarDate
import java.util.Date

class DateSelectListener(private val owner: DatePickerHelper) : v.d.b.c.b {

    override fun a(date: Date, v: View) {
        owner.activity.loadRecords(CalendarDate(date))
    }
}
