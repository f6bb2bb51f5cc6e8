/*
 * Paints a coupon card from a CouponBean. Each bind first resets the card to a greyed look: status
 * stamp shown, give button and given mark hidden, grey backgrounds, title and date at half
 * opacity. Status "0" then restores full colour and the give controls. The reset runs on every
 * bind because views in a reused row keep whatever an earlier coupon set. Statuses "1" to "3" only
 * swap the stamp image. Any other status keeps the grey look with the stamp image the view last
 * had.
 */
package app.listener

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorsator.view.AlphaTextView
import net.solrolia.R
import app.model.CouponBean
import app.update.addOnClickViews
import app.update.setVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder

object PrivateSaleCardConverter : (View, BaseViewHolder, CouponBean) -> Unit{
    override fun invoke(v: View, h: BaseViewHolder, t: CouponBean) {
        v.findViewById<ImageView>(R.id.iv_status).setVisible(true)
        v.findViewById<AlphaTextView>(R.id.buttonGive).setVisible(false)
        v.findViewById<ImageView>(R.id.imageIsGive).setVisible(false)
        v.findViewById<LinearLayout>(R.id.viewHead).setBackgroundResource(R.mipmap.used_bg)
        v.findViewById<TextView>(R.id.tv_yhqtype).setBackgroundResource(R.mipmap.grey_bg)
        v.findViewById<TextView>(R.id.tv_yhqtitle).alpha = 0.5f
        v.findViewById<TextView>(R.id.tv_yhqdate).alpha = 0.5f
        when (t.status) {
            "0" -> {
                v.findViewById<TextView>(R.id.tv_yhqtitle).alpha = 1f
                v.findViewById<TextView>(R.id.tv_yhqdate).alpha = 1f
                // giveType 1 shows the give button and giveType 2 the given mark; any other value
                // shows neither.
                v.findViewById<AlphaTextView>(R.id.buttonGive).setVisible(t.giveType == 1)
                v.findViewById<ImageView>(R.id.imageIsGive).setVisible(t.giveType == 2)
                v.findViewById<ImageView>(R.id.iv_status).setVisible(false)
                v.findViewById<LinearLayout>(R.id.viewHead).setBackgroundResource(R.mipmap.green_bg)
                v.findViewById<TextView>(R.id.tv_yhqtype).setBackgroundResource(R.mipmap.yellow_bg)
            }
            "1" -> v.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.have_used)
            "2" -> v.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.have_expired)
            "3" -> v.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.have_given)
        }
        v.findViewById<TextView>(R.id.tv_rmb_jine).text = t.amount
        // A minSpend of 100 gives "满100元可用".
        v.findViewById<TextView>(R.id.tv_manjian).text = "满${t.minSpend}元可用"
        // The type label is always emptied, so only its background carries the status colour.
        v.findViewById<TextView>(R.id.tv_yhqtype).text = ""
        v.findViewById<TextView>(R.id.tv_yhqtitle).text = t.title
        // Start and end dates are joined with a hyphen and no spaces.
        v.findViewById<TextView>(R.id.tv_yhqdate).text = "${t.startDate}-${t.endDate}"


        // Registered on every bind, including when the button is hidden.
        addOnClickViews(h, v.findViewById<AlphaTextView>(R.id.buttonGive))
    }
}
