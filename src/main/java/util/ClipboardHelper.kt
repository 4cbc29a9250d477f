/*
 * Replaces the primary clip with an unlabelled plain-text clip, so whatever was on the clipboard
 * before is gone.
 */
package util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Copies text to the clipboard.
 */
object ClipboardHelper {
    fun copy(context: Context, text: String) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.primaryClip = ClipData.newPlainText(null, text)
    }
}
