/*
 * Binds ProductInfo items to item_main_direct rows: picture, a rich text made of name and
 * description, a tag list, price and origin. buttonVideo is registered as a child click view in
 * init, so taps on it go to the adapter's child-click listener instead of the row click.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorsator.view.HtmlTextView
import net.solrolia.R
import net.solrolia.ui.view.SignLayout
import app.model.ProductInfo
import m.a.f.adapter.BaseBeanAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DirectAdapter : BaseBeanAdapter<ProductInfo>(R.layout.item_main_direct) {
    init {
        addChildClickViewIds(R.id.buttonVideo)
    }

    override fun View.convert(h: BaseViewHolder, t: ProductInfo) {
        val imageView: ImageView = h.getView(R.id.imageView)
        val signLayout: SignLayout = h.getView(R.id.signLayout)
        val htmlTextView: HtmlTextView = h.getView(R.id.htmlTextView)
        val textPrice: TextView = h.getView(R.id.textPrice)
        val textUnit: TextView = h.getView(R.id.textUnit)
        val textLocation: TextView = h.getView(R.id.textLocation)

        // Requested at 600x600, with a loading placeholder shown until the image arrives.
        Glide.with(context).load(t.imageUrl).skipMemoryCache(false).override(600, 600).placeholder(R.mipmap.loading3).into(imageView)
        // The name is wrapped in bracketed font and b tags for HtmlTextView and is followed by the
        // description with no separator.
        htmlTextView.text = "[font color='#333333'][b]${t.productName}[/b][/font]${t.description}"
        signLayout.setList(t.tags)
        textPrice.text = t.price

        textLocation.text = t.origin

    }
}
