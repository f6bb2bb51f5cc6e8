package app.popup

import android.app.Activity
import android.app.AlertDialog
import android.view.ViewGroup
import app.api.ApiService
import net.solrolia.R
import net.solrolia.application.SolroliaApplication

class UnregisterDialogHolder(
    val app: SolroliaApplication,
    val activity: Activity,
    val activityInterfaceImp: ApiService
) {
    //对话框布局
    val layoutId = R.layout.dialog_unregister
    val dialog = AlertDialog.Builder(activity).create()

    //resultContainer
    var resultContainer: ViewGroup? = null

}
