@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ui.colors

import android.os.Bundle
import android.util.Log
import androidx.annotation.AttrRes
import checks.Checks
import com.android.billingclient.api.a0_2
import com.android.billingclient.api.d0_2
import com.google.android.gms.internal.ads.zzgwy
import com.google.android.gms.internal.measurement.zzjb
import com.google.android.gms.tasks.OnFailureListener
import compat.ThemeColors
import continuations.DispatchedWrapper
import continuations.SegmentNode
import coroutines.CancellableTask
import coroutines.CompletedState
import coroutines.DebugFlags
import coroutines.StateMarkers
import coroutines.context.Resumable
import app.dialog.AppDialog
import java.io.Closeable
import java.io.IOException
import java.util.Objects
import kotlin.Result

private const val EXTRA_PAGE = "android.media.browse.extra.PAGE"
private const val EXTRA_PAGE_SIZE = "android.media.browse.extra.PAGE_SIZE"

@Throws(IOException::class)
fun Closeable.closeWithSuppressed(e: Throwable?) {
    // With no earlier error, a failure from close propagates. Otherwise it is added to e as
    // suppressed, so e stays the primary error.
    when (e) {
        null -> close()
        else -> try {
            this.close()
        } catch (closeException: Throwable) {
            Checks.addSuppressed(e, closeException)
        }
    }
}

fun logError(message: String?, e: Exception?) {
    Log.e("OMIDLIB", message, e)
}

/**
 * Bundles match when both page and page size agree, with -1 meaning absent. A null bundle counts
 * as having neither. Example: null against a bundle with page 0 gives false.
 */
fun Bundle?.bundlesHaveSamePage(bundle: Bundle?): Boolean {
    if (this === bundle) return true
    when {
        // bundle is not null here, because two nulls already returned true at the identity check.
        this == null -> return bundle!!.getInt(EXTRA_PAGE, -1) == -1 &&
            bundle.getInt(EXTRA_PAGE_SIZE, -1) == -1

        bundle == null -> return getInt(EXTRA_PAGE, -1) == -1 &&
            getInt(EXTRA_PAGE_SIZE, -1) == -1

        else -> return getInt(EXTRA_PAGE, -1) ==
            bundle.getInt(EXTRA_PAGE, -1) &&
            getInt(EXTRA_PAGE_SIZE, -1) ==
            bundle.getInt(EXTRA_PAGE_SIZE, -1)
    }
}

fun AppDialog.resolveColor(@AttrRes attr: Int? = null, default: (() -> Int)? = null): Int =
    if (attr != null) {
        context.theme.obtainStyledAttributes(intArrayOf(attr)).run {
            try {
                // A resolved color of 0 counts as unset and is replaced by default when one is
                // given.
                getColor(0, 0).let { if (it == 0 && default != null) default() else it }
            } finally {
                // The typed array is recycled even if default throws.
                recycle()
            }
        }
    } else {
        // Without attr, the color comes from ThemeColors with index 0.
        ThemeColors.getColor(context, 0)
    }

/**
 * Reuses the task cached on a dispatched wrapper when it can be claimed and reset,
 * otherwise creates a new one.
 */
@Suppress("UNCHECKED_CAST")
fun <T> getOrCreateCancellableTask(delegate: Resumable<T>): CancellableTask<T> {
    // Only a DispatchedWrapper can hold a reusable task. Any other delegate always gets a fresh
    // task built with 1.
    if (delegate !is DispatchedWrapper<*>) {
        return CancellableTask(delegate, 1)
    }
    val updater = DispatchedWrapper.reusableUpdater
    var claimed: CancellableTask<T>? = null
    while (true) {
        val state = updater.get(delegate)
        if (state == null) {
            // An empty slot is set to d0_2.d with a plain set, and a new task is built below.
            DispatchedWrapper.reusableUpdater.set(delegate, d0_2.d)
            claimed = null
            break
        }
        if (state is CancellableTask<*>) {
            // Swap in the claim marker unless another thread changed the state first.
            var swapped = false
            while (true) {
                if (DispatchedWrapper.reusableUpdater.compareAndSet(delegate, state, d0_2.d)) {
                    swapped = true
                    break
                }
                // The CAS is retried only while the slot still holds the same task. Any change
                // breaks out, and the outer loop reads the slot again.
                if (DispatchedWrapper.reusableUpdater.get(delegate) !== state) {
                    swapped = false
                    break
                }
            }
            if (swapped) {
                claimed = state as CancellableTask<T>
                break
            }
            continue
        }
        // For d0_2.d or a Throwable the loop keeps reading until the state changes; any other
        // state is rejected.
        if (state !== d0_2.d && state !is Throwable) {
            throw IllegalStateException("Inconsistent state $state")
        }
    }
    if (claimed != null) {
        val assertionsEnabled = DebugFlags.assertionsEnabled
        val stateUpdater = CancellableTask.stateUpdater
        val taskState = stateUpdater.get(claimed)
        val reset: Boolean
        // A claimed task that completed with a resume token is detached instead of reset, and a
        // new task is built.
        if (taskState is CompletedState && taskState.resumeToken != null) {
            claimed.detachChild()
            reset = false
        } else {
            // Restore the initial decision value and mark the task active again.
            CancellableTask.decisionUpdater.set(claimed, 536870911)
            stateUpdater.set(claimed, StateMarkers.ACTIVE)
            reset = true
        }
        val reusable = if (reset) claimed else null
        if (reusable != null) {
            return reusable
        }
    }
    // Reached when nothing was claimed or the claimed task could not be reset; this path passes 2,
    // not 1.
    return CancellableTask(delegate, 2)
}

