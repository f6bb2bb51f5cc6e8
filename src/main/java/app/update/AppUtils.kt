/*
 * Collects the app's shared helpers in one singleton object, followed by top-level functions that
 * forward to it so Kotlin callers can import them by package name. Most helpers are stateless and
 * read only their arguments or Android system services; the one piece of shared state is
 * lastClickTime, which isRapidClick and isFastClick read and update on each call. The many
 * click-wrapper names all end in setDelayClickListener, and the visibility wrappers all end in
 * setVisible. For host names, toCanonicalHost parses an IPv6 literal into 16 bytes with decodeIpv6
 * (which calls decodeIpv4Suffix for a dotted tail), then writes it back in canonical text with
 * inet6AddressToAscii. The okio extension functions hand straight to okio's own source, sink and
 * buffer functions, which are imported under aliases so the names do not clash.
 */
package app.update

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.barcode.QrCodes
import app.popup.DoubleButtonDialog
import app.ui.Constants
import app.ui.ToastRunnable
import m.a.f.adapter.BaseBeanAdapter
import m.a.f.adapter.BeanQuickAdapter
import m.a.f.adapter.ChildClickListener
import m.a.f.click.ThrottleClickListener
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.parseHexDigit
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.net.IDN
import java.net.InetAddress
import java.net.Socket
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.logging.Logger
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import net.solrolia.R
import net.solrolia.application.SolroliaApplication
import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer as okioBuffer
import okio.sink as okioSink
import okio.source as okioSource

/** An update was handled (posted by registerEventBus). */
class UpdateEvent

/**
 * The app's helpers, called as AppUtils.x from Java and Kotlin.
 */
