/*
 * Handles taps on withdraw record rows. A row of type 0 opens the screen's date picker. A failed
 * record opens a dialog showing its remark. Any other row does nothing.
 */
package app.ui.callback.pay

import app.ui.CalendarDate
import net.solrolia.bean.WithdrawRecordBean
import net.solrolia.ui.activity.pay.WithdrawRecordActivity

class RecordItemClickListener(private val activity: WithdrawRecordActivity) : (Int) -> Unit {

    override fun invoke(position: Int) {
        val bean: WithdrawRecordBean = activity.listController.getItem(position)
        if (bean.type == 0) {
            val calendarDate: CalendarDate = bean.time
            // Preselect the header's month in the picker before showing it
            val picker = activity.datePicker
            picker.setDate(calendarDate.calendar)
            activity.datePicker.show()
        } else if (bean.isFail) {
            val remark: String = bean.remark
            WithdrawRecordDialog(activity, remark).showDialog()
        }
    }
}
