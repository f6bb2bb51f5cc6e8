/*
 * Popup that confirms paying money from two stored balances, points and shopping card, both read
 * from the application object when the dialog is built. payMethod is 1 for points, 2 or 3 for the
 * other channels and 4 for card. It starts at whichever balance is larger and changes through the
 * PayMethodPopup callback. refreshState decides whether confirm is enabled. When the chosen
 * balance is short but both together suffice, it offers the other balance for a combined payment.
 * It records the split in balancePayAmount, cardPayAmount and combineMode. Clicks go to
 * QrPayDialogListener by index and to ResultClickListener.
 */
package app.popup

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import app.update.floorTwoDecimals
import app.update.setVisible
import net.solrolia.R
import net.solrolia.application.SolroliaApplication
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import unnamed.QrPayDialogListener

private val View.tv_title: TextView get() = findViewById(R.id.tv_title)
private val View.viewSelect: LinearLayout get() = findViewById(R.id.viewSelect)
private val View.buttonOk: Button get() = findViewById(R.id.buttonOk)
private val View.viewMask: View get() = findViewById(R.id.viewMask)
private val View.buttonCancel: TextView get() = findViewById(R.id.buttonCancel)
private val View.buttonUse: TextView get() = findViewById(R.id.buttonUse)
private val View.imageSelect: ImageView get() = findViewById(R.id.imageSelect)
private val View.textSelect: TextView get() = findViewById(R.id.textSelect)
private val View.textHint: TextView get() = findViewById(R.id.textHint)
private val View.viewOther: LinearLayout get() = findViewById(R.id.viewOther)
private val View.imageOther: ImageView get() = findViewById(R.id.imageOther)
private val View.textOther: TextView get() = findViewById(R.id.textOther)
private val View.textOtherHint: TextView get() = findViewById(R.id.textOtherHint)

class PayDialog(@JvmField val activity: Activity, var money: String, @JvmField var onConfirm: ((Int, Int) -> Unit)) : PopupWindow(activity) {
    // Unparsable money gives 0.0, so refreshState finds nothing to pay and leaves confirm enabled
    // with combineMode 0.
    val totalAmount: Double get() = try { money.toDouble() } catch (e: Exception) { 0.0 }
    /**
     * A null or unparsable balance gives a points balance of 0.0.
     */
    var pointsBalance = SolroliaApplication.getApplication().balance?.let { try { it.toDouble() } catch (e: Exception) { 0.0 } } ?: 0.0
    val cardBalance = SolroliaApplication.getApplication().unusedAmount
    // Ties go to the card. For example, points 50.0 and card 50.0 start payMethod at 4.
    @JvmField var payMethod = if (pointsBalance > cardBalance) 1 else 4
    var balancePayAmount = 0.0
    var cardPayAmount = 0.0
    @JvmField var combineMode = 0
    // Updates the amount and title. The balance check reruns only for points or card, so methods 2
    // and 3 keep the previous hint and button state.
    fun setPopView(amount: String) {
        money = amount
        mPopView.tv_title.text = money
        if (payMethod == 1 || payMethod == 4) refreshState(mPopView)
    }
    // Choosing 2 or 3 only swaps the icon and label. refreshState is not run, so the hint, the
    // combined-payment row and the confirm button keep whatever the last points or card check
    // left.
    @JvmField var payPopup: PayMethodPopup = PayMethodPopup(activity, money, payMethod) { selected ->
        payMethod = selected
        when (selected) {
            1 -> {
                mPopView.imageSelect.setImageResource(R.mipmap.receive_money)
                mPopView.textSelect.text = "账户积分"
                refreshState(mPopView)
            }
            2 -> {
                mPopView.imageSelect.setImageResource(R.mipmap.weixin_icon)
                mPopView.textSelect.text = "微信"

            }
            3 -> {
                mPopView.imageSelect.setImageResource(R.mipmap.alipay_icon)
                mPopView.textSelect.text = "支付宝"

            }
            4 -> {
                mPopView.imageSelect.setImageResource(R.mipmap.icon_pay_card)
                mPopView.textSelect.text = "购物卡"
                refreshState(mPopView)
            }
        }
    }
    private lateinit var mPopView: View
    private val layout = R.layout.popup_pay

