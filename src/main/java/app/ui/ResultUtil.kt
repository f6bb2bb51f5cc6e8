/*
 * Turns startActivityForResult into a callback by routing it through a headless fragment attached
 * to the activity. startForResult finds or adds that fragment under a fixed tag. It commits the
 * fragment at once so it exists before the request starts, stores the callback on it and starts
 * the activity from it. The fragment then hands the result to the callback and clears it, so each
 * callback fires at most once.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object ResultUtil {
    private const val REQUEST_CODE_SETTINGS = 14
    class ActivityResult(var resultCode:Int, var data: Intent?)

    fun startForResult(
        activity: Activity,
        intent: Intent,
        callback: ((ActivityResult) -> Unit)?
    ){
        if (activity is FragmentActivity){
            val manager = activity.supportFragmentManager
            var resultFragment = manager.findFragmentByTag("ResultUtil") as? ResultFragment
            if (resultFragment == null){
                resultFragment = ResultFragment()
                val fragmentTransaction = manager.beginTransaction()
                fragmentTransaction.add(resultFragment, "ResultUtil")
                fragmentTransaction.commitNowAllowingStateLoss()
            }
            // Only one callback is held, so a second call before the first result arrives replaces
            // the earlier callback.
            resultFragment.callback = callback
            resultFragment.startActivityForResult(intent, REQUEST_CODE_SETTINGS)
        }else{
            // Activities that are not FragmentActivity get only a log line; the callback never runs.
            Log.e("Runtime-ResultUtil", "请传入FragmentActivity")
        }

    }

    class ResultFragment : Fragment(){
        var callback : ((ActivityResult) -> Unit)? = null
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Keeps the fragment instance, and with it the callback, across configuration changes.
            retainInstance = true
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            when(requestCode){
                // 返回回调
                REQUEST_CODE_SETTINGS -> {
                    callback?.invoke(ActivityResult(resultCode, data))
                    callback = null
                }

            }
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }
}