@Suppress("UNCHECKED_CAST")
fun <S : SegmentNode<*>> segmentOf(value: Any?): S {
    // a0_2.b throws here, and it is also the only value isClosedSegment reports true for.
    if (value === a0_2.b) {
        throw IllegalStateException("Does not contain segment")
    }
    return value as S
}

fun isClosedSegment(value: Any?): Boolean = value === a0_2.b

fun createFailure(exception: Throwable): Any = Result.Failure(exception)

/**
 * A value from createFailure rethrows the wrapped exception unchanged. Any other value, including
 * null, passes.
 */
fun throwOnFailure(value: Any?) {
    if (value is Result.Failure) {
        throw value.exception
    }
}

fun escapeBytes(bytes: zzjb): String {
    val builder = StringBuilder(bytes.zzd())
    for (i in 0 until bytes.zzd()) {
        val b = bytes.zza(i)
        // Quote, apostrophe and backslash are escaped with a backslash, and bytes 7 to 13 get
        // letter escapes. Other bytes from 32 to 126 are copied as they are.
        when (b.toInt()) {
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            92 -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> if (b >= 32 && b <= 126) {
                builder.append(b.toInt().toChar())
            } else {
                // Non-printable bytes become a three-digit octal escape.
                builder.append('\\')
                // The two-bit mask keeps the first digit at 0 to 3 for sign-extended bytes.
                // Example: byte -1 (0xFF) gives \377, and byte 0 gives \000.
                builder.append((((b.toInt() ushr 6) and 3) + 48).toChar())
                builder.append((((b.toInt() ushr 3) and 7) + 48).toChar())
                builder.append(((b.toInt() and 7) + 48).toChar())
            }
        }
    }
    return builder.toString()
}

/**
 * True for any byte outside -128..-65; this is the same test as isInvalidUtf8Trail.
 */
fun isInvalidUtf8Byte(b: Byte) = b > -65

@Throws(zzgwy::class)
fun decodeTwoByteUtf8(
    byte1: Byte,
    byte2: Byte,
    target: CharArray,
    offset: Int
) {
    // The signed compare rejects 0x80..0xC1, which covers trailing bytes and the overlong leads
    // 0xC0 and 0xC1.
    if (byte1 < UTF8_2_BYTE_MIN_FIRST || isInvalidUtf8Trail(byte2)) throw zzgwy.zzd()
    // Example: 0xC3 0xA9 gives (0x03 shl 6) or 0x29 = 0xE9.
    target[offset] =
        (((byte1.toInt() and UTF8_2_BYTE_FIRST_MASK) shl UTF8_TRAIL_BITS) or (byte2.toInt() and UTF8_TRAIL_MASK)).toChar()
}

@Throws(zzgwy::class)
fun decodeThreeByteUtf8(
    byte1: Byte,
    byte2: Byte,
    byte3: Byte,
    target: CharArray,
    offset: Int
) {
    var rawByte1 = byte1

    // -0x20 is 0xE0 and -0x13 is 0xED, and -0x60 is 0xA0. After 0xE0, byte2 below 0xA0 would be
    // overlong. After 0xED, byte2 of 0xA0 or more would encode a surrogate.
    if (isInvalidUtf8Trail(byte2) || rawByte1 == (-0x20).toByte() && byte2 < -0x60 || rawByte1 == (-0x13).toByte() && byte2 >= -0x60 || isInvalidUtf8Trail(
            byte3
        )
    ) throw zzgwy.zzd()
    // Example: 0xE2 0x82 0xAC gives 0x2000 or 0x80 or 0x2C = 0x20AC.
    target[offset] = (((rawByte1.toInt() and UTF8_3_BYTE_FIRST_MASK) shl (2 * UTF8_TRAIL_BITS)) or
        ((byte2.toInt() and UTF8_TRAIL_MASK) shl UTF8_TRAIL_BITS) or
        (byte3.toInt() and UTF8_TRAIL_MASK)).toChar()
}