    init {
        mPopView = LayoutInflater.from(activity).inflate(layout, null)
        mPopView.tv_title.text = money
        // The index tells QrPayDialogListener which view was clicked: 0 is the method row, 1
        // confirm, 2 the mask and 3 cancel.
        mPopView.viewSelect.setOnClickListener(QrPayDialogListener(0, this))
        mPopView.buttonOk.setOnClickListener(QrPayDialogListener(1, this))
        mPopView.viewMask.setOnClickListener(QrPayDialogListener(2, this))
        mPopView.buttonCancel.setOnClickListener(QrPayDialogListener(3, this))
        mPopView.buttonUse.setOnClickListener(ResultClickListener(this, mPopView))
        refreshState(mPopView)
        contentView = mPopView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        animationStyle = R.style.ShowPopAnimation
        setBackgroundDrawable(ColorDrawable(0x80000000.toInt()))
        isOutsideTouchable = true
        isClippingEnabled = false
        // payMethod can only be 1 or 4 at this point, so these two branches cover every starting
        // value.
        if (payMethod == 1) {
            mPopView.imageSelect.setImageResource(R.mipmap.receive_money)
            mPopView.textSelect.text = "账户积分"
        } else {
            mPopView.imageSelect.setImageResource(R.mipmap.icon_pay_card)
            mPopView.textSelect.text = "购物卡"
        }
    }

    // combineMode: 0 = single method, 1 = points with card, 2 = card with points
    private fun refreshState(view: View) {
        // Resets the hint, the partner row and the button first, so a previous short-balance state
        // does not linger.
        view.textHint.setVisible(false)
        view.viewOther.setVisible(false)
        view.buttonOk.isEnabled = true

        // If both balances together cannot cover the amount, no combination helps. For example,
        // points 30, card 20 and an amount of 60 disable confirm and show the top-up hint.
        if (pointsBalance + cardBalance < totalAmount) {
            view.textHint.setVisible(true)
            view.textHint.text = "积分不足，请充值积分或购买购物卡付款"
            view.buttonOk.isEnabled = false
            return
        }

        if (payMethod == 1) {
            // Points are short but the total is enough. For example, points 30, card 50 and an
            // amount of 60 show the card as partner with combineMode 1 and disable confirm.
            // balancePayAmount and cardPayAmount keep their earlier values.
            if (pointsBalance < totalAmount) {
                view.viewOther.setVisible(true)
                view.imageOther.setImageResource(R.mipmap.icon_pay_card)
                view.textOther.text = "购物卡"
                view.textOtherHint.text = "购物卡剩余¥" + cardBalance.floorTwoDecimals() + "元可组合付款"
                combineMode = 1
                view.textHint.setVisible(true)
                view.textHint.text = "积分不足，请使用组合付款"
                view.buttonOk.isEnabled = false
            } else {
                balancePayAmount = totalAmount
                cardPayAmount = 0.0
                combineMode = 0
            }
        } else {
            if (cardBalance < totalAmount) {
                view.viewOther.setVisible(true)
                view.imageOther.setImageResource(R.mipmap.receive_money)
                view.textOther.text = "账户积分"
                view.textOtherHint.text = "积分剩余¥" + pointsBalance.floorTwoDecimals() + "元可组合付款"
                combineMode = 2
                view.textHint.setVisible(true)
                view.textHint.text = "购物卡不足，请使用组合付款"
                view.buttonOk.isEnabled = false
            } else {
                cardPayAmount = totalAmount
                balancePayAmount = 0.0
                combineMode = 0
            }
        }
    }
}
