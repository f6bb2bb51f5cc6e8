/*
 * When invoked, turns off AppUtils.enabled and, if the stored -isForce flag is set, finishes the
 * given activity.
 */
package app.update

import android.app.Activity
import net.solrolia.application.SolroliaApplication

internal class ForceUpdateCheck(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        AppUtils.enabled = false
        if (SolroliaApplication.getSpBoolean("-isForce")) {
            activity.finish()
        }
    }


}
