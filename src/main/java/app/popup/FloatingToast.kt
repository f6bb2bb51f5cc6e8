/*
 * Shows a message in an overlay window on the activity that cannot be touched or focused and keeps
 * the screen on while attached. show attaches the root view, fades the content in, or pulses it if
 * it is already visible, and gives a new ToastHideHandler the delay. That handler's hideTask
 * starts the fade-out, and ToastFadeOutListener hides and detaches the view when the fade-out
 * ends, so the next show can attach it again.
 */
package app.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView
import net.solrolia.R

class FloatingToast(val activity: Activity, contentViewId: Int, l: ((Any?) -> Unit)? = null) {

    val rootView: ViewGroup
    val contentView: View
    private var params: WindowManager.LayoutParams = WindowManager.LayoutParams()
    private var gravity = Gravity.CENTER
    private val messageView: TextView?
    private val fadeInAnim: Animation
    private val pulseAnim: Animation
    val fadeOutAnim: Animation
    private var hideHandler: HideHandler? = null
    /**
     * Default hide delay in milliseconds, used when show gets no duration.
     */
    private var duration = 1800
    var visible = false

    init {
        rootView = LayoutInflater.from(activity).inflate(contentViewId, null) as ViewGroup
        // Every animation runs on the first child, so the layout's root must hold the content at
        // index 0.
        contentView = rootView.getChildAt(0)
        messageView = rootView.findViewById(R.id.message)
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = gravity
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION
        params.format = PixelFormat.TRANSLUCENT
        params.flags = (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        rootView.visibility = View.GONE
        fadeInAnim = AlphaAnimation(0f, 1f).apply { this.duration = 500 }
        pulseAnim = AlphaAnimation(0.92f, 1f).apply { this.duration = 500 }
        fadeOutAnim = AlphaAnimation(1f, 0f).apply { this.duration = 500; this.interpolator = AccelerateInterpolator(); this.setAnimationListener(ToastFadeOutListener(this@FloatingToast)) }
    }

    @SuppressLint("WrongConstant")
    fun show(msg: String = "", duration: Int = this.duration, l: ((Any?) -> Unit)? = null) {
        // Adding fails when the view is already attached; the message is still updated
        try {
            messageView?.text = msg
            activity.windowManager.addView(rootView, params)
        } catch (e: Exception) {
        }
        if (!visible) {
            rootView.visibility = View.VISIBLE
            contentView.startAnimation(fadeInAnim)
            visible = true
        } else {
            contentView.startAnimation(pulseAnim)
        }
        // A newer show cancels the pending hide, which extends the display. For example, with a
        // duration of 1800, calls at 0 ms and 1000 ms start the fade-out at 2800 ms.
        if (hideHandler != null) {
            hideHandler?.removeCallbacks(hideHandler?.hideTask)
        }
        hideHandler = ToastHideHandler(this, duration, duration.toLong())
        // A duration of zero starts the fade-out at once.
        if (hideHandler?.delayMillis == 0L) {
            hideHandler?.post(hideHandler!!.hideTask)
        } else {
            hideHandler?.postDelayed(hideHandler?.hideTask, hideHandler!!.delayMillis)
        }
    }

    /**
     * Bound to the main looper, so onHide runs on the UI thread. hideTask is one fixed Runnable,
     * so removeCallbacks can cancel exactly it.
     */
    abstract class HideHandler(var delayMillis: Long) : Handler(Looper.getMainLooper()) {
        val hideTask = Runnable { onHide() }
        abstract fun onHide()
    }
}
