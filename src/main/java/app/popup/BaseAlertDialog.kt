/*
 * Base for centered alert dialogs whose layout is applied only when shown. showDialog shows the
 * AlertDialog, replaces its content with layoutRes, styles the window and passes the decor view to
 * onView so subclasses can bind their views.
 */
package app.popup

import android.app.Activity
import android.app.AlertDialog
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

abstract class BaseAlertDialog(@JvmField val activity: Activity, val layoutRes: Int) {

    val dialog = AlertDialog.Builder(activity).create()
    /**
     * Assigned in showDialog; reading it before the first show throws.
     */
    lateinit var rootView: ViewGroup

    val window: Window?
        get() = dialog.window

    @JvmOverloads
    fun   showDialog(gravity: Int = Gravity.CENTER) {
        // Ignored while the dialog is already visible; each show after a dismiss sets the content
        // view again and re-runs onView.
        if (!dialog.isShowing) {
            dialog.show()
            window?.run {
                setContentView(layoutRes)
                setBackgroundDrawableResource(android.R.color.transparent)
                // Clearing this flag lets input fields in the layout bring up the soft keyboard.
                clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

                setGravity(gravity)
                rootView = decorView as ViewGroup
                rootView.setPadding(0,0,0,0)

                onView(rootView)
            }
        }
    }

    fun getActivity(): Activity = activity

    fun show() = showDialog()

    fun show2() = showDialog()

    abstract fun onView(viewGroup: ViewGroup)
}
