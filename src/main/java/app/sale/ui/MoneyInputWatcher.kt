/*
 * Normalizes the amount typed into editMoney and toggles the next button. Each branch either
 * rewrites the text and moves the cursor, or, when no rewrite is needed, sets buttonNext.
 */
package app.sale.ui

import android.widget.Button
import app.update.AppUtils
import com.lorsator.view.ClearEditText
import net.solrolia.R
import net.solrolia.ui.activity.myservice.RechargeActivity

class MoneyInputWatcher(
    private val activity: RechargeActivity
) : (String) -> Unit {

    override fun invoke(priceString: String) {
        // A leading zero followed by another digit, such as "05", is rewritten through
        // AppUtils.trimTrailingZero and the cursor is moved to the end.
        if (priceString.length > 1 &&
            priceString[0] == '0' &&
            priceString[1] != '.'
        ) {
            // 处理以 0 开头的多位数字
            activity.findViewById<ClearEditText>(R.id.editMoney)
                .setText(AppUtils.trimTrailingZero(priceString))

            activity.findViewById<ClearEditText>(R.id.editMoney)
                .setSelection(
                    activity.findViewById<ClearEditText>(R.id.editMoney).text.length
                )
        } else if (priceString.isNotEmpty() && priceString[0] == '.') {
            // 处理小数点开头
            activity.findViewById<ClearEditText>(R.id.editMoney)
                .setText("0$priceString")

            activity.findViewById<ClearEditText>(R.id.editMoney).setSelection(2)
        } else {
            // 处理小数点位数超过两位的情况
            val dotIndex = priceString.indexOf(".")

            // Extra decimals are cut: "12.345" has dotIndex 2 and 2 < 6 - 3, so it becomes "12.34"
            // with the cursor at 5. "12.34" gives 2 < 2, which is false, so it falls through.
            if (dotIndex > 0 && dotIndex < priceString.length - 3) {
                activity.findViewById<ClearEditText>(R.id.editMoney)
                    .setText(priceString.substring(0, dotIndex + 3))

                activity.findViewById<ClearEditText>(R.id.editMoney)
                    .setSelection(dotIndex + 3)
            } else {
                // Enabled only for non-empty text that is not "0" and contains no dot, so "50"
                // enables it while "0.5" and "12.34" disable it.
                activity.findViewById<Button>(R.id.buttonNext).isEnabled =
                    !(
                            priceString.isEmpty() ||
                                    priceString == "0" ||
                                    priceString.contains(".")
                            )
            }
        }
    }
}
