package m.a.f.timer

import android.os.Handler
import android.os.Looper

/**
 * 延迟任务
 * @param delay 延迟时间 | 毫秒
 * @property onDelayed 执行任务
 */
abstract class DelayedTask(var delay: Long) : Handler(Looper.getMainLooper()) {

    val runnable: Runnable = Runnable {
        onDelayed()
    }

    /**
     * 子类实现此方法来定义完成时执行的任务
     */
    abstract fun onDelayed()
}
