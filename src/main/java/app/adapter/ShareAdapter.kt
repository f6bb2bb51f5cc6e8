package app.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import net.solrolia.R
import app.model.PairTextBean
import m.a.f.adapter.BaseBeanAdapter
import v.f.a.a.a.c

class ShareAdapter : BaseBeanAdapter<PairTextBean>(R.layout.item_share){
    override fun View.convert(h: c, t: PairTextBean) {
        // Decoded at 400x400, kept out of the memory cache, with loading3 shown until loaded.
        Glide.with(q).load(t.value).override(400, 400).skipMemoryCache(true).placeholder(R.mipmap.loading3).into(h.b<ImageView>(R.id.imageView))
    }
}
