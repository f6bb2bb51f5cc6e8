/*
 * Countdown built on java.util.Timer. start schedules a TimerTask that, every period after delay,
 * decrements remaining and posts the new value to one shared main-thread Handler, which calls
 * onTick on the owning timer. pause cancels the task and moves the count left into initialTimes,
 * so a later start resumes from it. remaining and task are written on the timer thread and read
 * from the caller's thread.
 */
package m.a.f.timer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.util.Timer
import java.util.TimerTask

/**
 * 倒计时器
 * @param delay 延迟时间
 * @param period 执行间隔
 * @param initialTimes 次数
 */
abstract class CountdownTimer(val delay: Long, val period: Long, initialTimes: Long) : Timer() {

    var task: TimerTask? = null
    var initialTimes: Long = initialTimes

    /** 是否暂停 */
    var paused = false

    /** 还有多久完成 */
    var remaining = 0L

    /**
     * 子类实现此方法来处理每次计时回调
     */
    abstract fun onTick(times: Long)

    /**
     * 暂停计时器
     */
    fun pause() {
        // Pausing before any start, or after a finished run has cleared task, does nothing.
        if (task != null) {
            paused = true
            // This is what lets start resume: started at 10 and paused after 3 ticks, remaining is
            // 7, so the next start counts down from 7.
            initialTimes = remaining
            remaining = 0
            task?.cancel()
        }
    }

    /**
     * 开始计时
     */
    fun start() {
        try {
            paused = false
            remaining = initialTimes
            task = object : TimerTask() {
                override fun run() {
                    if (remaining > 0) {
                        // Runs on the timer thread; onTick gets the value after the decrement, so
                        // a start from 3 reports 2, 1 and then 0.
                        remaining--
                        val message = Message()
                        val bundle = Bundle()
                        bundle.putLong("times", remaining)
                        // The timer travels in the message so the single static handler can
                        // dispatch to the right instance.
                        message.obj = this@CountdownTimer
                        message.data = bundle
                        handler.sendMessage(message)
                    } else {
                        task = null
                    }
                }
            }
            // Timer.schedule throws IllegalStateException once this Timer has been cancelled; the
            // catch below swallows it, and then nothing ticks.
            schedule(task!!, delay, period)
        } catch (e: Exception) {
        }
    }

    companion object {

        /** 在主线程回调 onTick */
        private val handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                (msg.obj as CountdownTimer).onTick(msg.data.getLong("times"))
            }
        }
    }


}
