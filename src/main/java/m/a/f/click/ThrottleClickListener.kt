/*
 * Click listener that accepts a click only when more than throttleMillis have passed since the
 * time held in lastClickRef, then runs the action after clickDelayMillis through the view's
 * message queue.
 */
package m.a.f.click

import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 带延迟的点击控制：防止用户快速重复点击
 *
 * @param [view]目标视图，用于 [延迟执行][View.postDelayed]
 * @param [throttleMillis] 防抖动时间间隔
 * @param [lastClickRef] 上次点击时间的引用
 * @param [clickDelayMillis] 实际点击事件的延迟时间
 */
class ThrottleClickListener(
    private val view: View,
    private val throttleMillis: Long,
    private val lastClickRef: Ref.LongRef,
    private val action: (View) -> Unit,
    private val clickDelayMillis: Long,
) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        val currentTime = System.currentTimeMillis()
        // The time is stored when a click is accepted, not when the action runs, so the delay does
        // not widen the throttle window; a LongRef shared by several listeners throttles them
        // together.
        if (currentTime - lastClickRef.element > throttleMillis) {
            // 超过防抖间隔，延迟执行点击事件
            view.postDelayed({ action(clickedView) }, clickDelayMillis)

            // 记录上次点击时间
            lastClickRef.element = System.currentTimeMillis()
        }
    }
}
