package app.ui.bag

import android.view.View

/**
 * Does nothing on click, for views that need a listener but no action.
 */
object EmptyClickListener : View.OnClickListener {
  override fun onClick(v: View?) {

  }
}
