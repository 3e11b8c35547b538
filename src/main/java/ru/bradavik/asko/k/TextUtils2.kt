/*
 * Extension functions turn server date strings ("yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss") into Date
 * values or Russian display text and back, and also cover MD5 hex hashing, duration formatting, dp
 * conversion and clickable text links. The parsing functions never throw: bad input gives the
 * current time, "-" or "", depending on the function. Display formatters pass their output through
 * normalizeRussianMonths so that abbreviated months lose their trailing dot. The objects
 * TextUtils2, TextUtils and DateUtils add no logic of their own; each member only forwards to one
 * of these extensions.
 */
package ru.bradavik.asko.k

import android.annotation.SuppressLint
import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import ru.bradavik.asko.model.LatLon

import java.io.File
import java.text.SimpleDateFormat
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.Locale

/**
 * Scales the value by the display density, so 16 dp on a density-2.0 screen gives 32 px.
 */
fun Context.dipToPixels(dimenInDp: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimenInDp, resources.displayMetrics)

/**
 * Uses the default time zone and locale. Any parse failure, including a plain date with no time,
 * returns the current time instead of throwing.
 */
fun String.fromDateTimeToDate(): Date {
    return try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        simpleDateFormat.parse(this)
    } catch (e: Exception) {
        Date()
    }
}

/**
 * Month abbreviations come out in Russian and go through normalizeRussianMonths. Any failure,
 * including unparseable input, gives "-".
 */
fun String.fromDateTimeToFormattedDate(): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = simpleDateFormat.parse(this)
        val sdf2 = SimpleDateFormat("dd MMM yyyy HH:mm", Locale("ru"))
        sdf2.format(date.time).normalizeRussianMonths()
    } catch (e: Exception) {
        "-"
    }
}

fun String.fromDateTimeToShortFormattedDate(): String {
    if (this == "") return ""
    return try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = simpleDateFormat.parse(this)
        // This formatter uses the device's default locale, unlike the other display formatters, so
        // the Russian month cleanup only changes the text on a Russian device. Empty or
        // unparseable input gives "".
        val sdf2 = SimpleDateFormat("dd MMM yyyy")
        sdf2.format(date.time).normalizeRussianMonths()
    } catch (e: Exception) {
        ""
    }
}

/**
 * Parsing stops after the date, so trailing text such as a time is ignored. Unparseable input
 * gives the current time.
 */
fun String.fromDateToDate(): Date {
    return try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        simpleDateFormat.parse(this)
    } catch (e: Exception) {
        Date()
    }
}

fun String.fromDateToShortFormattedDate(): String {
    // "0000-00-00" is treated as no date and shown as empty, the same as "", instead of being
    // parsed.
    if (this == "" || this == "0000-00-00") return ""
    return try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = simpleDateFormat.parse(this)
        val sdf2 = SimpleDateFormat("dd MMM yyyy", Locale("ru"))
        sdf2.format(date.time).normalizeRussianMonths()
    } catch (e: Exception) {
        ""
    }
}

// Strips the trailing dot from abbreviated Russian month names.
private fun String.normalizeRussianMonths(): String =
    this
        .replace("янв.", "янв")
        .replace("февр.", "фев")
        .replace("мар.", "мар")
        .replace("апр.", "апр")
        .replace("мая", "мая")
        .replace("июн.", "июн")
        .replace("июл.", "июл")
        .replace("авг.", "авг")
        .replace("сент.", "сен")
        .replace("окт.", "окт")
        .replace("нояб.", "ноя")
        .replace("дек.", "дек")

/**
 * Inverse of fromDateTimeToDate, using the default time zone.
 */
fun Date.toDateTime(): String {
    return try {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        simpleDateFormat.format(this)
    } catch (e: Exception) {
        "-"
    }
}

/**
 * Hashes the UTF-8 bytes and writes each byte as two lowercase hex digits, which gives 32
 * characters for MD5's 16 bytes.
 */
fun String.md5(): String {
    val HEX_CHARS_LOW = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
    val HEX_CHARS_UP = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

    val instance: MessageDigest = try {
        MessageDigest.getInstance("MD5")
    } catch (e: NoSuchAlgorithmException) {
        throw IllegalArgumentException(e)
    }

    val bytes = instance.digest(this.toByteArray())
    // Two output characters per byte: bytes.size shl 1 equals bytes.size * 2.
    val result = CharArray(bytes.size shl 1)
    for (i in bytes.indices) {
        val b = bytes[i].toInt()
        // Evaluated as (b and 0xF0) ushr 4. Masking first drops the sign bits of a negative byte,
        // so 0xAB (-85) gives 'a' here and 'b' on the next line.
        result[i shl 1] = HEX_CHARS_LOW[b and 0xF0 ushr 4]
        result[1 + (i shl 1)] = HEX_CHARS_LOW[b and 0x0F]
    }
    return String(result)
}

@SuppressLint("DefaultLocale")
fun formatDuration(value: Long): String {
    // Splits seconds into hours, minutes and seconds: 3725 gives 1, 2 and 5, printed as "1:02:05",
    // while 125 gives "02:05".
    val hours = value / 3600
    val minutes = value / 60 - (hours * 60)
    val seconds = value - (minutes * 60) - (hours * 3600)
    return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, seconds) else String.format("%02d:%02d", minutes, seconds)
}

