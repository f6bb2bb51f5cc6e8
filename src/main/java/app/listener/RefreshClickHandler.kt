/*
 * On click, reloads the private sale list through loadData(true).
 */
package app.listener

import android.view.View

class RefreshClickHandler(val fragment: PrivateSaleFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.adapter.loadData(true)
    }
}