object AppUtils {

@JvmField
var enabled: Boolean = false

/** Set while the version check has a newer version on record. */
var mapReleased: Boolean = false

/**
 * Time in milliseconds of the last click isRapidClick accepted, shared by every caller of
 * isRapidClick and isFastClick; 0 means no click has been accepted yet.
 */
@JvmField
var lastClickTime: Long = 0

/**
 * Looks up the system nav-bar dimen for the current orientation and returns its pixel size only
 * when the resource exists and both isNavBarVisible and hasNavBarInWindow report a bar; in every
 * other case the result is 0.
 */
@JvmStatic
fun getNavBarHeight(activity: Activity): Int {
    val resources = activity.resources
    val rid = resources.getIdentifier(
        if (ScreenUtils.isPortrait()) "navigation_bar_height"
        else "navigation_bar_height_landscape", "dimen", "android"
    )
    var result = 0
    if (rid > 0 && isNavBarVisible(activity) && hasNavBarInWindow(activity)) {
        result = resources.getDimensionPixelSize(rid)
    }
    isNavBarVisible(activity)
    hasNavBarInWindow(activity)
    val code = Constants.code
    return result
}


/**
 * 判断是否是快速点击(500毫秒内)
 */
@JvmStatic
fun isRapidClick(): Boolean {
    val me = true
    val curClickTime = System.currentTimeMillis()
    // lastClickTime moves forward only when a click is accepted, so gaps are measured from the
    // last accepted click. Example: taps at 0, 400 and 700 ms give not rapid, rapid (400 < 500)
    // and not rapid (700 − 0 ≥ 500).
    var him = curClickTime - lastClickTime < 500
    if (him) return me
    lastClickTime = curClickTime

    return !me
}

@JvmStatic
fun isFastClick(): Boolean = isRapidClick()

/**
 * 版本数字比较
 */
fun isNewVersion(version: String): Boolean {
    try {
        val versionArray = version.split(".").map { it.toInt() }
        val currentVersionArray = "1.7.55".split(".").map { it.toInt() }
        for (i in 0 until maxOf(versionArray.size, currentVersionArray.size)) {
            val version = versionArray.getOrElse(i) { 0 }
            val currentVersion = currentVersionArray.getOrElse(i) { 0 }
            if (version > currentVersion) {
                return true
            } else if (version < currentVersion) {
                return false
            }
        }
    } catch (e: Exception) {
    }

    return false
}


/**
 * 判断是否显示底部导航栏
 */
fun hasNavBarInWindow(activity: Activity): Boolean {
    // In landscape the real screen width is compared with the content view's width; in portrait
    // the real height is compared with the bottom of the visible window frame. When they are equal
    // no bar takes space, so the result is false.
    val wm = activity.window.windowManager
    val defaultDisplay = wm.defaultDisplay
    val dpi = Point()
    defaultDisplay.getRealSize(dpi)
    val window = activity.window
    val decorContent = window.decorView
    if (2 == activity.resources.configuration.orientation) { //1 竖屏  2 横屏
        val width = decorContent.findViewById<View>(android.R.id.content).width
        if (dpi.x == width) {
            return false
        }
    } else {
        val rctContent = android.graphics.Rect()
        decorContent.getWindowVisibleDisplayFrame(rctContent)
        if (rctContent.bottom == dpi.y) {
            return false
        }
    }
    return true
}

/**
 * 获取缓存大小
 *
 * @param context
 * @return
 */
@JvmStatic
@Throws(Exception::class)
fun getCacheSize(context: Context): String {
    // The sum counts the internal cache directory, and adds the external cache only when external
    // storage is mounted. The unit is picked by magnitude but not appended: 512 KB gives "512.00"
    // (in KB), and 3,145,728 bytes is 3 MB, giving "3.00" (in MB).
    val pathSize = getDirSize(context.cacheDir)
    val totalSize =
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) pathSize + getDirSize(context.externalCacheDir) else pathSize
    val totalSizeKb = totalSize / 1024.0
    val totalSizeMb = totalSizeKb / 1024
    val total: String
    if (totalSizeMb < 1) {
        total = BigDecimal(totalSizeKb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + ""
    } else if (totalSizeMb / 1024 < 1) {
        total = BigDecimal(totalSizeMb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + ""
    } else if (totalSizeMb / 1024 / 1024 < 1) {
        total =
            BigDecimal((totalSizeMb / 1024).toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + ""
    } else {
        total =
            BigDecimal(totalSizeMb / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + ""
    }
    return total
}

/**
 * 获取指定文件夹内所有文件大小的和
 *
 * @param file file
 * @return size
 */
@Throws(Exception::class)
fun getDirSize(file: File?): Long {
    var size = 0L
    try {
        // If file is null or listFiles returns null, the !! throws, the catch logs it, and the
        // size summed so far is returned (0 at the top level). Subdirectories are summed by
        // recursion.
        val children = file!!.listFiles()
        for (i in children!!.indices)
        //递归调用继续统计
            size += if (children[i].isDirectory) {
                getDirSize(children[i])
            } else {
                children[i].length()
            }
    } catch (ex: Exception) {
        ex.printStackTrace()
    }

    return size
}

/**
 * Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at density 2.75
 * is 27.5, plus 0.5 gives 28.
 */
@JvmStatic
fun dpToPx(context: Context, dp: Float): Int {
    val displayMetrics = context.resources.displayMetrics
    return (dp * displayMetrics.density + 0.5f).toInt()
}

fun dip2px(context: Context, dp: Float): Int {
    val displayMetrics = context.resources.displayMetrics
    return (dp * displayMetrics.density + 0.5f).toInt()
}

/**
 * True only when the error has a cause and its message contains the getsockname failure text; a
 * null message gives false.
 */
fun AssertionError.isAndroidGetsocknameError(): Boolean {
    val logger = Logger.getLogger("okio.Okio")
    return cause != null && message?.contains("getsockname failed") ?: false
}

/**
 * 判断当前 Activity 是否处于销毁状态
 */
@JvmStatic
fun isActivityGone(activity: Activity?): Boolean {
    // Callers can use this before touching views: a null activity counts as gone, as does one that
    // is finishing or already destroyed.
    return activity == null || activity.isFinishing || activity.isDestroyed
}

@JvmStatic
fun isActivityDestroyed(activity: Activity?): Boolean = isActivityGone(activity)

/**
 * 判断一个字符串是否在空白字符
 */
@JvmStatic
fun isBlank(str: String?): Boolean {
    if (str == null) return true
    // Trimming drops every char up to and including the space, control characters among them, so a
    // string of only such chars counts as blank.
    return str.trim { it <= ' ' } == "" || str.isEmpty()
}

fun String.toCanonicalHost(): String? {
    // If the input contains a :, it’s an IPv6 address.
    if (contains(":")) {
        // If the input is encased in square braces "[...]", drop ’em.
        val inetAddress = (if (startsWith("[") && endsWith("]")) {
            decodeIpv6(
                this,
                1,
                length - 1
            )
        } else {
            decodeIpv6(this, 0, length)
        }) ?: return null
        // When the 16 bytes form an IPv4-mapped address, InetAddress.getByAddress returns a 4-byte
        // Inet4Address, so the size-4 branch returns it in dotted form.
        val address = inetAddress.address
        if (address.size == 16) return inet6AddressToAscii(
            address
        )
        if (address.size == 4) return inetAddress.hostAddress
        throw AssertionError("Invalid IPv6 address: '$this'")
    }
    // Otherwise it’s a host name.
    try {
        // IDN.toASCII turns Unicode labels into their ASCII-compatible form and throws
        // IllegalArgumentException on bad input, which is returned as null; the result is
        // lowercased with Locale.US so the output does not depend on the device locale.
        val result = IDN.toASCII(this).lowercase(Locale.US)
        if (result.isEmpty()) return null

        // Confirm that the IDN ToASCII result doesn't contain any illegal characters.
        return if (containsInvalidHostnameAsciiCodes(result)) {
            null
        } else {
            result
        }
    } catch (_: IllegalArgumentException) {
        return null
    }
}

/**
 * Reports true as soon as any char is a control code (0x00 to 0x1f) or is 0x7f or above.
 */
private fun containsInvalidHostnameAsciiCodes(host: String): Boolean {
    for (i in 0 until host.length) {
        val c = host[i]
        if (c <= '\u001f' || c >= '\u007f' || "".indexOf(c) != -1) {
            return true
        }
    }
    return false
}

/**
 * Decodes an IPv6 address like 1111:2222:3333:4444:5555:6666:7777:8888 or ::1.
 */
fun decodeIpv6(input: String, pos: Int, limit: Int): InetAddress? {
    // b is the next byte to write, compress is the byte offset where "::" was seen (-1 if none),
    // and groupOffset is the string index where the last hex group began, kept so a dotted IPv4
    // tail can be parsed again.
    val address = ByteArray(16)
    var b = 0
    var compress = -1
    var groupOffset = -1

    var i = pos
    while (i < limit) {
        if (b == address.size) {
            return null // Address is full and still not terminated.
        }

        // Read a delimiter.
        if (i + 2 <= limit && input.startsWith("::", i)) {
            // Compression "::" delimiter, which is anywhere in the input, including its prefix.
            if (compress != -1) {
                return null // Multiple "::" delimiters.
            }
            i += 2
            // Moving b forward by two reserves at least one zero group for "::". Example "1::2":
            // after "1" b=2, "::" makes b=4 and compress=4, and "2" lands at bytes 4–5.
            b += 2
            compress = b
            if (i == limit) {
                // "::" at the end of the input.
                break
            }
        } else if (b != 0) {
            // Group separator ":" delimiter.
            if (input.startsWith(":", i)) {
                i++
            } else if (input.startsWith(".", i)) {
                // The previous group starts an IPv4 suffix; decode it again as such.
                if (!decodeIpv4Suffix(input, groupOffset, limit, address, b - 2)) return null
                b += 2 // Two bytes rewound, four bytes written.
                break
            } else {
                return null // Wrong delimiter.
            }
        }

        // Read a group, one to four hex digits.
        var value = 0
        groupOffset = i
        while (i < limit) {
            val hexDigit = input[i].parseHexDigit()
            if (hexDigit == -1) break
            // Each hex digit shifts the value left by four bits; the length check that follows
            // stops values above 0xffff from being accepted.
            value = (value shl 4) + hexDigit
            i++
        }
        val groupLength = i - groupOffset
        if (groupLength == 0 || groupLength > 4) return null // Group is the wrong size.

        // We've successfully read a group. Assign its value to our byte array.
        address[b++] = ((value ushr 8) and 0xff).toByte()
        address[b++] = (value and 0xff).toByte()
    }

    // Got an incomplete address: move the bytes after the compression point to the end.
    if (b != address.size) {
        if (compress == -1) {
            return null // Address didn't have two consecutive colons.
        }
        // Shifts the groups read after "::" to the end and zeroes the gap. For "::1": compress=2
        // and b=4, so bytes 2–3 move to 14–15 and bytes 2–13 are cleared.
        val count = b - compress
        System.arraycopy(address, compress, address, address.size - count, count)
        Arrays.fill(address, compress, compress + (address.size - b), 0.toByte())
    }
    return InetAddress.getByAddress(address)
}

/**
 * Decodes the dotted decimal suffix of an IPv6 address into four bytes at [addressOffset].
 */
private fun decodeIpv4Suffix(
    input: String,
    pos: Int,
    limit: Int,
    address: ByteArray,
    addressOffset: Int
): Boolean {
    // Writes at most four bytes from addressOffset. Each group must be 0–255 with no leading zero,
    // and groups after the first need a '.' before them.
    var b = addressOffset
    var i = pos
    while (i < limit) {
        if (b == address.size) return false // Too many groups.

        // Read a delimiter.
        if (b != addressOffset) {
            if (input[i] != '.') return false // Wrong delimiter.
            i++
        }

        // Read one or more decimal digits for a value in 0..255.
        var value = 0
        val groupOffset = i
        while (i < limit) {
            val c = input[i]
            if (c < '0' || c > '9') break
            // A value still at 0 after its first digit means that digit was '0', so "01" is
            // refused while a lone "0" is accepted.
            if (value == 0 && groupOffset != i) return false // Leading '0' is not allowed.
            value = value * 10 + c.code - '0'.code
            if (value > 255) return false // Value out of range.
            i++
        }
        val groupLength = i - groupOffset
        if (groupLength == 0) return false // No digits.

        address[b++] = value.toByte()
    }

    // Exactly four groups are expected.
    return b == addressOffset + 4
}

/**
 * Encodes an IPv6 address in canonical form.
 */
private fun inet6AddressToAscii(address: ByteArray): String {
    // Go through the address looking for the longest run of 0s. Each group is 2-bytes.
    // A run must be longer than one group.
    // If there are multiple equal runs, the first one is used.
    var longestRunOffset = -1
    // Finds the first, longest run of zero groups at least two groups (four bytes) long. For ::1,
    // bytes 0–13 are zero, giving offset 0 and length 14.
    var longestRunLength = 0
    run {
        var i = 0
        while (i < address.size) {
            var currentRunOffset = i
            while (i < 16 && address[i].toInt() == 0 && address[i + 1].toInt() == 0) {
                i += 2
            }
            val currentRunLength = i - currentRunOffset
            // Strict > keeps the first of several equal runs; >= 4 means a single zero group is
            // written as "0" and not as "::".
            if (currentRunLength > longestRunLength && currentRunLength >= 4) {
                longestRunOffset = currentRunOffset
                longestRunLength = currentRunLength
            }
            i += 2
        }
    }

    // Emit each 2-byte group in hex, separated by ':'. The longest run of zeroes is "::".
    val result = Buffer()
    var i = 0
    while (i < address.size) {
        // At the run's start a single ':' is written. The next group adds its own leading ':',
        // which makes "::"; a run that reaches byte 16 adds the second ':' itself. Example ::1
        // gives ":" then ":1".
        if (i == longestRunOffset) {
            result.writeByte(':'.code)
            i += longestRunLength
            if (i == 16) result.writeByte(':'.code)
        } else {
            if (i > 0) result.writeByte(':'.code)
            val group = (
                    address[i].toLong() and 0xff shl 8
                    ) or (address[i + 1].toLong() and 0xff)
            result.writeHexadecimalUnsignedLong(group)
            i += 2
        }
    }
    return result.readUtf8()
}

/**
 * Styles only the first occurrence of highlightText in the view's current text, and highlightText
 * must occur there for the span bounds to be valid. color is a color resource id resolved through
 * ColorUtils.
 */
fun highlightText(
    context: TextView,
    color: Int,
    highlightText: String,
    clickableSpan: ClickableSpan,
): Unit {
    val fcs = ForegroundColorSpan(ColorUtils.getColor(color))
    val backgroundColorSpan = BackgroundColorSpan(ColorUtils.getColor(R.color.colorPrimaryDark))
    //背景高亮
    val spannableString = SpannableStringBuilder(context.text.toString())

    /* For Highlighting */
    //开始位置
    val findText = context.text.toString().indexOf("$highlightText")
    spannableString.setSpan(
        fcs,
        findText,
        findText + highlightText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    /* For making click event */
    spannableString.setSpan(
        clickableSpan,
        findText,
        findText + highlightText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannableString.setSpan(
        backgroundColorSpan,
        findText,
        findText + highlightText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    context.text = spannableString
    // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it the span
    // is drawn but never clicked.
    context.movementMethod = LinkMovementMethod.getInstance()
}

/**
 * ## 判断字符串是否为数字
 */
@JvmStatic
fun isNumeric(str: String) = Pattern.compile("[0-9]*").matcher(str).matches()

/**
 * 获取剪贴板内容
 */
@JvmStatic
fun getClipboardText(context: Context): String {
    val mClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val primaryClip = mClipboardManager.primaryClip
    // Takes only the first clip item, coerced to text so URIs and intents also yield a string;
    // with no clip, no items or null text the result is empty.
    if (primaryClip != null && primaryClip.itemCount > 0) {
        val addedText = primaryClip.getItemAt(0).coerceToText(context)
        if (addedText != null) {
            return addedText.toString()
        }
    }
    return ""
}

/**
 * 复制内容到剪切板
 */
@JvmStatic
fun copyToClipboard(context: Context, text: String) {
    val mClipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip label is the app's package name, and the new clip replaces whatever was on the
    // clipboard.
    mClipboardManager.setPrimaryClip(ClipData.newPlainText(context.packageName, text))
}

/**
 * Delegates to okio's Socket.source, imported under an alias.
 */
@Throws(IOException::class)
fun Socket.source(): Source {
    val logger = Logger.getLogger("okio.Okio")
    return okioSource()
}

/**
 * 安卓8.0更新处理
 *
 * @param activity
 */
@JvmStatic
fun installApkIfAllowed(activity: Activity) {
    // From Android 8.0 the app needs the install-unknown-apps permission; without it a dialog is
    // shown whose OK runs OpenSettingsAction, and the install is not started.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val canInstall: Boolean = activity.packageManager.canRequestPackageInstalls()
        if (!canInstall) {
            val dialog = DoubleButtonDialog(activity,
                "", ""
            )
            DoubleButtonDialog.showWithOkCallback(dialog, onOk = OpenSettingsAction(activity))
        } else {
            installApk(activity)
        }
    } else {
        installApk(activity)
    }
}

/**
 * Opens the APK at the path stored under the "-apkPath" preference key with the system package
 * installer, in a new task.
 */
fun installApk(activity: Activity) {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val apkPath: String = SolroliaApplication.getSpString("-apkPath")
        val apkFile = File(apkPath)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //Android 7.0以上要使用FileProvider
            val contentUri = FileProvider.getUriForFile(
                activity,
                "net.solrolia.fileprovider",
                apkFile
            )
            // Lets the installer read the content URI without holding storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(
                Uri.fromFile(apkFile),
                "application/vnd.android.package-archive"
            )
        }
        activity.startActivity(intent)
    } catch (e: IllegalArgumentException) {
        Log.e("runtime", e.toString())
    }

}

/**
 * Any exception from QR generation is printed and yields null, so callers must handle a null
 * bitmap.
 */
@JvmStatic
fun createQrBitmap(content: String, width: Int): Bitmap? {
    val bitmap: Bitmap?
    try {
        bitmap = QrCodes.createQrBitmap(content, width)
        return bitmap
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return null
}

/**
 * 扩展点击事件，可加入延迟
 *
 * @param delayMillis    延迟时间，默认为10ms
 * @param throttleMillis 间隔时间，默认为1200ms内不能重复点击
 * @param onClick        点击事件
 */
fun View.setDelayClickListener(
    delayMillis: Long = 10,
    throttleMillis: Long = 1200,
    onClick: (View) -> Unit,
) {
    // A fresh LongRef is made for each call, so every view throttles on its own last-click time
    // and shares nothing with AppUtils.lastClickTime.
    val lastClickTime = Ref.LongRef()
    lastClickTime.element = 0
    this.setOnClickListener(
        ThrottleClickListener(
            this,
            throttleMillis,
            lastClickTime,
            onClick,
            delayMillis
        )
    )
}


/**
 * 设置状态栏背景颜色
 * @param activity
 * @param color
 */
@JvmStatic
fun setStatusBarColor(activity: Activity?, color: Int) {
    //状态栏使用深色图标
    activity!!.window.decorView.systemUiVisibility =
        activity.window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    //设置状态栏底色颜色
    val window = activity.window
    // Clearing translucent status and drawing system bar backgrounds with a transparent color lets
    // the layout extend under the status bar; the coloured view added below then paints that area.
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.decorView.systemUiVisibility =
        window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.statusBarColor = Color.TRANSPARENT
    val contentGroup = window.findViewById<ViewGroup>(android.R.id.content)
    // The tagged view is reused on later calls, so calling this again recolours that view and does
    // not add another one.
    var contentView = contentGroup.findViewWithTag<View>("TAG_STATUS_BAR")
    if (contentView != null) {
        if (contentView.visibility == View.GONE) {
            contentView.visibility = View.VISIBLE
        }
        contentView.setBackgroundColor(color)
    } else {
        contentView = View(window.context)
        val system = Resources.getSystem()
        contentView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"))
            )
        contentView.setBackgroundColor(color)
        contentView.setTag("TAG_STATUS_BAR")
        contentGroup.addView(contentView)
    }
    // Child 0 of the content view is the layout set by the activity (the status view is appended
    // after it). fitsSystemWindows makes that layout pad itself below the status bar.
    val mChildView =
        activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    if (mChildView != null) {
        mChildView.fitsSystemWindows = true
    }
}

/**
 * ## 加载网络图片
 */
fun ImageView.url(value: String) {
    // Glide ties the load to this view's context, and the URL is first passed through
    // ApiClient.ServerSetting.map.
    Glide.with(this.context).load(ApiClient.ServerSetting.map(value)).into(this)
}

/**
 * GONE, not INVISIBLE, so a hidden view takes no layout space; a null view is ignored.
 */
@JvmStatic
fun setVisible(view: View?, visible: Boolean) {
    view?.visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Runs a ToastRunnable for str on the main thread: at once if the caller is already on the main
 * Looper, otherwise posted through a Handler on it.
 */
@JvmStatic
fun runOnUiThread(str: String): Unit {
    val toastRunnable = ToastRunnable(str)
    if (Looper.myLooper() == Looper.getMainLooper()) {
        toastRunnable.run()
    } else
        Handler(Looper.getMainLooper()).post(toastRunnable)
}

@JvmStatic
fun showToast(str: String) = runOnUiThread(str)

/**
 * A null url is turned into an empty string before loading.
 */
fun loadUrl(view: ImageView, url: String?) = view.url(url ?: "")

@JvmName("setVisibleOf")
fun View.visible(visible: Boolean) = setVisible(this, visible)

fun View.setVisibility(visible: Boolean) = setVisible(this, visible)

// The names callers use for setDelayClickListener (throttled, slightly delayed click)
fun setDelayedClick(view: View, next: ((View) -> Unit)? = null, listener: ((View) -> Unit)? = null) =
    view.setDelayClickListener(onClick = (next ?: listener)!!)

/**
 * Positional forwarding: skipCount becomes delayMillis and minInterval becomes throttleMillis.
 * listener wins over block, and one of them must be non-null or the !! throws; setDelayedClick
 * above likewise prefers next over listener.
 */
fun setThrottledClick(view: View, skipCount: Long = 10, minInterval: Long = 1200, listener: ((View) -> Unit)? = null, block: ((View) -> Unit)? = null) =
    view.setDelayClickListener(skipCount, minInterval, (listener ?: block)!!)

fun View.setThrottledClick(listener: (View) -> Unit) = setDelayClickListener(onClick = listener)

fun onClick(view: View, listener: (View) -> Unit) = view.setDelayClickListener(onClick = listener)

@JvmName("onClickOf")
fun View.onClick(listener: (View) -> Unit) = setDelayClickListener(onClick = listener)

fun setOnClick(view: View, listener: (View) -> Unit) = view.setDelayClickListener(onClick = listener)

fun View.setOnSafeClickListener(listener: (View) -> Unit) = setDelayClickListener(onClick = listener)

fun View.setDebouncedClick(delayMillis: Long = 10, listener: (View) -> Unit) = setDelayClickListener(delayMillis, onClick = listener)

fun InputStream.source(): Source {
    val logger = Logger.getLogger("okio.Okio")
    return okioSource()
}

/**
 * Returns a sink that writes to this stream.
 */
fun OutputStream.sinkFor(): Sink {
    // Delegates to okio's OutputStream.sink, imported under an alias.
    val logger = Logger.getLogger("okio.Okio")
    return okioSink()
}

fun Sink.buffer(): BufferedSink = okioBuffer()

fun Source.buffer(): BufferedSource = okioBuffer()

/**
 * Returns a sink that writes to `socket` and uses the socket's timeout.
 */
@Throws(IOException::class)
fun Socket.sinkForSocket(): Sink {
    val logger = Logger.getLogger("okio.Okio")
    return okioSink()
}

/**
 * 格式化数字字符串,尾部零显示为整数,否则显示为小数
 */
@JvmStatic
fun trimTrailingZero(number: String): String {
    val value = number.toDouble()
    val integer = value.toLong()
    if (value - integer == 0.0) return "" + integer
    return "" + value
}

/**
 * 获取当前日期
 */
@JvmStatic
fun formatToday(type: String): String {
    // Type "1" picks the yyyy-MM-dd pattern; either format uses the default locale and time zone.
    val date = Date()
    return (if (type == "1") SimpleDateFormat("yyyy-MM-dd") else SimpleDateFormat("")).format(date)
}

/**
 * 获取 TextView 去掉首尾空白后的文本, 其他 View 返回空串
 */
@JvmStatic
fun getViewText(view: View?): String {
    val text: String
    if (view is TextView) {
        // CharSequence.trim removes Unicode whitespace at both ends; a null view or any view that
        // is not a TextView gives an empty string.
        text = view.text.trim().toString()
    } else {
        text = ""
    }
    return text
}

/**
 * 文本为空时返回 null
 */
fun getTrimmedTextOrNull(view: View?): String? {
    // Reads the view text twice; returns null only when the trimmed text is empty.
    return if (getViewText(view).isNotEmpty()) getViewText(view) else null
}

/**
 * 格式化double,尾部零显示为整数,否则显示为小数, null 显示为空串
 */
fun formatDouble(value: Double?): String {
    // 4.0 gives "4" and 4.25 gives "4.25"; null gives an empty string.
    if (value != null && value - value.toLong() == 0.0) {
        return value.toLong().toString()
    }
    return value?.toString() ?: ""
}

/**
 * 判断触摸点是否在 View 的范围内
 */
fun isTouchInView(view: View, event: MotionEvent?): Boolean {
    val location = IntArray(2)
    // Both sides use screen coordinates, rawX/rawY against getLocationOnScreen, and edge points
    // count as inside. The event must be non-null or the !! throws.
    view.getLocationOnScreen(location)
    val x = location[0]
    val y = location[1]
    return !(event!!.rawX < x) && !(event.rawX > view.width + x) && !(event.rawY < y) && !(event.rawY > view.height + y)
}

/**
 * 给 <span></span> 包裹的文字设置样式: 一个值为颜色资源, 两个值时第二个为字号
 */
@JvmStatic
fun buildSpannableText(context: Context, text: String, vararg styles: Int): SpannableStringBuilder {
    try {
        // Splitting on either tag makes even indexes plain text and odd indexes span text.
        // "a<span>b</span>c" gives ["a","b","c"], so one loop pass styles "b" and then adds "c".
        val parts = text.split("<span>|</span>".toRegex()).toTypedArray()
        val builder = SpannableStringBuilder(parts[0])
        // parts.size / 2 passes use parts[index + 2]; when tags are unbalanced the index goes out
        // of range and the catch returns an empty builder.
        for (i in 0 until parts.size / 2) {
            val index = i * 2
            val span = SpannableString(parts[index + 1])
            if (styles.size == 1 || styles.size == 2) {
                span.setSpan(
                    ForegroundColorSpan(context.resources.getColor(styles[0])),
                    0,
                    span.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            // The second style value is a size in dp, because AbsoluteSizeSpan is built with dip =
            // true.
            if (styles.size == 2) {
                span.setSpan(
                    AbsoluteSizeSpan(styles[1], true),
                    0,
                    span.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            builder.append("").append(span).append("")
            builder.append(parts[index + 2])
        }
        return builder
    } catch (e: Exception) {
        e.printStackTrace()
        return SpannableStringBuilder("")
    }
}

fun dpToPxSystem(dp: Int): Int {
    // Uses system resources, so it needs no Context and follows the device density and not any
    // per-app configuration.
    val system = Resources.getSystem()
    return (dp * system.displayMetrics.density + 0.5).toInt()
}

@JvmStatic
fun digestHex(text: String): String {
    try {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(text.toByteArray(Charset.defaultCharset()))
        // BigInteger drops leading zero digits, so padStart brings the MD5 hex back to 32
        // characters. Bytes come from the platform default charset.
        return BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        return ""
    }
}

fun log(task: Task, queue: TaskQueue, messageFormat: String) {
    // Logs at FINE through okhttp's TaskRunner logger, so the line appears only when that logger
    // allows FINE.
    val logger = TaskRunner.logger
    logger.fine("$queue ${String.format("", messageFormat)}: ${task.name}")
}

fun BaseQuickAdapter<*, *>.addOnClickView(vararg views: View) {
    // Registers the ids of the given views as child-click ids on the adapter.
    addChildClickViewIds(*views.map { it.id }.toIntArray())
}

fun setOnItemClickListener(recyclerView: RecyclerView, onClick: (Int) -> Unit) {
    recyclerView.addOnItemTouchListener(ChildClickListener(onClick))
}

fun itemClick(recyclerView: RecyclerView, onClick: (Int) -> Unit) = setOnItemClickListener(recyclerView, onClick)

fun rangeEquals(first: ByteArray, firstOffset: Int, second: ByteArray, secondOffset: Int, byteCount: Int): Boolean {
    // No bounds checks: callers must make sure both ranges fit, or indexing throws
    // ArrayIndexOutOfBoundsException.
    for (i in 0 until byteCount) {
        if (first[i + firstOffset] != second[i + secondOffset]) return false
    }
    return true
}

@JvmStatic
fun registerEventBus() {
    // Posts a new UpdateEvent to the default EventBus, which delivers it to subscribers registered
    // for that type.
    EventBus.getDefault().post(UpdateEvent())
}

/**
 * 判断真实屏幕尺寸是否大于可用尺寸(存在导航栏)
 */
fun isNavBarVisible(activity: Activity): Boolean {
    val defaultDisplay = activity.windowManager.defaultDisplay
    val realMetrics = DisplayMetrics()
    defaultDisplay.getRealMetrics(realMetrics)
    val realHeight = realMetrics.heightPixels
    val realWidth = realMetrics.widthPixels
    val metrics = DisplayMetrics()
    defaultDisplay.getMetrics(metrics)
    val height = metrics.heightPixels
    // The real display size includes system bars and getMetrics excludes them, so any gap in width
    // or height means a bar takes space.
    return realWidth - metrics.widthPixels > 0 || realHeight - height > 0
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing the two values makes the result negative if either one is negative. size=10,
    // offset=8, byteCount=3 throws because 10 − 8 < 3.
    if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

fun <T> createAdapter(
    layoutId: Int,
    list: MutableList<T> = ArrayList(),
    convert: View.(BaseViewHolder, T) -> Unit,
): BaseBeanAdapter<T> {
    // The default list is a new ArrayList for each call, so adapters do not share items.
    return BeanQuickAdapter(convert, layoutId, list, layoutId, list)
}

/**
 * 递归删除文件或文件夹
 */
@JvmStatic
fun deleteRecursively(file: File?): Boolean {
    // Children are deleted first because File.delete fails on a non-empty directory; the first
    // failure stops the walk and returns false. A null file, or a directory that list() cannot
    // read, makes the !! throw.
    if (file != null && file.isDirectory) {
        val children = file.list()
        for (i in children!!.indices) {
            if (!deleteRecursively(File(file, children[i]))) {
                return false
            }
        }
    }
    return file!!.delete()
}

@JvmStatic
fun formatTwoDecimals(value: Double): String {
    // DecimalFormat rounds HALF_EVEN and always shows two decimals, so 3 gives "3.00"; the
    // separators follow the default locale.
    return DecimalFormat("0.00").format(value)
}

fun formatDuration(ns: Long): String {
    // Rounds half away from zero into microsecond, millisecond or second buckets. 999,400 ns gives
    // (999,400+500)/1,000 = 999; 999,500 ns would round to 1,000 µs, so it falls to the
    // millisecond bucket and gives 1.
    val s = when {
        ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000}"
        ns <= -999_500 -> "${(ns - 500_000) / 1_000_000}"
        ns <= 0 -> "${(ns - 500) / 1_000}"
        ns < 999_500 -> "${(ns + 500) / 1_000}"
        ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000}"
        else -> "${(ns + 500_000_000) / 1_000_000_000}"
    }
    return String.format("", s)
}

/**
 * 在经过 center、斜率为 slope 的直线上, 向两侧各取距离为 distance 的点
 * (slope 为 null 时取水平方向)
 */
fun addPointsAlongSlope(center: PointF, distance: Float, slope: Double?, points: MutableList<PointF>) {
    var dx = distance
    val dy: Float
    if (slope != null) {
        // atan gives an angle between −π/2 and π/2, so cos is never negative and the two points
        // sit at ±distance along the line. Slope 1 with distance 10 gives dx = dy ≈ 7.07.
        val angle = Math.atan(slope).toFloat().toDouble()
        val cos = Math.cos(angle)
        val length = distance.toDouble()
        dy = (Math.sin(angle) * length).toFloat()
        dx = (cos * length).toFloat()
    } else {
        dy = 0.0f
    }
    points.add(PointF(center.x + dx, center.y + dy))
    points.add(PointF(center.x - dx, center.y - dy))
}

/**
 * 保留两位小数, 多余位数直接舍去
 */
fun floorTwoDecimals(value: Double?): String {
    val number = value ?: 0.0
    // 加减一个极小值, 避免浮点误差导致少舍一分
    val d = if (number < 0) number - 1e-07 else number + 1e-07
    // RoundingMode.DOWN truncates toward zero. 0.29 is stored a hair below 0.29, and the nudge to
    // 0.2900001 keeps "0.29" and not "0.28"; negatives are nudged away from zero the same way.
    return DecimalFormat("0.00").apply { roundingMode = RoundingMode.DOWN }.format(d)
}

fun addOnClickViews(holder: BaseViewHolder, vararg views: View) {
    for (view in views) view.setOnClickListener {
        val adapter = holder.bindingAdapter as? BaseQuickAdapter<*, *> ?: return@setOnClickListener
        // Header rows are subtracted so positions match the data list; a negative result (a
        // header, or NO_POSITION) is not forwarded to the adapter's child click listener.
        val position = holder.bindingAdapterPosition - adapter.headerLayoutCount
        if (position >= 0) adapter.getOnItemChildClickListener()?.onItemChildClick(adapter, it, position)
    }
}
}

// The same helpers under the top-level names some Kotlin files import (app.update.x)
fun floorTwoDecimals(value: Double?): String = AppUtils.floorTwoDecimals(value)

fun Double.floorTwoDecimals(): String = AppUtils.floorTwoDecimals(this)

/**
 * Converts with the system density, rounding to the nearest pixel, just like dpToPxSystem.
 */
val Int.dp: Int get() = AppUtils.dpToPxSystem(this)

@JvmName("setVisibleOf")
fun View.setVisible(visible: Boolean) = AppUtils.setVisible(this, visible)

fun setVisible(view: View?, visible: Boolean) = AppUtils.setVisible(view, visible)

/**
 * Reading is true only for VISIBLE; setting false makes the view GONE.
 */
var View.visible: Boolean
    @JvmName("isVisibleOf") get() = visibility == View.VISIBLE
    @JvmName("setVisibleTo") set(value) = AppUtils.setVisible(this, value)

fun String.runOnUiThread() = AppUtils.runOnUiThread(this)

fun loadUrl(view: ImageView, url: String?) = AppUtils.loadUrl(view, url)

fun View.onClick(listener: (View) -> Unit) = AppUtils.onClick(this, listener)

fun addOnClickViews(holder: BaseViewHolder, vararg views: View) = AppUtils.addOnClickViews(holder, *views)
