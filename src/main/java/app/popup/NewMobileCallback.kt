/*
 * Result callback that, on success, posts a JSON event carrying newMobile = "1" on the default
 * EventBus; failures are ignored.
 */
package app.popup

import app.update.ResultCallback
import com.alibaba.fastjson.JSONObject
import common.util.StringUtils
import org.greenrobot.eventbus.EventBus

//新号码
class NewMobileCallback : ResultCallback {

    override fun onSuccess(json: JSONObject) {
        val params = JSONObject()
        params.put("newMobile", "1")
        StringUtils.postJsonEvent(params, EventBus.getDefault())
    }

    override fun onFailure(code: Int) {
    }
}
