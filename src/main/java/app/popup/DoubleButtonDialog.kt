/*
 * Two-button confirm dialog built on BaseAlertDialog. onView fills the title, the HTML message and
 * the button labels, then wires OK, cancel and back-key cancel to the optional actions, each
 * followed by dismiss. Labels and actions are read when onView runs, so they must be set before
 * showDialog.
 */
package app.popup

import android.app.Activity
import android.text.Html
import android.view.ViewGroup
import android.widget.TextView
import app.update.AppUtils.onClick
import app.update.AppUtils.visible
import com.lorsator.view.AlphaTextView
import net.solrolia.R

@Suppress("unused")
class DoubleButtonDialog(activity: Activity, private val message: String, private val title: String) : BaseAlertDialog(activity, R.layout.dialog_double) {

    /**
     * Null means the button only closes the dialog.
     */
    @JvmField var onOkAction = null as (()->Unit)?
    @JvmField var onCancelAction = null as (()->Unit)?

    @JvmField var okText = "确定"
    @JvmField var cancelText = "取消"

    fun showWithOkCallback(fOk: () -> Unit) = Companion.showWithOkCallback(this, onOk = fOk)

    override fun onView(viewGroup: ViewGroup) {
        // An empty title hides the title view.
        viewGroup.findViewById<TextView>(R.id.textTitle).visible(title.isNotEmpty())
        viewGroup.findViewById<TextView>(R.id.textTitle).text = title
        // The message is parsed as HTML, so tags in it are rendered and literal angle brackets
        // must be escaped.
        viewGroup.findViewById<TextView>(R.id.textMsg).text = Html.fromHtml(message)

        viewGroup.findViewById<AlphaTextView>(R.id.buttonOk).text = okText
        viewGroup.findViewById<AlphaTextView>(R.id.buttonCancel).text = cancelText

        viewGroup.findViewById<AlphaTextView>(R.id.buttonOk).onClick {
            onOkAction?.invoke();dialog.dismiss()
        }
        viewGroup.findViewById<AlphaTextView>(R.id.buttonCancel).onClick {
            onCancelAction?.invoke();dialog.dismiss()
        }

        // Cancelling by back key or an outside touch runs the same cancel action as the cancel
        // button.
        dialog.setOnCancelListener {
            onCancelAction?.invoke();dialog.dismiss()
        }
    }

    companion object {
        fun showWithOkCallback(dialog: DoubleButtonDialog, onCancel: (()-> Unit)? = null, onOk: (() -> Unit)) {
            // Replaces any previously set actions: OK becomes onOk, the cancel action is cleared,
            // then the dialog is shown.
            dialog.onOkAction = onOk
            dialog.onCancelAction = null
            dialog.showDialog()
        }
    }
}
