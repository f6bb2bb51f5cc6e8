/*
 * Lets the user pick the recharge payment method. It hides the keyboard and opens a
 * ChoicePay2Popup at the bottom of the root layout. On a choice, it sets the activity's payType (0
 * Alipay, 1 WeChat) and the formType row's icon and title. BillCreatedCallback later reads payType
 * to decide whether to create an order.
 */
package app.sale.ui

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.popup.ChoicePay2Popup
import app.update.AppUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.lorsator.formview.FormView
import net.solrolia.R
import net.solrolia.ui.activity.myservice.RechargeActivity

class PayTypeClickListener(
    private val activity: RechargeActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        KeyboardUtils.hideSoftInput(activity.self)
        // Declared first as null so the click lambda can refer to the popup it is passed to and
        // dismiss it.
        var dialog: ChoicePay2Popup? = null
        dialog = ChoicePay2Popup(activity.self) { view ->
            dialog?.dismiss()
            // Any other clicked id only dismisses the popup and keeps the previous choice.
            when (view.id) {
                R.id.rl_alipay -> {
                    activity.payType = 0
                    activity.findViewById<FormView>(R.id.formType)
                        .setIco(R.mipmap.alipay_icon)
                    activity.findViewById<FormView>(R.id.formType)
                        .title = "支付宝"
                }

                R.id.rl_weixin -> {
                    activity.payType = 1
                    activity.findViewById<FormView>(R.id.formType)
                        .setIco(R.mipmap.weixin_icon)
                    activity.findViewById<FormView>(R.id.formType)
                        .title = "微信"
                }
            }
        }

        // The popup is shown only while the activity is still alive.
        if (!AppUtils.isActivityGone(activity)) {
            dialog.showAtLocation(activity.findViewById<LinearLayout>(R.id.root), Gravity.BOTTOM, 0, 0)
            dialog.updateVisibility("1", "0")
        }
    }
}
