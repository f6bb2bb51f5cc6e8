/*
 * Wraps a row view and caches its child views by id, so later calls for the same id skip
 * findViewById.
 */
package recyclerview.adapter

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
    val convertView: View
    val views = SparseArray<View>()

    init {
        this.convertView = convertView
    }

    fun <T : View> getView(viewId: Int): T {
        var view = views[viewId]
          // A null result is stored too and reads back as null, so an id with no view is searched
          // for again on each call.
          if (view == null) {
            view = convertView.findViewById<View>(viewId)
            views.put(viewId, view)
        }
        return view as T
    }
    
    fun <T : View> getViewOrNull(viewId: Int): T? {
        var view = views[viewId]
        if (view == null) {
            view = convertView.findViewById<View>(viewId)
            views.put(viewId, view)
        }
        // The safe cast gives null both when no view is found and when the view is not a T.
        return view as? T
    }

    fun setText2(viewId: Int,text:CharSequence):ViewHolder{
        val textView = getView<TextView>(viewId)
        textView.text = text
        // Returns this so calls can be chained.
        return this
    }
}
