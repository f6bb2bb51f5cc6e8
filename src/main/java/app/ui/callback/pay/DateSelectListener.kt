/*
 * Forwards a date chosen in the time picker to the withdraw record screen, which reloads its
 * records for that date wrapped as a CalendarDate.
 */
package app.ui.callback.pay

import android.view.View
import app.ui.CalendarDate
import java.util.Date
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import net.solrolia.ui.activity.pay.WithdrawRecordActivity

class DateSelectListener(private val owner: WithdrawRecordActivity) : OnTimeSelectListener {

    override fun onTimeSelect(date: Date, v: View) {
        owner.loadRecords(CalendarDate(date))
    }
}
