package util

import android.content.Context
import android.widget.Toast

/**
 * Shows short messages to the user.
 */
object ToastHelper {
    @JvmField
    val instance = this

    fun show(context: Context, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
