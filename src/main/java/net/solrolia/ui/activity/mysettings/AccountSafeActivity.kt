/*
 * Account security screen that masks the stored mobile number and sends taps on its rows to the
 * pay-password, Alipay, change-mobile and reset-password screens, or to an unregister dialog.
 * onCreate registers with EventBus and onDestroy unregisters, so onReceiveMsg can close the screen
 * while it exists. onClickView and onResume both read app.unusedFlag and app.invitationCode. The
 * rows shown therefore match the screens they open.
 */
package net.solrolia.ui.activity.mysettings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lorsator.view.AlphaTextView
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import app.base.BaseActivity
import app.api.ApiService
import app.model.JsonHolder
import app.popup.AccountDeleteClick
import app.popup.CancelDismissListener
import app.popup.DismissClick
import app.popup.UnregisterDialogHolder
import app.update.AppUtils
import net.solrolia.R
import net.solrolia.application.SolroliaApplication
import net.solrolia.ui.activity.pay.BindAlipayActivity
import com.blankj.utilcode.util.ActivityUtils
import org.greenrobot.eventbus.EventBus

open class AccountSafeActivity : BaseActivity() {
    @BindView(R.id.tv_mobile)
    lateinit var tv_mobile: TextView
    @BindView(R.id.tv_alipay)
    lateinit var tv_alipay: TextView
    @BindView(R.id.tv_pay)
    lateinit var tv_pay: TextView

    val userManager = ApiService.getInstance()
    lateinit var context: Context
    lateinit var app: SolroliaApplication

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_account_safe)
        AppUtils.setStatusBarColor(this, getColor(R.color.colorPrimaryDark))
        ButterKnife.bind(this, window.decorView)
        context = this
        app = SolroliaApplication.instance

        val mobile = SolroliaApplication.getMobile()
        // Only an 11-character number is masked, and any other length keeps the layout's default
        // text. The regex keeps the first three and last four digits, so "12345678901" becomes
        // "123****8901".
        if (mobile.length == 11) {
            tv_mobile.text = mobile.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
        }

        // Registered here and unregistered in onDestroy, so events reach this activity only during
        // its lifetime.
        EventBus.getDefault().register(this)
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //返回修改后的手机号码
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(holder: JsonHolder) {
        // Any JsonHolder whose json has a non-null "newMobile" closes this screen, on the main
        // thread.
        if (holder.json.getString("newMobile") != null) {
            finish()
        }
    }
    @OnClick(R.id.rl_pay, R.id.rl_logout, R.id.rl_alipay, R.id.rl_change_mobile, R.id.rl_resetpassword)
    fun onClickView(v: View) {
        when (v.id) {
            R.id.rl_pay -> {
                // The same flag that hides tv_pay in onResume decides whether the modify or the
                // set pay-password screen opens.
                ActivityUtils.startActivity(
                        if (app.unusedFlag) Intent(context, ModifyPayPasswordHomeActivity::class.java)
                        else Intent(context, SettingsPayPasswordActivity::class.java))
            }
            R.id.rl_logout -> {
                // A new holder is built on every tap, and the window setup below runs only when
                // its dialog is not yet showing.
                val holder = UnregisterDialogHolder(app, this, userManager)
                if (!holder.dialog.isShowing) {
                    holder.dialog.show()
                    // The window is set up after show(), so the holder's content view and these
                    // settings apply to the displayed dialog: full width, wrapped height,
                    // centered, with a transparent background and status bar.
                    val window = holder.dialog.window
                    if (window != null) {
                        window.setContentView(holder.contentView)
                        window.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
                        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        window.setGravity(Gravity.CENTER)
                        window.statusBarColor = 0
                        // The button lookups below search this decor view, so they depend on the
                        // content view set above.
                        holder.rootView = window.decorView as ViewGroup
                    }
                }
                val rootView = holder.rootView
                AppUtils.onClick(rootView.findViewById<AlphaTextView>(R.id.buttonDelete), listener = AccountDeleteClick(rootView, holder))
                AppUtils.onClick(rootView.findViewById<AlphaTextView>(R.id.buttonCancel), listener = DismissClick(holder))
                // Delete, cancel and back-press cancel all go through listeners built on the same
                // holder.
                holder.dialog.setOnCancelListener(CancelDismissListener(holder))
            }
            R.id.rl_alipay -> {
                ActivityUtils.startActivity(
                        if (app.invitationCode == "") Intent(context, BindAlipayActivity::class.java) else Intent(context, CheckMobileActivity::class.java))
            }
            R.id.rl_change_mobile -> {
                val i = Intent(context, ChangeMobilePhoneActivity::class.java)
                // The full stored number is passed, not the masked text shown in tv_mobile.
                i.putExtra("mobilePhone", SolroliaApplication.getMobile())
                ActivityUtils.startActivity(i)
            }
            R.id.rl_resetpassword -> {
                val it = Intent(context, ResetPasswordActivity::class.java)
                it.putExtra("fromAccountsafe", "1")
                ActivityUtils.startActivity(it)
            }
        }
    }


    public override fun onResume() {
        super.onResume()
        // This runs on each return to the foreground, so both views follow the current app values.
        if (!app.unusedFlag) {
            tv_pay.setVisibility(View.VISIBLE)
        } else {
            tv_pay.setVisibility(View.GONE)
        }

        // An empty code leaves tv_alipay showing whatever text it already has.
        if (app.invitationCode != "") {
            tv_alipay.setText(app.invitationCode)
        }

    }
}
