/*
 * Holds what the unregister dialog needs: the application, the activity, the API service, the
 * inflated dialog_unregister content and an AlertDialog that is built but not yet shown; rootView
 * is lateinit and must be assigned before it is read.
 */
package app.popup

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.api.ApiService
import net.solrolia.R
import net.solrolia.application.SolroliaApplication

class UnregisterDialogHolder(
    val application: SolroliaApplication,
    val activity: Activity,
    val activityInterface: ApiService
) {
    //对话框布局
    val layoutId = R.layout.dialog_unregister
    /**
     * Inflated without a parent, so the content is not attached to anything yet.
     */
    val contentView: View = LayoutInflater.from(activity).inflate(layoutId, null)
    val dialog = AlertDialog.Builder(activity).create()

    //the dialog window's decor view, holding contentView
    lateinit var rootView: ViewGroup

}
