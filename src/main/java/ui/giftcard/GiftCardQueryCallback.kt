/*
 * Withdrawal result callback: success posts a getAllGiftCards event on the UI thread, and failure
 * shows a single-button dialog.
 */
package ui.giftcard

import app.popup.SingleButtonDialog
import app.update.ResultCallback
import com.alibaba.fastjson.JSONObject
import common.util.StringUtils
import org.greenrobot.eventbus.EventBus

//查询结果
class GiftCardQueryCallback(val dialog: GiftCardNoticeDialog) : ResultCallback {

    override fun onSuccess(json: JSONObject) {
        dialog.activity.runOnUiThread(QueryAllGiftCardsRunnable)
    }

    override fun onFailure(code: Int) {
        dialog.activity.runOnUiThread {
            val singleDialog = SingleButtonDialog(dialog.activity, "", "")
            singleDialog.setOkText("")
            singleDialog.showDialog()
        }
    }

    /**
     * Stateless singleton runnable reused for every success; each run builds a new JSON object, so
     * no event data is shared between posts.
     */
    object QueryAllGiftCardsRunnable : Runnable {
        override fun run() {
            val data = JSONObject()
            data.put("getAllGiftCards", "1")
            //回传通知
            StringUtils.postJsonEvent(data, EventBus.getDefault())
        }
    }
}
