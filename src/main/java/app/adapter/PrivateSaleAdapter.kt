package app.adapter

import android.view.View
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_private_sale.view.*
import net.solrolia.R
import app.model.SaleItem
import m.a.f.adapter.BaseBeanAdapter
import v.f.a.a.a.c

/**
 * Binds one private-sale card.
 */
class PrivateSaleAdapter : BaseBeanAdapter<SaleItem>(R.layout.item_private_sale) {
    /**
     * Both images load asynchronously through Glide; the four text fields are copied straight from
     * the bean.
     */
    override fun View.convert(p: c, bean: SaleItem) {
        // 加载商品图片
        Glide.with(context)
            .load(bean.imageUrl)
            .into(img_icon)
        
        // 加载头像
        Glide.with(context)
            .load(bean.headImageUrl)
            .into(iv_private_head)
        
        tv_intro.text = bean.intro
        tv_price.text = bean.price
        tv_model.text = bean.model
        tv_name.text = bean.name
    }
}
