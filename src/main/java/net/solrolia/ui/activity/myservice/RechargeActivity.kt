/*
 * Collects a recharge amount and payment type and starts payment through helper classes that
 * receive this activity. editMoney is limited by DecimalInputFilter and watched by
 * MoneyInputWatcher. formType opens PayTypeClickListener, and buttonNext runs RechargeSubmitAction
 * behind a throttled click. payType, orderId and paymentHandler are public, so other classes can
 * read and set them. paymentHandler takes a result map on the main looper and, on success, queries
 * the order and posts a refreshCart event.
 */
package net.solrolia.ui.activity.myservice

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import app.api.ApiService
import app.sale.ui.MoneyInputWatcher
import app.sale.ui.PayTypeClickListener
import app.sale.ui.RechargeSubmitAction
import app.sale.ui.RechargeSuccessCallback
import app.update.AppUtils
import app.update.AppUtils.setThrottledClick
import app.ui.DecimalInputFilter
import app.ui.PayHelper
import core.common.widget.text.AfterTextWatcher
import common.util.StringUtils
import net.solrolia.R
import net.solrolia.application.SolroliaApplication
import org.greenrobot.eventbus.EventBus

class RechargeActivity : AppCompatActivity() {
    private val editMoney: com.lorsator.view.ClearEditText get() = findViewById(R.id.editMoney)
    private val formType: com.lorsator.formview.FormView get() = findViewById(R.id.formType)
    private val buttonNext: android.widget.Button get() = findViewById(R.id.buttonNext)

    val self = this
    val payHelper: PayHelper
    private val app = SolroliaApplication.instance;
    val accountManager: ApiService
    var payType = 0
    /**
     * Sent to queryAlipay when a success status arrives, so it has to hold the current order's id
     * before the payment result is posted.
     */
    var orderId: String = ""

    init {
        payHelper = PayHelper(this)
        accountManager = ApiService.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_recharge)
        AppUtils.setStatusBarColor(self,getColor(R.color.white))

        editMoney.filters = arrayOf(DecimalInputFilter())
        editMoney.addTextChangedListener(AfterTextWatcher(MoneyInputWatcher(this)))
        formType.setOnClickListener(PayTypeClickListener(this))
        buttonNext.setThrottledClick(listener = RechargeSubmitAction(this))
    }


    @SuppressLint("HandlerLeak")
    val paymentHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var resultStatus: String? = null

            // msg.obj must be a Map of strings; only its "resultStatus" entry affects what happens
            // next.
            val msgList = msg.obj as Map<String?, String?>

            for (key in msgList.keys) {
                if (TextUtils.equals(key, "resultStatus")) {
                    resultStatus = msgList[key]
                } else if (TextUtils.equals(key, "result")) {
                    val resultInfo = msgList[key]
                } else if (TextUtils.equals(key, "memo")) {
                    val memo = msgList[key]
                }
            }
            // resultStatus 为 9000 代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                accountManager.queryAlipay(self,orderId,"13", RechargeSuccessCallback(self))
                // Subscribers on the default EventBus receive {"refreshCart":"1"} only after a
                // successful payment.
                var obj = JSONObject()
                obj.put("refreshCart","1");
                StringUtils.postEvent(obj,EventBus.getDefault())
            } else {
                AppUtils.runOnUiThread("充值失败！");
            }
        }
    }

}
