/*
 * DelayedTask subclass whose onDelayed runs a callback given at construction.
 */
package m.a.f.timer

class DelayedCallTask(
    val callback: () -> Unit,
    period: Long,
    delay: Long
) : DelayedTask(delay) {

    override fun onDelayed() {
        callback()
    }
}