@Throws(zzgwy::class)
fun decodeFourByteUtf8(
    byte1: Byte,
    byte2: Byte,
    byte3: Byte,
    byte4: Byte,
    target: CharArray,
    offset: Int
) {
    // The first two bytes are checked together: only 0xF0 0x90 through 0xF4 0x8F pass. This
    // rejects overlong forms and code points above U+10FFFF.
    if (isInvalidUtf8Trail(byte2) || (byte1.toInt() shl 28) + (byte2 + UTF8_4_BYTE_VALIDATION_OFFSET) shr UTF8_4_BYTE_VALIDATION_SHIFT != 0 || isInvalidUtf8Trail(
            byte3
        ) || isInvalidUtf8Trail(byte4)
    ) throw zzgwy.zzd()
    // Example: 0xF0 0x9F 0x98 0x80 gives 0x1F600, which is stored as 0xD83D 0xDE00. 0xD7C0 is
    // 0xD800 minus 0x40, so the high half already folds in the subtraction of 0x10000. target
    // needs room at offset + 1.
    val codePoint = ((byte1.toInt() and UTF8_4_BYTE_FIRST_MASK) shl (3 * UTF8_TRAIL_BITS)) or
        ((byte2.toInt() and UTF8_TRAIL_MASK) shl (2 * UTF8_TRAIL_BITS)) or
        ((byte3.toInt() and UTF8_TRAIL_MASK) shl UTF8_TRAIL_BITS) or
        (byte4.toInt() and UTF8_TRAIL_MASK)
    // Split the code point into a UTF-16 surrogate pair.
    target[offset] = (UTF16_HIGH_SURROGATE_BASE + (codePoint ushr 10)).toChar()
    target[offset + 1] = (LOW_SURROGATE_BASE or (codePoint and LOW_SURROGATE_MASK)).toChar()
}

fun isInvalidUtf8Trail(b: Byte): Boolean = b > UTF8_TRAIL_INVALID_MAX

/**
 * After this shift, any non-zero result means the first two bytes are out of range.
 */
private val UTF8_4_BYTE_VALIDATION_SHIFT: Int = 30

/**
 * Offset added to the second byte of a 4 byte utf-8 codepoint when checking its range.
 */
private val UTF8_4_BYTE_VALIDATION_OFFSET: Int = 0x70

/**
 * A byte mask for the first byte in a 2 byte utf-8 codepoint.
 */
private val UTF8_2_BYTE_FIRST_MASK: Int = 0x1F

/**
 * A byte mask for the first byte in a 3 byte utf-8 codepoint.
 */
private val UTF8_3_BYTE_FIRST_MASK: Int = 0x0F

/**
 * A byte mask for the first byte in a 4 byte utf-8 codepoint.
 */
private val UTF8_4_BYTE_FIRST_MASK: Int = 7

/**
 * A byte mask for all trailing utf-8 bytes.
 */
private val UTF8_TRAIL_MASK: Int = 0x3F

/**
 * Valid trailing utf-8 bytes are 0x80..0xBF, which is -128..-65 as signed bytes;
 * any greater value is not a trailing byte.
 */
private val UTF8_TRAIL_INVALID_MAX: Byte = -0x41

/**
 * The minimum value for the first byte in a utf-8 byte string that has 2 bytes.
 */
private val UTF8_2_BYTE_MIN_FIRST: Byte = 0xC2.toByte()

/**
 * Each trailing utf-8 byte carries 6 bits of the codepoint.
 */
private val UTF8_TRAIL_BITS = 6

/**
 * Added to the codepoint shifted right by 10 to give the high utf-16 surrogate.
 */
private val UTF16_HIGH_SURROGATE_BASE = 0xD7C0

/**
 * The first value of the low utf-16 surrogate range.
 */
private val LOW_SURROGATE_BASE = 0xDC00

/**
 * The low 10 bits of the codepoint that go into the low utf-16 surrogate.
 */
private val LOW_SURROGATE_MASK = 0x3FF

class SilentFailureListener : OnFailureListener {
    /**
     * Failures stop here and are neither rethrown nor logged.
     */
    override fun onFailure(e: Exception) {
        // The string form is computed and discarded.
        Objects.toString(e)
    }
}
