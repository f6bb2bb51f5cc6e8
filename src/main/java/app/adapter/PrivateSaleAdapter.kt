/*
 * Binds SaleItem entries to item_private_sale rows. Glide loads the product image and the avatar,
 * and the text views get name, price, sale count and nickname.
 */
package app.adapter

import android.view.View
import com.bumptech.glide.Glide
import net.solrolia.R
import app.model.SaleItem
import m.a.f.adapter.BaseBeanAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.widget.ImageView
import android.widget.TextView

/**
 * Each of these accessors calls findViewById every time it is read, so each use in convert
 * searches the row's views again.
 */
private val View.img_icon: ImageView get() = findViewById(R.id.img_icon)
private val View.iv_private_head: ImageView get() = findViewById(R.id.iv_private_head)
private val View.tv_intro: TextView get() = findViewById(R.id.tv_intro)
private val View.tv_price: TextView get() = findViewById(R.id.tv_price)
private val View.tv_model: TextView get() = findViewById(R.id.tv_model)
private val View.tv_name: TextView get() = findViewById(R.id.tv_name)

class PrivateSaleAdapter : BaseBeanAdapter<SaleItem>(R.layout.item_private_sale) {
    override fun View.convert(p: BaseViewHolder, bean: SaleItem) {
        // 加载商品图片
        Glide.with(context)
            .load(bean.imageUrl)
            .into(img_icon)
        
        // 加载头像
        Glide.with(context)
            .load(bean.icon)
            .into(iv_private_head)
        
        tv_intro.text = bean.productName
        tv_price.text = bean.price
        // tv_model shows the saleCount value.
        tv_model.text = bean.saleCount
        tv_name.text = bean.nickname
    }
}
