/*
 * Cancel listener that dismisses the owning UnregisterDialogHolder's dialog when that dialog is
 * cancelled.
 */
package app.popup

import android.content.DialogInterface

class CancelDismissListener(val owner: UnregisterDialogHolder) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        owner.dialog.dismiss()
    }
}
