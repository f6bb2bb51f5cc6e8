package core.common.widget.text

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that hands the text to afterChanged once it has changed. */
class AfterTextWatcher(private val afterChanged: (String) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        afterChanged(s.toString())
    }
}
