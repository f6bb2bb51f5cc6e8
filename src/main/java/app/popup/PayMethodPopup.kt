/*
 * Full-screen popup that lists payment methods, with a check image per method and the current one
 * drawn as checked. select records the chosen number, redraws the checks, passes the number to
 * onSelect and dismisses the popup. PayDialog's callback uses that number to update its own state.
 * Row clicks go to PopupClickListener with indexes 0 to 3, and the close button and mask go to
 * DialogDismissListener. The two middle rows are hidden at the end of init, so only the points and
 * card rows stay on screen.
 */
package app.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.update.floorTwoDecimals
import app.update.setVisible
import net.solrolia.R
import net.solrolia.application.SolroliaApplication
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import unnamed.DialogDismissListener
import unnamed.PopupClickListener

private val View.tv_balance_useable: TextView get() = findViewById(R.id.tv_balance_useable)
private val View.tv_card_useable: TextView get() = findViewById(R.id.tv_card_useable)
private val View.rl_balance: RelativeLayout get() = findViewById(R.id.rl_balance)
private val View.rl_weixin: RelativeLayout get() = findViewById(R.id.rl_weixin)
private val View.rl_alipay: RelativeLayout get() = findViewById(R.id.rl_alipay)
private val View.rl_card: RelativeLayout get() = findViewById(R.id.rl_card)
private val View.iv_cancel: ImageView get() = findViewById(R.id.iv_cancel)
private val View.viewMask: View get() = findViewById(R.id.viewMask)
private val View.checkbox_balance: ImageView get() = findViewById(R.id.checkbox_balance)
private val View.checkbox_weixin: ImageView get() = findViewById(R.id.checkbox_weixin)
private val View.checkbox_alipay: ImageView get() = findViewById(R.id.checkbox_alipay)
private val View.checkbox_card: ImageView get() = findViewById(R.id.checkbox_card)

class PayMethodPopup(private val mContext: Context, money: String, var selectedMethod: Int, val onSelect: (Int) -> Unit) : PopupWindow(mContext) {

    // Read only in init for the two labels, so they show the values present at construction.
    private val app = SolroliaApplication.getApplication()
    private lateinit var mPopView: View
    private val layout = R.layout.popup_choice_pay

    init {
        mPopView = LayoutInflater.from(mContext).inflate(layout, null)
        // balance is shown as stored; unusedAmount is floored to two decimals.
        mPopView.tv_balance_useable.text = "（可用积分 ¥" + app.balance + "）"
        mPopView.tv_card_useable.text = "（可用积分 ¥" + app.unusedAmount.floorTwoDecimals() + "）"
        mPopView.rl_balance.setOnClickListener(PopupClickListener(0, mPopView, this))
        mPopView.rl_weixin.setOnClickListener(PopupClickListener(1, mPopView, this))
        mPopView.rl_alipay.setOnClickListener(PopupClickListener(2, mPopView, this))
        mPopView.rl_card.setOnClickListener(PopupClickListener(3, mPopView, this))
        mPopView.iv_cancel.setOnClickListener(DialogDismissListener(0, this))
        mPopView.viewMask.setOnClickListener(DialogDismissListener(1, this))
        // Draws the checks before the popup is shown, so the method passed in appears selected.
        refreshChecks(mPopView)
        contentView = mPopView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x80000000.toInt()))
        isOutsideTouchable = true
        isClippingEnabled = false
        // The rows are hidden after their listeners are attached.
        mPopView.rl_alipay.setVisible(false)
        mPopView.rl_weixin.setVisible(false)
    }

    // refreshChecks maps 1 to 4 onto the points, two hidden and card check images. When
    // selectedMethod is in that range, exactly one shows as checked. Any other value leaves all
    // four unchecked.
    private fun refreshChecks(popView: View) {
        popView.checkbox_balance.setImageResource(if (selectedMethod == 1) R.mipmap.checkbox_true else R.mipmap.checkbox_disable)
        popView.checkbox_weixin.setImageResource(if (selectedMethod == 2) R.mipmap.checkbox_true else R.mipmap.checkbox_disable)
        popView.checkbox_alipay.setImageResource(if (selectedMethod == 3) R.mipmap.checkbox_true else R.mipmap.checkbox_disable)
        popView.checkbox_card.setImageResource(if (selectedMethod == 4) R.mipmap.checkbox_true else R.mipmap.checkbox_disable)
    }

    // view must be this popup's content view, because refreshChecks looks the check images up
    // under it. The steps run in order: record the choice, redraw, notify onSelect, then dismiss.
    fun select(view: View, method: Int) {
        selectedMethod = method
        refreshChecks(view)
        onSelect.invoke(selectedMethod)
        dismiss()
    }
}
