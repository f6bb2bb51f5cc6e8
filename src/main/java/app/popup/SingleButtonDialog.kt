/*
 * One-button notice dialog on BaseAlertDialog: onView sets the title, the plain-text message and
 * the OK label, and both the button and a cancel simply dismiss it.
 */
package app.popup

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import app.update.AppUtils.onClick
import app.update.AppUtils.visible
import com.lorsator.view.AlphaTextView
import net.solrolia.R

/**
 * @describe 描述 单按钮弹窗
 */
class SingleButtonDialog constructor(activity: Activity, private val message: String, private val title: String) : BaseAlertDialog(activity, R.layout.dialog_single) {
    private var okText: String = "确定"
    override  fun onView(viewGroup: ViewGroup) {
        // The title view is hidden when the title is empty.
        viewGroup.findViewById<TextView>(R.id.textTitle).visible(title.isNotEmpty())
        viewGroup.findViewById<TextView>(R.id.textTitle).text = title
        viewGroup.findViewById<TextView>(R.id.textMsg).text = message
        viewGroup.findViewById<AlphaTextView>(R.id.buttonOk).text = okText
        viewGroup.findViewById<AlphaTextView>(R.id.buttonOk).onClick {
            dialog.dismiss()
        }
        dialog.setOnCancelListener { dialog.dismiss() }
    }

    /**
     * Returns this for chaining; call it before showing, since okText is read only in onView.
     */
    fun setOkText(s: String): SingleButtonDialog {
        okText = s
        return this
    }
}
