/*
 * Finishes the toast's fade-out by hiding its root view and detaching it from the window manager,
 * so a later show can attach it again.
 */
package app.popup

import android.view.View
import android.view.animation.Animation

class ToastFadeOutListener(val toast: FloatingToast) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {

    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        toast.rootView.visibility = View.GONE
        toast.activity.windowManager.removeView(toast.rootView)
    }

}
