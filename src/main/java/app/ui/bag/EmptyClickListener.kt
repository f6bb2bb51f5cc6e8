/*
 * A shared click listener whose clicks do nothing; instance returns the object itself.
 */
package app.ui.bag

import android.view.View

object EmptyClickListener : View.OnClickListener {
  val instance get() = this
  override fun onClick(v: View?) {

  }
}
