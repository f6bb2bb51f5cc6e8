/*
 * Holds an activity reference that subclasses must assign before reading it.
 */
package app.base

import android.app.Activity

abstract class BaseActivityHolder<out BASE : Activity> {
    lateinit var activity: @UnsafeVariance BASE
}
