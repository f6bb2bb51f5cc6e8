/*
 * Base for bottom sheet dialogs. The first show sets layoutRes as content, makes the window and
 * the Material sheet container transparent, stores the decor view as rootView and calls onView
 * once. Every show then calls the onShow hook on rootView after the dialog becomes visible.
 */
package app.popup

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.solrolia.R

abstract class BottomSheetDialogBase(val activity: Activity, val layoutRes: Int) {

    val dialog = BottomSheetDialog(activity)
    lateinit var rootView: ViewGroup
    /**
     * Set after the first setup so setContentView and onView run once per instance, unlike
     * BaseAlertDialog, which redoes them on each show.
     */
    private var contentReady = false

    fun show() {
        if (!dialog.isShowing) {
            val win = getWindow()
            if (!contentReady && win != null) {
                dialog.setContentView(layoutRes)
                // 去掉默认白色背景头部
                win.setBackgroundDrawableResource(android.R.color.transparent)
                // design_bottom_sheet is the sheet container inside BottomSheetDialog; clearing
                // its background lets the layout's own background show through.
                val sheet: View? = dialog.findViewById(R.id.design_bottom_sheet)
                sheet?.setBackgroundResource(android.R.color.transparent)

                rootView = win.decorView as ViewGroup
                rootView.setPadding(0, 0, 0, 0)

                onView(rootView)
                contentReady = true
            }
            dialog.show()
            rootView.onShow()
        }
    }

    fun  getWindow(): Window? {
        return dialog.window
    }

    abstract fun onView(viewGroup: ViewGroup)

    // 弹窗显示后调用，子类可覆盖
    open fun ViewGroup.onShow() {}
}
