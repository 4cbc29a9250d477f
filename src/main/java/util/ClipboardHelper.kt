package util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Copies text to the clipboard; show tells the user a message.
 */
object ClipboardHelper {
    @JvmField
    val instance = this

    fun copy(context: Context, text: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.primaryClip = ClipData.newPlainText(null, text)
    }

    fun show(context: Context, text: String) = ToastHelper.show(context, text)
}
