/*
 * Click listener that switches the pay dialog from its normal layout to its result layout, splits
 * totalAmount between two payment parts according to combineMode, shows both amounts and enables
 * the OK button.
 */
package app.popup

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.update.AppUtils
import net.solrolia.R

class ResultClickListener(val state: PayDialog, val rootView: View) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.setVisible(rootView.findViewById(R.id.textHint), false)
        AppUtils.setVisible(rootView.findViewById(R.id.layoutNormal), false)
        AppUtils.setVisible(rootView.findViewById(R.id.layoutResult), true)
        //显示结果
        if (state.combineMode == 1) {
            state.cardPayAmount = state.pointsBalance
            state.balancePayAmount = state.totalAmount - state.pointsBalance
        } else {
            state.balancePayAmount = state.cardBalance
            state.cardPayAmount = state.totalAmount - state.cardBalance
        }
        val viewBalancePay = rootView.findViewById<TextView>(R.id.textBalancePay)
        viewBalancePay.text = AppUtils.floorTwoDecimals(state.cardPayAmount)
        val viewCardPay = rootView.findViewById<TextView>(R.id.textCardPay)
        viewCardPay.text = AppUtils.floorTwoDecimals(state.balancePayAmount)
        val buttonOk = rootView.findViewById<Button>(R.id.buttonOk)
        buttonOk.isEnabled = true
    }
}
