/*
 * Dialog button listener that closes the dialog, then runs the optional callback from the dialog
 * info.
 */
package app.ui

import android.content.DialogInterface

/**
 * 权限提示框取消按钮点击事件
 */
class DismissDialogListener ( private val callback:PermissionHelper.PermissionDialogInfo) : DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        callback.callback?.invoke()
    }

}