/**
 * A coordinate within 0.00001 of zero counts as invalid. This rejects an unset (0, 0) position,
 * and also any point exactly on the equator or the prime meridian.
 */
fun LatLon.isValid(): Boolean = Math.abs(getLat()) > 0.00001 && Math.abs(getLon()) > 0.00001

/**
 * Each pair turns the first case-sensitive occurrence of its text into a link that calls the
 * pair's listener.
 */
fun TextView.makeLinks(vararg links: Pair<String, View.OnClickListener>) {
    try {
        val spannableString = SpannableString(this.text)
        links
            .forEach {
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(view: View) {
                        // Collapses the selection to the start so the tapped link does not stay
                        // highlighted, then redraws and calls the pair's listener.
                        Selection.setSelection((view as TextView).text as Spannable, 0)
                        view.invalidate()
                        it.second.onClick(view)
                    }

                }

                // If the text is not found, this is -1 and setSpan throws. The catch below then
                // leaves the view's text and movement method unchanged for all links, including
                // ones already matched.
                val startIndexOfLink = this.text.toString().indexOf(it.first, 0, false)
                spannableString.setSpan(
                    clickableSpan, startIndexOfLink, startIndexOfLink + it.first.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }


        // The movement method sends taps on the text to ClickableSpan.onClick.
        this.movementMethod = LinkMovementMethod.getInstance()
        this.setText(spannableString, TextView.BufferType.SPANNABLE)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.getFloatFromDimen(id: Int): Float {
    val outValue = TypedValue()
    // Passing true resolves resource references to the final value. The resource must hold a
    // float, because outValue.float reads the raw data as one.
    resources.getValue(id, outValue, true)
    return outValue.float
}

/**
 * Pads only one-character strings: "5".paddingLeft("0") is "05", while "" and "12" come back
 * unchanged.
 */
fun String.paddingLeft(simbol:String):String = when(this.length)
{
    1 ->
        simbol + this
    else ->
        this
}

fun File.md5(): String = MD5CheckSumExample().md5(this)

/** Date-field display: "2020-01-12" becomes "12 янв 2020". */
fun String.transliterate(): String = fromDateToShortFormattedDate()

/** Date-time-field display: "2020-01-12 10:05:00" becomes "12 янв 2020 10:05". */
fun String.transliterateAlternate(): String = fromDateTimeToFormattedDate()

/**
 * Same rule as paddingLeft: only single-character strings get the prefix.
 */
fun String.leftPad(simbol: String): String = paddingLeft(simbol)

/**
 * The helpers that callers reach as TextUtils2.x; they hand on to the functions above.
 */
object TextUtils2 {
    /** Server date-time, "yyyy-MM-dd HH:mm:ss". */
    fun formatDate(date: Date): String = date.toDateTime()

    /** Display date for lists and fields: "2020-01-12" (a time after it is ignored) becomes "12 янв 2020". */
    fun formatDate(date: String): String = date.fromDateToShortFormattedDate()

    // Same output as formatDate(Date), in "yyyy-MM-dd HH:mm:ss" form.
    fun toDateTimeString(date: Date): String = date.toDateTime()

    // Same output as formatDate(Date) and toDateTimeString.
    fun formatServerDate(date: Date): String = date.toDateTime()

    /** Display date-time: "2020-01-12 10:05:00" becomes "12 янв 2020 10:05". */
    fun formatDisplayDate(date: String): String = date.fromDateTimeToFormattedDate()

    // Same as formatDate(String): "" and "0000-00-00" give "", and any time part is ignored.
    fun formatIssueDate(date: String): String = date.fromDateToShortFormattedDate()

    /** A server date-time or a plain date; unparseable input gives the current time. */
    fun parseDate(date: String): Date = if (date.length > 10) date.fromDateTimeToDate() else date.fromDateToDate()

    // MD5 hex of the UTF-8 bytes, 32 lowercase characters; hashString returns the same value.
    fun encodePassword(password: String): String = password.md5()

    fun hashString(value: String): String = value.md5()

    fun calculateHash(file: File): String = file.md5()

    fun dpToPx(context: Context, dp: Float): Float = context.dipToPixels(dp)

    fun getFloat(context: Context, id: Int): Float = context.getFloatFromDimen(id)

    // Reads the same float resource as getFloat.
    fun getFloatDimen(context: Context, id: Int): Float = context.getFloatFromDimen(id)

    fun isValidLocation(location: LatLon): Boolean = location.isValid()

    // The spread operator passes the vararg array on to the extension unchanged.
    fun makeLinks(textView: TextView, vararg links: Pair<String, View.OnClickListener>) = textView.makeLinks(*links)
}

/**
 * The helpers that callers reach as TextUtils.x.
 */
object TextUtils {
    fun dateToString(date: Date): String = date.toDateTime()

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour up. */
    fun formatTime(seconds: Long): String = formatDuration(seconds)
}

object DateUtils {
    /**
     * Display date with any time dropped, the same as TextUtils2.formatDate(String).
     */
    fun formatDate(date: String): String = TextUtils2.formatDate(date)
}
