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
import v.f.a.a.a.c

class DirectAdapter : BaseBeanAdapter<ProductInfo>(R.layout.item_main_direct) {
    override fun View.convert(h: c, t: ProductInfo) {
        val imageView: ImageView = h.b(R.id.imageView)
        val signLayout: SignLayout = h.b(R.id.signLayout)
        val htmlTextView: HtmlTextView = h.b(R.id.htmlTextView)
        val textPrice: TextView = h.b(R.id.textPrice)
        val textUnit: TextView = h.b(R.id.textUnit)
        val textLocation: TextView = h.b(R.id.textLocation)

        // Unlike share images, these stay in the memory cache and are resized to 600x600.
        Glide.with(q).load(t.imageUrl).skipMemoryCache(false).override(600, 600).placeholder(R.mipmap.loading3).into(imageView)
        // The name gets bracket-style font and bold tags for HtmlTextView; the description follows
        // unstyled.
        htmlTextView.text = "[font color='#333333'][b]${t.productName}[/b][/font]${t.description}"
        signLayout.setList(t.tags)
        textPrice.text = t.price

        textLocation.text = t.origin

        h.a(R.id.buttonVideo)
    }
}
