/*
 * Shows text as a short toast, so it must be called on a thread with a Looper.
 */
package util

import android.content.Context
import android.widget.Toast

/**
 * Shows short messages to the user.
 */
object ToastHelper {
    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
