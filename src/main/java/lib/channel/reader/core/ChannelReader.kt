/*
 * Scans the installed APK's zip entries in order, and the first entry with the prefix wins:
 * META-INF/channel_abc gives "abc". Any exception while reading also yields null.
 */
package lib.channel.reader.core

import android.content.Context
import java.util.zip.ZipFile

/**
 * Reads the distribution channel written into the installed APK as an entry
 * META-INF/channel_<name>; null when there is none.
 */
object ChannelReader {
    fun getChannel(context: Context): String? = try {
        ZipFile(context.applicationInfo.sourceDir).use { apk ->
            apk.entries().asSequence().map { it.name }.firstOrNull { it.startsWith("META-INF/channel_") }
                    ?.removePrefix("META-INF/channel_")
        }
    } catch (e: Exception) {
        null
    }
}
