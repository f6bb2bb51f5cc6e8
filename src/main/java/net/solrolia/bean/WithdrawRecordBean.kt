/*
 * Withdrawal list row that is either a header (type 0, built from a time string and a total) or a
 * detail record (type left at 1) read from JSON, where status 2 marks a failed withdrawal.
 */
package net.solrolia.bean

import androidx.annotation.Keep
import app.ui.CalendarDate
import org.json.JSONObject
import app.json.JsonUtils

@Keep
class WithdrawRecordBean {

    var type = 1  // 1 详情  0 标题
    var time = CalendarDate()
    var money = ""  // 详情有
    var remark = ""  // 详情有
    var all = ""  // 标题有
    var isFail = false

    constructor(createTime: String, allMoney: String) {
        type = 0
        time = CalendarDate(createTime)
        all = allMoney
    }

    constructor(data: JSONObject, allMoney: String) {
        all = allMoney
        // getString throws JSONException when createTime is absent, unlike the lenient JsonUtils
        // reads below.
        time = CalendarDate(data.getString("createTime"))
        money = JsonUtils.optString(data, "money")
        isFail = JsonUtils.optInt(data, "status") == 2
        remark = JsonUtils.optString(data, "remark")
    }
}
