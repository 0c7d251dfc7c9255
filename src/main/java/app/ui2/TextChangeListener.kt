/*
 * Adapts a lambda to TextWatcher: every text change passes the whole current text to the callback,
 * while the before and after hooks do nothing.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher

class TextChangeListener(val callback: (CharSequence) -> Unit) : TextWatcher {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        callback(s)
    }

    override fun afterTextChanged(s: Editable) {
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }
}
