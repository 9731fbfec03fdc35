/*
 * Helpers used by dialog code. injectScript wraps a script in an inline tag, records HTML comment
 * spans, tries a fixed series of tag anchors and prepends the tag when none matches. setTextOrHide
 * fills or hides a dialog TextView, with setTextOrHideWithDefaults mapping a bit mask onto its
 * arguments. The other functions are independent checks and formatters.
 */
package ui.colors

import android.content.ContentResolver
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import android.widget.TextView
import checks.Checks
import com.google.android.gms.ads.internal.util.zzbd
import com.google.android.gms.internal.ads_identifier.zzh
import app.dialog.AppDialog
import dialogtext.AdState
import html.HtmlPatterns
import java.util.ArrayList
import java.util.regex.Pattern
import strings.StringConcat

object HtmlHelper : zzbd, zzh {

    @JvmStatic
    fun injectScript(script: String, html: String): String {
        val pattern: Pattern = HtmlPatterns.HEAD_END
        val scriptTag = "<script type=\"text/javascript\">$script</script>"
        Checks.checkNotEmpty(html, "HTML is null or empty")
        // Record the start and end of every HTML comment for the injectors.
        val commentRanges = ArrayList<IntArray>()
        val length = html.length
        var i = 0
        // Each range holds the index of "<!--" and the index where "-->" starts. Example: for
        // "<!-- a --><p>" the first pass records [0, 7] and sets i to 10; no further "<!--" is
        // found, so i jumps to the length.
        while (i < length) {
            val commentStart = html.indexOf("<!--", i)
            if (commentStart >= 0) {
                val commentEnd = html.indexOf("-->", commentStart)
                val range = IntArray(2)
                if (commentEnd >= 0) {
                    range[0] = commentStart
                    range[1] = commentEnd
                    commentRanges.add(range)
                    i = commentEnd + 3
                    continue
                }
                // An unterminated comment is recorded as running to the end of the string, and the
                // scan ends.
                range[0] = commentStart
                range[1] = length
                commentRanges.add(range)
            }
            i = length
        }
        val ranges = commentRanges.toTypedArray()
        val htmlLength = html.length
        val capacity = scriptTag.length + htmlLength + 16
        val builder = StringBuilder(capacity)
        // || stops at the first injector that returns true, trying head start, head end, body
        // start, body end, html start, html end, then the fallback tag.
        return if (HtmlPatterns.injectAfter(html, builder, HtmlPatterns.HEAD_START, scriptTag, ranges) ||
            HtmlPatterns.injectBefore(html, builder, HtmlPatterns.HEAD_END, scriptTag, ranges) ||
            HtmlPatterns.injectAfter(html, builder, HtmlPatterns.BODY_START, scriptTag, ranges) ||
            HtmlPatterns.injectBefore(html, builder, HtmlPatterns.BODY_END, scriptTag, ranges) ||
            HtmlPatterns.injectAfter(html, builder, HtmlPatterns.HTML_START, scriptTag, ranges) ||
            HtmlPatterns.injectBefore(html, builder, HtmlPatterns.HTML_END, scriptTag, ranges) ||
            HtmlPatterns.injectBefore(html, builder, HtmlPatterns.FALLBACK_TAG, scriptTag, ranges)
        ) {
            builder.toString()
        } else {
            // With no anchor matched, the tag goes in front of the whole HTML.
            StringConcat.concat(scriptTag, html)
        }
    }

    @JvmStatic
    fun checkParallelism(parallelism: Int) {
        require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
    }

    @JvmStatic
    fun setTextOrHide(
        d: AppDialog,
        textView: TextView,
        textRes: Int?,
        text: CharSequence?,
        fallback: Int,
        customTypeface: Typeface?,
        textColor: Int?
    ) {
        // A non-null text wins over resolving textRes and the fallback through AdState.
        val value = text ?: AdState.resolveText(d, textRes, fallback, 8)
        // A null value hides only the TextView; a shown value also makes the parent visible, so
        // textView needs a View parent.
        if (value != null) {
            (textView.parent as View).visibility = View.VISIBLE
            textView.visibility = View.VISIBLE
            textView.text = value
            customTypeface?.let { textView.typeface = it }
            AdState.instance.applyTextColor(
                textView,
                d.context,
                textColor,
                null
            )
        } else {
            textView.visibility = View.GONE
        }
    }

    // Bits of defaultsMask select which optional arguments are replaced by null.
    @JvmStatic
    fun setTextOrHideWithDefaults(
        d: AppDialog,
        textView: TextView,
        textRes: Int?,
        text: CharSequence?,
        customTypeface: Typeface?,
        textColor: Int?,
        defaultsMask: Int
    ) {
        // Fallback is fixed at 0 and the typeface is never masked; for example, mask 6 nulls both
        // textRes and text.
        setTextOrHide(
            d,
            textView,
            if ((defaultsMask and 2) != 0) null else textRes,
            if ((defaultsMask and 4) != 0) null else text,
            0,
            customTypeface,
            if ((defaultsMask and 0x20) != 0) null else textColor
        )
    }

    @JvmStatic
    fun restoreInterrupt(e: Throwable) {
        // Other throwables leave the interrupt flag untouched.
        if (e is InterruptedException) {
            // 恢复中断状态
            Thread.currentThread().interrupt()
        }
    }

    @JvmStatic
    fun appendObjectIdentity(obj: Any?, builder: StringBuilder) {
        if (obj == null) builder.append("null") else {
            var objectName = obj.javaClass.simpleName
            // Anonymous classes have an empty simpleName, so the part of the name after the last
            // dot is used, e.g. "a.b.Outer$1" gives "Outer$1".
            if (objectName.length <= 0) {
                objectName = obj.javaClass.name
                val lastDot = objectName.lastIndexOf('.')
                if (lastDot > 0) {
                    objectName = objectName.substring(lastDot + 1)
                }
            }
            builder.append(objectName)
            builder.append('{')
            builder.append(Integer.toHexString(System.identityHashCode(obj)))
        }
    }

    /**
     * Null or any non-content scheme gives false; the authority must be exactly "media".
     */
    @JvmStatic
    fun Uri?.isMediaStoreUri(): Boolean =
        this != null && ContentResolver.SCHEME_CONTENT == scheme && "media" == authority
}
