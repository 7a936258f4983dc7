/*
 * Groups unrelated helpers. They cover segment lookup in a segmented byte string, a resource
 * lookup, a paired-array lookup, geometry and interpolation math, and coroutine start and naming.
 * They also include a retry under cleared Binder identity, and reduce and filter over an array
 * type driven by a callback.
 */
package app.support

import android.content.Context
import android.os.Binder
import android.text.TextUtils
import c5.d_2
import f5.d4_2
import f5.e_2
import f5.g_2
import f5.h_2
import f5.i_2
import f5.o_2
import j5.x3_2
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.hypot
import n9.b1_2
import coroutines.CompletedExceptionally
import q.c_2
import heap.q_2
import u9.SegmentedByteString

/**
 * Maps a position to its segment through a binary search over directory, limited to segments.size
 * entries.
 */
fun segmentIndexFor(segment: SegmentedByteString, index: Int): Int {
    // On a miss the insertion point is the segment holding the position
    val position = segment.directory.binarySearch(index + 1, toIndex = segment.segments.size)
    // If directory starts 3, 7, then position 2 searches 3, an exact hit at 0. Position 3 searches
    // 4, a miss whose inv gives segment 1.
    return if (position < 0) position.inv() else position
}

fun getGoogleAppId(context: Context, gmpAppId: String?, resourcePrefix: String?): String? {
    Objects.requireNonNull(context, "null reference")
    // When resourcePrefix is null or empty, x3_2.a(context) supplies the value passed instead.
    return x3_2.b("google_app_id", context.resources, if (TextUtils.isEmpty(resourcePrefix)) x3_2.a(context) else resourcePrefix)
}

/**
 * Checks pairs only up to the shorter array's length and returns the value of the first matching
 * key. A null key matches the first null entry, and no match gives null; with keys a, b and a
 * single value, looking up b returns null.
 */
fun lookup(key: String?, keys: Array<String?>, values: Array<String?>): String? {
    for (i in 0 until minOf(keys.size, values.size)) {
        if (key == null) {
            if (keys[i] == null) return values[i]
        } else if (key == keys[i]) {
            return values[i]
        }
    }
    return null
}

/**
 * Euclidean distance between the two points, taken with hypot so squaring large differences does
 * not overflow.
 */
fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float = hypot(x2 - x1, y2 - y1)


fun Any.getSimpleClassName(): String = this.javaClass.simpleName

/**
 * A null receiver has identity hash 0, so it gives "0".
 */
fun Any?.identityHashHex(): String = Integer.toHexString(System.identityHashCode(this))

fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // Fraction 0 gives start and 1 gives stop; 0.25 between 10 and 20 gives 12.5. Fractions
    // outside 0 to 1 extrapolate.
    return start * (1f - fraction) + stop * fraction
}

// Starts the block in the current frame; yields COROUTINE_SUSPENDED when it suspended
// or the coroutine still waits for its children
fun <T, R> runSuspendBlock(
    coroutine: q_2<in T>,
    receiver: R,
    block: suspend R.() -> T
): Any? {
    coroutine.L()
    // The cast calls the suspend lambda directly with the coroutine as its continuation. A throw
    // from the block is wrapped so it takes the same completion path as a normal result.
    val result: Any? = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result !== COROUTINE_SUSPENDED) {
        val state = coroutine.x(result)
        if (state !== b1_2.b) {
            // An exceptional final state is rethrown to the caller; any other state passes through
            // b1_2.a before being returned.
            if (state is CompletedExceptionally) {
                throw state.cause
            }
            return b1_2.a(state)
        }
    }
    return COROUTINE_SUSPENDED
}

fun Continuation<*>.continuationToString(): String {
    // A DispatchedContinuation keeps its own toString. Others get the identity hash appended, and if toString
    // throws, the class name is used instead.
    if (this is dispatch.DispatchedContinuation<*>) return toString()
    return kotlin.runCatching { this.toString() + "@" + identityHashHex() }
        .getOrDefault(javaClass.name + "@" + identityHashHex())
}

/**
 * Calls a() once as is. Only on SecurityException does it clear the Binder calling identity and
 * call a() again, and finally restores the identity even if the retry throws.
 */
inline fun <V> d4_2<V>.runWithClearedIdentity(): V {
    return try {
        a()
    } catch (e: SecurityException) {
        val id = Binder.clearCallingIdentity()
        try {
            a()
        } finally {
            Binder.restoreCallingIdentity(id)
        }
    }
}

fun reduce(
    array: e_2,
    evaluationContext: c_2,
    arguments: MutableList<o_2>,
    isLeftToRight: Boolean
): o_2? {
    d_2.i("reduce", 1, arguments)
    d_2.j("reduce", 2, arguments)
    val callback = evaluationContext.e(arguments[0])
    // The first argument must evaluate to a callable i_2; anything else is rejected before any
    // element is visited.
    if (callback !is i_2) {
        throw IllegalArgumentException("Callback should be a method")
    }

    var accValue: o_2? = null
    // With two arguments the second seeds the accumulator. Otherwise an empty array fails, since
    // there is nothing to start from.
    if (arguments.size == 2) {
        val initialValue = evaluationContext.e(arguments[1])
        if (initialValue is g_2) {
            throw IllegalArgumentException("Failed to parse initial value")
        }
        accValue = initialValue
    } else if (array.s() == 0) {
        throw IllegalStateException("Empty array with no initial value error")
    }

    // Left to right walks 0 up to s()-1 in steps of 1, and right to left walks s()-1 down to 0 in
    // steps of -1.
    var index = if (isLeftToRight) 0 else array.s() - 1
    val terminalValue = if (isLeftToRight) array.s() - 1 else 0
    val iterator = if (isLeftToRight) 1 else -1

    // Without an initial value, the first element in walk order seeds the accumulator and the walk
    // starts one step later.
    if (accValue == null) {
        accValue = array.t(index)
        index += iterator
    }

    // (terminal - index) * step stays nonnegative until index passes the end in either direction.
    // Left to right with s() = 3, index 3 gives (2 - 3) * 1 = -1 and stops.
    while ((terminalValue - index) * iterator >= 0) {
        // Positions where v is false are skipped and leave the accumulator unchanged.
        if (array.v(index)) {
            accValue = callback.a(
                evaluationContext,
                listOf(accValue, array.t(index), h_2(index.toDouble()), array)
            )
            if (accValue is g_2) {
                throw IllegalStateException("Reduce operation failed")
            }
        }
        index += iterator
    }
    return accValue
}

fun filter(
    array: e_2,
    evaluationContext: c_2,
    callback: i_2,
    removeNulls: Boolean?,
    filterWith: Boolean?
): e_2 {
    val filteredArray = e_2()
    for (i in array.r()) {
        if (array.v(i)) {
            val result = callback.a(
                evaluationContext,
                listOf(array.t(i), h_2(i.toDouble()), array)
            )
            // When result.e() equals removeNulls, the loop stops and the entries gathered so far
            // are returned.
            if (result.e() == removeNulls) {
                return filteredArray
            }
            // With filterWith set, only results whose e() matches it are kept; a null filterWith
            // keeps every result.
            if (filterWith != null && result.e() != filterWith) {
                continue
            }
            // The callback's result, not the element, is stored, placed under its source index i.
            filteredArray.u(i, result)
        }
    }
    return filteredArray
}
