package app.adapter

import android.view.View
import kotlinx.android.synthetic.main.item_bag.view.*
import net.solrolia.R
import net.solrolia.bean.BagBean
import app.update.addOnClickViews
import app.update.floorTwoDecimals
import app.update.loadUrl
import m.a.f.adapter.BaseBeanAdapter
import v.f.a.a.a.c

class BagAdapter(val onUpdate: () -> Unit) : BaseBeanAdapter<BagBean>(R.layout.item_bag) {
    override fun View.convert(h: c, t: BagBean) {
        imageSelect.setSelect(t.isSelect)
        loadUrl(imageHead, t.productPic)
        textName.text = t.offlineProductName
        textSku.text = t.productSkuName

        textPrice.text = floorTwoDecimals(t.unitPrice)
        // Decrement is disabled at 1, so the minus button cannot go below 1.
        buttonSub.isEnabled = t.num > 1
        // The watcher is detached first so filling a recycled row does not write into the bean or
        // fire onUpdate.
        editCount.setTextAfterListener(null)
        editCount.setText(t.num.toString())
        editCount.setTextAfterListener(BagCountWatcher(this@BagAdapter, this, t))
        buttonDelete.setOnClickListener(BagDeleteListener(this@BagAdapter, h))
        addOnClickViews(h, buttonSub, buttonAdd, editCount)
    }
}
