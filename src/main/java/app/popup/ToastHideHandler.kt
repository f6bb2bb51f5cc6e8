/*
 * Starts the toast's fade-out and clears visible, so the next show fades in.
 */
package app.popup

class ToastHideHandler(val toast: FloatingToast, duration: Int, delayMillis: Long) : FloatingToast.HideHandler(delayMillis) {
    override fun onHide() {
        toast.contentView.startAnimation(toast.fadeOutAnim)
        toast.visible = false
    }
}
