/*
 * Shows each PairTextBean's value as an image URL in an item_share row. It loads at 400x400 with a
 * placeholder and skips Glide's memory cache, so each bind is served from the disk cache or the
 * network.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import net.solrolia.R
import app.model.PairTextBean
import m.a.f.adapter.BaseBeanAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ShareAdapter : BaseBeanAdapter<PairTextBean>(R.layout.item_share){
    override fun View.convert(h: BaseViewHolder, t: PairTextBean) {
        Glide.with(context).load(t.value).override(400, 400).skipMemoryCache(true).placeholder(R.mipmap.loading3).into(h.getView<ImageView>(R.id.imageView))
    }
}
