/*
 * Hosts the wallet tabs in a TabViewPager: balance, coupons and a third ZhuanshuFragment tab when
 * the application's zhuanshuFlag is "1". The intent's "choiceFragment" extra can preselect a tab.
 * Meanwhile the application's money value is posted to the server, the returned describe text is
 * kept in a field, and the brokerage is written back onto the application object. The title bar's
 * right button shows that text in a QuestionPopup and does nothing until the request has
 * succeeded.
 */
package net.solrolia.ui.activity.myservice

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSONObject
import app.api.ApiService
import app.sale.ui.TabTextStyler
import core.common.ui.fragment.CouponFragment
import app.popup.QuestionPopup
import app.update.ApiClient
import app.update.AppUtils
import app.update.AppUtils.setVisibility
import app.update.ResultCallback
import common.util.StringUtils
import net.solrolia.R
import net.solrolia.application.SolroliaApplication
import net.solrolia.ui.fragment.BalanceFragment
import net.solrolia.ui.fragment.ZhuanshuFragment

class MyWalletActivity : AppCompatActivity() {
    private val viewPager: app.sale.ui.TabViewPager get() = findViewById(R.id.viewPager)
    private val viewLine: View get() = findViewById(R.id.viewLine)
    private val tab0: android.widget.TextView get() = findViewById(R.id.tab0)
    private val tab1: android.widget.TextView get() = findViewById(R.id.tab1)
    private val tab2: android.widget.TextView get() = findViewById(R.id.tab2)
    private val titleView: com.lorsator.view.TitleView get() = findViewById(R.id.titleView)

    private val self = this
    private val app: SolroliaApplication
    /**
     * Stays empty until the money-describe request succeeds; the title click checks its length to
     * decide whether to show the popup.
     */
    private var describe: String = ""
    private val accountManager: ApiService

    /**
     * Both references are taken at construction time, before onCreate runs.
     */
    init {
        app = SolroliaApplication.instance;
        accountManager = ApiService.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)
        AppUtils.setStatusBarColor(this, getColor(R.color.head_bg))

        val textGreen: Int = getColor(R.color.text_green)
        val textBlack: Int = getColor(R.color.text_black)

        // Only the exact string "1" enables the third tab; otherwise tab2 is hidden, and setup
        // gets two fragments and 0.21 instead of 0.31 as its numeric argument.
        if (app.zhuanshuFlag == "1") {
            viewPager.setup(supportFragmentManager, viewLine, 0.31,
                    TabTextStyler(BalanceFragment(), tab0, textBlack, textGreen),
                    TabTextStyler(CouponFragment(), tab1, textBlack, textGreen),
                    TabTextStyler(ZhuanshuFragment(), tab2, textBlack, textGreen)
            )
        } else {
            tab2.setVisibility(false)
            viewPager.setup(supportFragmentManager, viewLine, 0.21,
                    TabTextStyler(BalanceFragment(), tab0, textBlack, textGreen),
                    TabTextStyler(CouponFragment(), tab1, textBlack, textGreen)
            )
        }

        // "couponFragment" selects index 1 and "zhuanshuFragment" selects index 2; any other
        // value, or no extra, leaves the pager on its default tab.
        if (intent.getStringExtra("choiceFragment") != null
                && intent.getStringExtra("choiceFragment") == "couponFragment") {
            viewPager.selectTab(1)
            viewPager.currentItem = 1
        } else if (intent.getStringExtra("choiceFragment") != null
                && intent.getStringExtra("choiceFragment") == "zhuanshuFragment") {
            viewPager.selectTab(2)
            viewPager.currentItem = 2
        }

        // 获取金额说明和佣金
        var money: String = app.money
        // onFailure ignores the status code, so after a failed request describe stays empty and
        // the help popup never appears.
        ApiClient.postJson(self,"https://api.example/api/app/sso/getMoneyDescribe",
            StringUtils.buildParams("money",money),false,object : ResultCallback {
                override fun onSuccess(json: JSONObject) {
                    var jsonData = json.getJSONObject("data")
                    describe = jsonData.getString("describe")
                    // The brokerage is stored on the application object rather than in this
                    // activity.
                    app.brokerage = jsonData.getString("brokerage")
                }
                override fun onFailure(statusCode: Int) {}
            })
        titleView.setRightListener(object : View.OnClickListener{

            override fun onClick(v: View?) {
                if(describe.length>0){
                    val window = QuestionPopup(self, describe);
                    // A popup window shown on a finishing activity can fail with a bad window
                    // token, so it is skipped then.
                    if (!isFinishing()) {
                        window.showAtLocation(titleView, Gravity.BOTTOM, 0, 0);
                    }
                }
            }
        })
    }

}
