/*
 * Gathers app-wide helpers on a stateless singleton: file writing and deletion, network, memory
 * and screen-density probes, phone-number checks and masking, version checks, Bitmap to Base64,
 * and channel-name lookup. collectDeviceInfo is the one entry point that combines several of them.
 * It fills the shared deviceInfo held by the activity's mApp from the network and memory helpers,
 * then asks for the phone-state permission through RxPermissions.
 */
package app.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Build
import android.support.v7.app.AppCompatActivity
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import app.listener.ActionCallback
import cn.garnevex.jobking.base.BaseActivity
import cn.garnevex.jobking.bean.common.VersionInfo
import com.tbruyelle.rxpermissions.RxPermissions
import lib.channel.reader.core.ChannelReader
import util.LoginHelper
import lib.core.common.SystemHelper
import util.StringUtil
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import kotlin.math.ceil

/**
 * app 的部分帮助函数
 */
object AppUtils {
  /**
   * Replaces any file at filePath, creating missing parent directories. It copies the bytes in
   * 1024-byte chunks, rethrows any write failure and ignores errors raised while closing.
   */
  fun saveToFile(contents: ByteArray, filePath: String) {
    var `in`: BufferedInputStream? = null
    var fout: FileOutputStream? = null
    var out: BufferedOutputStream? = null
    try {
      `in` = BufferedInputStream(ByteArrayInputStream(contents))
      val file = File(filePath)
      if (file.exists()) {
        file.delete()
      }
      val dir = file.parentFile
      if (!dir.exists()) {
        dir.mkdirs()
      }
      fout = FileOutputStream(file)
      out = BufferedOutputStream(fout)
      val buf = ByteArray(1024)
      var len: Int
      len = `in`.read(buf)
      while (len != -1) {
        out.write(buf, 0, len)
        len = `in`.read(buf)
      }
      out.flush()
    } catch (e: Exception) {
      // the caller learns that the file was not saved
      throw e
    } finally {
      try {
        `in`?.close()
        fout?.close()
        out?.close()
      } catch (e: IOException) {
      }
    }
  }

