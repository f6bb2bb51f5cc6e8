/*
 * Lists withdrawal records one month group at a time in a refreshable list with an empty view and
 * a footer. loadRecords sends either the chosen month or, on the first load, an empty string. It
 * flattens the reply into a title bean followed by that month's record beans, and listController's
 * single adapter renders both kinds. selectedTime keeps the last month passed in, and
 * listController's loadData reloads it on refresh. The year-month picker opens from the empty
 * view, the footer, the title bar and the month button. The floating header is filled from the
 * first group of each reply.
 */
package net.solrolia.ui.activity.pay

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.fastjson.JSONObject
import com.lorsator.view.AlphaLinearLayout
import com.lorsator.view.AlphaTextView
import com.lorsator.view.LabelTextView
import com.lorsator.view.TitleView
import java.text.SimpleDateFormat
import java.util.Calendar
import app.base.BaseActivity
import app.api.ApiService
import app.ui.CalendarDate
import app.ui.RefreshListController
import app.ui.callback.pay.DateSelectListener
import app.ui.callback.pay.RecordItemClickListener
import app.ui.callback.pay.RecordScrollListener
import app.update.ApiClient
import app.update.AppUtils
import app.update.ResultCallback
import net.solrolia.R
import net.solrolia.bean.WithdrawRecordBean
import app.json.JsonUtils
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.TimePickerView

class WithdrawRecordActivity : BaseActivity() {

    companion object {
        const val PAGE_START = 0
    }

    // 空布局控件
    val emptyView by lazy { View.inflate(this, R.layout.layout_withdraw_list_empty, null) }
    // 尾布局控件
    val footView by lazy { View.inflate(this, R.layout.layout_withdraw_list_foot, null) }
    // 当前日期
    val initialTime = CalendarDate()
    // 选中的日期
    var selectedTime = CalendarDate()

    // 时间选择器
    val datePicker: TimePickerView by lazy {
        // The picker runs from the start date set here up to initialTime, so no month after the
        // screen was opened can be chosen. The type array shows only the year and month columns.
        val startDate = Calendar.getInstance()
        startDate.set(1970, 0, 0)
        val options = PickerOptions(2)
        options.context = this
        // Picked dates go to DateSelectListener, which is given this activity.
        options.timeSelectListener = DateSelectListener(this)
        options.textContentConfirm = "确定"
        options.textColorConfirm = getColor(R.color.deep_green)
        options.textColorCancel = getColor(R.color.deep_green)
        options.startDate = startDate
        options.endDate = initialTime.calendar
        options.type = booleanArrayOf(true, true, false, false, false, false)
        TimePickerView(options)
    }

    /**
     * Each row is either a month title (type 0) or a withdrawal record (type 1). One item layout
     * holds both views, and the bind code shows only the one that matches.
     */
    var listController = object : RefreshListController<WithdrawRecordBean>() {
        override fun createAdapter() = AppUtils.createAdapter<WithdrawRecordBean>(R.layout.item_withdraw_record) { holder, bean ->
            val itemView = this
            // 控制显示
            val viewTitle = itemView.findViewById<AlphaLinearLayout>(R.id.viewTitle)
            AppUtils.setVisible(viewTitle, bean.type == 0)
            val viewItem = itemView.findViewById<RelativeLayout>(R.id.viewItem)
            AppUtils.setVisible(viewItem, bean.type == 1)

            // Title rows show the group's month and its total.
            if (bean.type == 0) {
                // 标题
                itemView.findViewById<TextView>(R.id.textMonth).text = bean.time.formatYearMonth()
                itemView.findViewById<LabelTextView>(R.id.textAll).setLabel(bean.all)
            } else {
                // 记录
                val colorName = getColor(R.color.text_black)
                val colorSign = getColor(R.color.text_999)

                // Both branches set the name text, icon, name colour, warning icon and sign and
                // money colours. This way a recycled row never keeps styling from a failed or
                // successful record bound before it.
                if (bean.isFail){
                    // 失败记录
                    itemView.findViewById<TextView>(R.id.textName).apply {
                        text = "积分兑换失败"
                    }
                    itemView.findViewById<ImageView>(R.id.imageHead).setImageResource(R.mipmap.icon_withdraw_fail)
                    itemView.findViewById<TextView>(R.id.textName).setTextColor(getColor(R.color.red))
                    AppUtils.setVisible(itemView.findViewById<ImageView>(R.id.imageWarn), true)
                    itemView.findViewById<TextView>(R.id.textSign).setTextColor(colorSign)
                    itemView.findViewById<TextView>(R.id.textMoney).setTextColor(colorSign)
                }else{
                    // 成功记录
                    itemView.findViewById<TextView>(R.id.textName).apply {
                        text = "积分兑换"
                    }
                    itemView.findViewById<ImageView>(R.id.imageHead).setImageResource(R.mipmap.icon_withdraw_ok)
                    itemView.findViewById<TextView>(R.id.textName).setTextColor(colorName)
                    AppUtils.setVisible(itemView.findViewById<ImageView>(R.id.imageWarn), false)
                    itemView.findViewById<TextView>(R.id.textSign).setTextColor(colorName)
                    itemView.findViewById<TextView>(R.id.textMoney).setTextColor(colorName)
                }

                // 下划线
                AppUtils.setVisible(itemView.findViewById<View>(R.id.line), getItem(holder.layoutPosition - 1).type == 1)
                // 提现时间
                itemView.findViewById<TextView>(R.id.textTime).text = SimpleDateFormat("M月d日 HH:mm").format(bean.time.calendar.time)
                // The divider set just above shows only when the previous row is also a record. In
                // title, record, record, only the second record gets a line.
                itemView.findViewById<TextView>(R.id.textMoney).text = bean.money
            }
        }

        // The refresh flag is ignored, so every pull reloads selectedTime. Before any pick, that
        // is a CalendarDate made at activity creation, so unlike the first load the request
        // carries that month rather than an empty date.
        override fun loadData(refresh: Boolean) = loadRecords(selectedTime)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw_record)
        AppUtils.setStatusBarColor(this, getColor(R.color.white))

