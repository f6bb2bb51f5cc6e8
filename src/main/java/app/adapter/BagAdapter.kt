/*
 * Binds each BagBean to an item_bag row: selection toggle, picture, name, SKU, price floored to
 * two decimals and an editable count. BagCountWatcher writes edits of the count back into the
 * bean, and BagDeleteListener removes the row. Sub, add and the count field are registered as
 * child click views, so their taps go to the adapter's child-click handling.
 */
package app.adapter

import android.view.View
import net.solrolia.R
import net.solrolia.bean.BagBean
import app.update.addOnClickViews
import app.update.floorTwoDecimals
import app.update.loadUrl
import m.a.f.adapter.BaseBeanAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import android.widget.ImageView
import android.widget.TextView
import com.lorsator.view.ToggleImageView
import net.solrolia.ui.view.ListEditText

private val View.imageSelect: ToggleImageView get() = findViewById(R.id.imageSelect)
private val View.imageHead: ImageView get() = findViewById(R.id.imageHead)
private val View.textName: TextView get() = findViewById(R.id.textName)
private val View.textSku: TextView get() = findViewById(R.id.textSku)
private val View.textPrice: TextView get() = findViewById(R.id.textPrice)
private val View.buttonSub: ImageView get() = findViewById(R.id.imageSub)
private val View.buttonAdd: ImageView get() = findViewById(R.id.imageAdd)
private val View.editCount: ListEditText get() = findViewById(R.id.editCount)
private val View.buttonDelete: TextView get() = findViewById(R.id.buttonDelete)

/**
 * onUpdate is called by BagCountWatcher after a count is stored and by BagDeleteListener after a
 * row is removed.
 */
class BagAdapter(val onUpdate: () -> Unit) : BaseBeanAdapter<BagBean>(R.layout.item_bag) {
    override fun View.convert(h: BaseViewHolder, t: BagBean) {
        imageSelect.setSelect(t.isSelect)
        loadUrl(imageHead, t.productPic)
        textName.text = t.offlineProductName
        textSku.text = t.productSkuName

        textPrice.text = floorTwoDecimals(t.unitPrice)
        // Enabled only from a count of 2 up, so at 1 or less the button is greyed out.
        buttonSub.isEnabled = t.num > 1
        // The previous watcher is detached first so that setting the bound value is not passed to
        // a watcher holding another row's bean; a new watcher for this bean is attached
        // afterwards.
        editCount.setTextAfterListener(null)
        editCount.setText(t.num.toString())
        editCount.setTextAfterListener(BagCountWatcher(this@BagAdapter, this, t))
        buttonDelete.setOnClickListener(BagDeleteListener(this@BagAdapter, h))
        addOnClickViews(h, buttonSub, buttonAdd, editCount)
    }
}
