/*
 * Click handler that dismisses the holder's dialog.
 */
package app.popup

import android.view.View

class DismissClick(val activity: UnregisterDialogHolder) : ((View) -> Unit) {
    override fun invoke(view: View) {
        activity.dialog.dismiss()
    }
}