        // 创建列表
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        listController.setup(this, recyclerView, findViewById<SwipeRefreshLayout>(R.id.refreshLayout), false)

        // 选择时间初始化
        datePicker.setDate(initialTime.calendar)

        // 空布局
        listController.adapter.setEmptyView(emptyView)
        // The empty view, footer, title bar and month button all open the same picker.
        emptyView.findViewById<AlphaTextView>(R.id.textEmptyTime).setOnClickListener {
            // 显示时间选择器
            datePicker.show()
        }

        // 尾布局
        listController.adapter.addFooterView(footView)
        footView.findViewById<AlphaTextView>(R.id.textFootTime).setOnClickListener {
            // 显示时间选择器
            datePicker.show()
        }
        // The footer starts hidden until a load meets the rule at the footer line in loadRecords.
        AppUtils.setVisible(footView, false)

        // 点击时间
        findViewById<TitleView>(R.id.titleView).setRightListener {
            datePicker.show()
        }
        findViewById<AlphaLinearLayout>(R.id.buttonMonth).setOnClickListener {
            datePicker.show()
        }

        // 记录点击
        AppUtils.itemClick(recyclerView, RecordItemClickListener(this))

        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        recyclerView.addOnScrollListener(RecordScrollListener(this, layoutManager))

        // 加载首页
        loadRecords(null)
    }

    /**
     * 加载记录
     * @param date 选中的时间
     */
    fun loadRecords(date: CalendarDate?) {
        // 时间设置
        val dateStr: String
        // In the null case, used by onCreate, the header shows initialTime's month, an empty date
        // string is sent and selectedTime is left unchanged.
        if (date == null){
            findViewById<TextView>(R.id.textFloatMonth).text = initialTime.formatYearMonth()
            dateStr = ""
        }else{
            findViewById<TextView>(R.id.textFloatMonth).text = date.formatYearMonth()
            // The month is zero-padded to two digits, so month 3 gives "-03" and month 11 gives
            // "-11". selectedTime then becomes this date for later refreshes.
            dateStr = "${date.calendar.get(Calendar.YEAR)}-${if (date.month > 9) "" else "0"}${date.month}"
            selectedTime = date
        }
        // 金额设置
        findViewById<TextView>(R.id.textFloatAll).text = ""

        // 加载数据
        ApiService.getInstance()
        // Both callbacks wrap their work in runOnUiThread before touching views or the list.
        ApiClient.request(this,
            "https://shop.example/api/app/withdraw/list",
            "date" to dateStr,
            false,
            object : ResultCallback{
                override fun onFailure(code: Int) {
                    // 加载失败
                    runOnUiThread {
                        // On failure only the refresh indicator is finished, and the list data is
                        // not replaced.
                        listController.finishRefresh(true)
                    }
                }

                override fun onSuccess(data: JSONObject) {
                    // 加载成功
                    runOnUiThread {
                        // 数据解析
                        val beans = arrayListOf<WithdrawRecordBean>()
                        // "data" holds an array of month groups. Each group becomes one title bean
                        // followed by one bean per entry of its recordList, and each record bean
                        // also receives the month's totalMoney. Two groups of 2 and 1 records give
                        // 5 beans: title, record, record, title, record.
                        val outerArray = JsonUtils.parseArray(data.getString("data"))
                        for (i in 0 until outerArray.length()) {
                            val outerJson = outerArray[i] as org.json.JSONObject
                            val dateTime = JsonUtils.optString(outerJson, "dateTime")
                            val totalMoney = JsonUtils.optString(outerJson, "totalMoney")
                            val titleBean = WithdrawRecordBean(dateTime, totalMoney)
                            // 设置当前记录首项
                            if (i == 0){
                                // The first group overrides the floating header, replacing the
                                // month and the empty total set before the request.
                                findViewById<TextView>(R.id.textFloatMonth).text = titleBean.time.formatYearMonth()
                                findViewById<TextView>(R.id.textFloatAll).text = "总计 ¥${titleBean.all}"
                            }
                            beans.add(titleBean)
                            val innerArray = JsonUtils.optArray(outerJson, "recordList")
                            for (j in 0 until innerArray.length()) {
                                val innerJson = innerArray[j] as org.json.JSONObject
                                val itemBean = WithdrawRecordBean(innerJson, totalMoney)
                                beans.add(itemBean)
                            }
                        }

                        // With a picked month and no records, the empty view text switches to the
                        // message for that month.
                        if (date != null && beans.isEmpty()){
                            // 已选择时间且没有数据
                            emptyView.findViewById<TextView>(R.id.textEmptyMessage).text = "当前月份无兑换记录"
                            emptyView.findViewById<TextView>(R.id.textEmptyOther).text = "其他月份请"
                        }
                        // The footer shows only when a load without a date returns at least one
                        // bean.
                        AppUtils.setVisible(footView, date == null && beans.isNotEmpty())

                        // 刷新列表
                        listController.setData(true, beans)

                        // 回到顶部
                        findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
                    }
                }
            })
    }
}
