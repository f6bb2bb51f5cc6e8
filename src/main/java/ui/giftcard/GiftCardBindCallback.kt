/*
 * Handles the gift card binding result on the UI thread: success shows a toast, posts a
 * getAllGiftCards event and closes the activity after a delay; failure maps the code to a toast
 * or, for unknown codes, to the bind error dialog.
 */
package ui.giftcard

import app.model.JsonHolder
import app.popup.FloatingToast
import app.update.ResultCallback
import m.a.f.timer.DelayedCallTask
import com.alibaba.fastjson.JSONObject
import net.solrolia.R
import org.greenrobot.eventbus.EventBus

class GiftCardBindCallback(val dialog: GiftCardBindDialog) : ResultCallback {

    override fun onSuccess(json: JSONObject) {
        dialog.activity.runOnUiThread {
            FloatingToast(dialog.activity, R.layout.toast_giftcard_bind_success).show()
            //发出事件
            val data = JSONObject()
            data.put("getAllGiftCards", "1")
            EventBus.getDefault().post(JsonHolder(data))
            //关闭页面
            val task = DelayedCallTask({
                dialog.activity.finish()
            }, 800L, 800L)
            val delay = task.delay
            if (delay == 0L) {
                task.post(task.runnable)
            } else {
                task.postDelayed(task.runnable, delay)
            }
        }
    }

    override fun onFailure(code: Int) {
        dialog.activity.runOnUiThread {
            // Codes 201, 203 and 204 each get an error toast with a fixed message; every other
            // code opens GiftCardBindErrorDialog.
            when (code) {
                201 -> {
                    //不存在
                    FloatingToast(dialog.activity, R.layout.toast_giftcard_bind_error)
                        .show("\u5361\u7247\u4e0d\u5b58\u5728\uff01")
                }
                203 -> {
                    //已作废
                    FloatingToast(dialog.activity, R.layout.toast_giftcard_bind_error)
                        .show("\u5361\u7247\u5df2\u6ce8\u9500\uff01")
                }
                204 -> {
                    //已绑定
                    FloatingToast(dialog.activity, R.layout.toast_giftcard_bind_error)
                        .show("\u5361\u7247\u5df2\u7ed1\u5b9a\uff01")
                }
                else -> {
                    //出错
                    GiftCardBindErrorDialog(dialog.activity).showDialog()
                }
            }
        }
    }
}
