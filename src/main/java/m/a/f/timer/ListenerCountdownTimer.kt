/*
 * CountdownTimer that hands each tick's remaining count to a lambda, which runs on the main thread
 * because ticks come through the main-thread handler.
 */
package m.a.f.timer

/**
 * 监听器实现倒计时
 * @param listener 执行的任务
 */
class ListenerCountdownTimer(
    private val listener: (Long) -> Unit,
    extra1: Long,
    extra2: Long,
    extra3: Long,
    delay: Long,
    period: Long,
    initialTimes: Long
) : CountdownTimer(delay, period, initialTimes) {

    override fun onTick(times: Long) {
        listener(times)
    }
}