  /**
   * Returns "" when there is no connected network or the connection is neither Wi-Fi nor mobile.
   * Mobile subtypes map to "2G", "3G" or "4G"; an unlisted subtype whose name is, say, "WCDMA"
   * still yields "3G", and any other name is returned as is.
   */
  fun getNetworkType(context: Context): String {
    var networkType = ""
    val conManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = conManager.activeNetworkInfo
    if (networkInfo != null && networkInfo.isConnected) {
      if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
        networkType = "WIFI"
      } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
        val subTypeName = networkInfo.subtypeName

        when (networkInfo.subtype) {
          // 2G 网络信息
          TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN
          -> networkType = "2G"

          // 3G 网络信息
          TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_B
          , TelephonyManager.NETWORK_TYPE_EHRPD
          , TelephonyManager.NETWORK_TYPE_HSPAP
          -> networkType = "3G"

          // 4G 网络信息
          TelephonyManager.NETWORK_TYPE_LTE
          -> networkType = "4G"

          // 其他类型：名称为 TD-SCDMA、WCDMA、CDMA2000 的按 3G 处理，否则返回子类型名称
          else
          -> networkType = if (subTypeName.equals("TD-SCDMA", ignoreCase = true)
              || subTypeName.equals("WCDMA", ignoreCase = true)
              || subTypeName.equals("CDMA2000", ignoreCase = true)) {
            "3G"
          } else {
            subTypeName
          }
        }
      }
    }
    return networkType
  }

  /**
   * Reads only the first line of /proc/meminfo, e.g. "MemTotal: 3809012 kB", which splits into
   * [MemTotal:, 3809012, kB]. The middle token is treated as kB: 3809012 / 1048576 = 3.63, rounded
   * up to "4GB". Any read or parse failure leaves str1 null and gives "0GB".
   */
  fun getTotalMemory(context: Context): String {
    var str1: String? = null
    val str2: String
    var arrayOfString: Array<String>
    try {
      val localFileReader = FileReader("/proc/meminfo")
      val localBufferedReader = BufferedReader(
          localFileReader, 8192)
      str2 = localBufferedReader.readLine()
      arrayOfString = str2.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
      str1 = arrayOfString[1]
      localBufferedReader.close()
    } catch (e: Exception) {
      e.printStackTrace()
    }

    var nVMemory = 0
    if (str1 != null) {
      val m = 1024 * 1024
      val memory = str1.toFloat() / m.toFloat()
      nVMemory = ceil(memory.toDouble()).toInt() // 换算成 GB 并向上取整
    }
    return "$nVMemory" + "GB"
  }

  fun hasToken(context: Context): Boolean {
    val token = LoginHelper.getString(context, "token")
    return StringUtil.isNotEmpty(token)
  }

  fun isFirstLaunch(context: Context): Boolean {
    val time = LoginHelper.getValue(context, "first_active_time", 0)
    return StringUtil.isEmpty(time)
  }

  /**
   * After spaces are removed, the input passes when it has exactly 11 characters and begins with
   * '1'. Only the length and the first character are checked. Null or empty input returns false.
   */
  fun isPhoneNumber(pn: String?): Boolean {
    if (!StringUtil.isEmpty(pn)) {
      val phone = pn!!.replace(" ", "")
      if (phone.length == 11 && phone.startsWith("1")) {
        return true
      }
    }
    return false
  }

  /**
   * Keeps the first and last four characters and puts one star in place of each character between
   * them, so an 11-character input becomes "1234***8901". Input shorter than four characters makes
   * substring throw. From four to eight characters no stars are added, and the kept ends may
   * overlap. Null or empty input gives "".
   */
  fun maskMiddle(content: String?): String {
    var realContent = ""
    if (StringUtil.isNotEmpty(content)) {
      val c = content!!
      val start = c.substring(0, 4)
      val end = c.substring(c.length - 4)
      val sb = StringBuilder()
      for (i in 0 until c.length - 8) {
        sb.append("*")
      }
      realContent = start + sb + end
    }
    return realContent
  }

  /**
   * True only when versionCode parses to an integer above 11. A non-numeric string makes toInt
   * throw NumberFormatException.
   */
  fun isNewerVersion(versionCode: String): Boolean {
    return if (TextUtils.isEmpty(versionCode)) {
      false
    } else 11 < versionCode.toInt()
  }

  /**
   * The three ranges join into [1.0, 3.0), so densities 1.0 to 2.99 give 2. Anything else gives 3,
   * including values below 1.0 such as 0.75.
   */
  fun getDensityBucket(context: AppCompatActivity): Int {
    val screenDensity = getScreenDensity(context).toString()
    val density = screenDensity.toDouble()
    return if (density >= 1.0 && density < 1.5
        || density >= 1.5 && density < 2.0
        || density >= 2.0 && density < 3) {
      2
    } else 3
  }

  /**
   * Every field is written onto the deviceInfo object shared through activity.mApp before the
   * permission request starts. The listener is only handed on to that request.
   */
  fun collectDeviceInfo(activity: BaseActivity, listener: ActionCallback) {
    activity.mApp.deviceInfo.deviceModel = Build.MODEL
    activity.mApp.deviceInfo.deviceOSVersion = Build.VERSION.RELEASE
    activity.mApp.deviceInfo.escape = if (SystemHelper.isRooted()) "1" else "0"
    activity.mApp.deviceInfo.memory = getTotalMemory(activity)
    activity.mApp.deviceInfo.deviceName = ""
    activity.mApp.deviceInfo.osType = "android"
    activity.mApp.deviceInfo.macAddress = activity.mApp.macAddress
    activity.mApp.deviceInfo.netWorkType = getNetworkType(activity)

    requestPhonePermission(activity, listener)
  }

  fun requestPhonePermission(activity: BaseActivity, callback: ActionCallback?) {
    // RxPermissions emits whether READ_PHONE_STATE was granted, and PhoneStatePermissionCallback
    // receives that result with the possibly null callback.
    RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE).subscribe(PhoneStatePermissionCallback(activity, callback))
  }

  fun isForceUpdate(i: VersionInfo): Boolean {
    // The || short-circuits, so minVersionCode is parsed only when isForced is false. A
    // non-numeric minVersionCode then throws.
    return i.isForced || 11 < i.minVersionCode.toInt()
  }

  /**
   * Null or empty paths are ignored, and the Boolean returned by delete is discarded.
   */
  fun deleteFile(path: String?) {
    if (TextUtils.isEmpty(path)) {
      return
    }
    val tempFile = File(path!!)
    if (tempFile.exists()) {
      tempFile.delete()
    }
  }

  fun getScreenDensity(context: AppCompatActivity): Float {
    val wm = context.windowManager
    val display = wm.defaultDisplay
    val metrics = DisplayMetrics()
    display.getMetrics(metrics)
    return metrics.density
  }

  fun bitmapToBase64(bitmap: Bitmap?): String? {
    if (bitmap == null) {
      return null
    }
    var baos: ByteArrayOutputStream? = null
    try {
      baos = ByteArrayOutputStream()
      // Encodes as JPEG at quality 100. Any alpha channel is not kept in this format.
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
      baos.flush()
      baos.close()
      // ByteArrayOutputStream.close has no effect on its buffer, so toByteArray still works after
      // the close above.
      val bitmapBytes = baos.toByteArray()
      // Base64.DEFAULT inserts line breaks into long output.
      return Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
    } catch (e: IOException) {
      e.printStackTrace()
    } finally {
      try {
        if (baos != null) {
          baos.flush()
          baos.close()
        }
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
    // Reached only after an IOException.
    return null
  }

  fun listToArray(list: ArrayList<String>): Array<String> {
    return list.toTypedArray()
  }

  fun handleResultCode(activity: BaseActivity, code: String): Boolean {
    // Any code beginning with "4", e.g. "401", logs the user out and reports false. Every other
    // code, including "", returns true.
    if (code.startsWith("4")) {
      activity.logout()
      return false
    }
    return true
  }

  fun getErrorMessage(errorCode: Int): String? {
    return SystemHelper.getErrorMessage(errorCode)
  }

  /**
   * Tries three sources in order: ChannelReader, then the "CHANNEL" meta-data entry, then the
   * fixed default. Each later step runs only while the value is still null or empty.
   */
  fun getChannelName(context: Context): String? {
    // 先通过 ChannelReader 读取渠道信息
    var value: String? = ChannelReader.getChannel(context)
    if (TextUtils.isEmpty(value)) {
      // 从 meta-data 中获取渠道信息
      try {
        val appInfo = context.packageManager.getApplicationInfo(context.packageName,
            PackageManager.GET_META_DATA)
        value = appInfo!!.metaData.getString("CHANNEL")
      } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
      }
    }
    if (TextUtils.isEmpty(value)) {
      // 均未获取到渠道信息,置默认值
      value = "jobking"
    }
    return value
  }
}
