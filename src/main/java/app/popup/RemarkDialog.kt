/*
 * Alert dialog that shows a message with an optional title and a close icon; both the close icon
 * and cancelling dismiss it.
 */
package app.popup

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.update.AppUtils
import net.solrolia.R

//备注对话框
class RemarkDialog(activity: Activity, val msg: String, val title: String) :
    BaseAlertDialog(activity, R.layout.dialog_remark) {

    override fun onView(view: ViewGroup) {
        // The title view is hidden when title is empty, though its text is still set below.
        AppUtils.setVisible(view.findViewById(R.id.textTitle), title.isNotEmpty())
        //设置标题
        val textTitle = view.findViewById<TextView>(R.id.textTitle)
        textTitle.text = title
        //设置信息
        val textMsg = view.findViewById<TextView>(R.id.textMsg)
        textMsg.text = msg
        //x
        val imageClose = view.findViewById<ImageView>(R.id.imageClose)
        imageClose.setOnClickListener {
            dialog.dismiss()
        }
        // Back press or an outside tap also just dismisses.
        dialog.setOnCancelListener {
            dialog.dismiss()
        }
    }

}
