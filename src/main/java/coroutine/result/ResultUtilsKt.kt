/*
 * Converts between coroutine completion states and Result, and resumes continuations with them;
 * also escapes bytes into a string. A failure state is a CompletedExceptionally, and a success is
 * the plain value, wrapped with a cancellation handler when one is given.
 */
package coroutine.result

import coroutines.CompletedClosureContinuation
import coroutines.CompletedExceptionally
import coroutines.DispatchedTask
import dispatch.DispatchedContinuation
import dispatch.ThreadContext
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * True only for the state codes 1 and 2.
 */
public inline val Int.isActiveState: Boolean
    get() = this == 1 || this == 2

@Suppress("UNCHECKED_CAST")
fun <T> recoverResult(state: Any?, continuation: Continuation<T>): Result<T> =
    if (state is CompletedExceptionally)
        /**
         * Any other state is taken as the success value, so the unchecked cast relies on the
         * caller's type.
         */
        Result.failure<T>(state.cause)
    else
        Result.success(state as T)

@Suppress("UNCHECKED_CAST")
fun <T> resumeWithResult(task: DispatchedTask<in T>, continuation: Continuation<T>, undispatched: Boolean) {
    // The state is taken once and reused for both the exception check and the success value.
    val state = task.takeState()
    val exception = task.getExceptionOrNull(state)
    val successfulResult = if (exception != null)
        Result.failure<T>(exception)
    else
        Result.success(task.getSuccessfulResult<T>(state))
    if (undispatched) {
        // resume the wrapped continuation directly while its thread context is installed
        val dispatched = continuation as DispatchedContinuation<T>
        val context: CoroutineContext = dispatched.context
        val oldValue = ThreadContext.updateThreadContext(context, dispatched.countOrElement)
        // Because the restore is in a finally block, the previous thread context comes back even
        // when resumeWith throws.
        try {
            dispatched.continuation.resumeWith(successfulResult)
        } finally {
            ThreadContext.restoreThreadContext(context, oldValue)
        }
    } else
        continuation.resumeWith(successfulResult)
}

fun <T> Result<T>.toCompletionState(onCancellation: ((cause: Throwable) -> Unit)?): Any? {
    val exception = exceptionOrNull()
    return if (exception != null)
        CompletedExceptionally(exception)
    else {
        val value = getOrNull()
        // A success value that is null still counts as success here, because the exception was
        // checked first.
        if (onCancellation != null) CompletedClosureContinuation(value, onCancellation) else value
    }
}

fun ByteSequence.escapeBytes(): String {
    val builder: StringBuilder = StringBuilder(this.getSize())
    for (i in 0 until this.getSize()) {
        var c = this.getByte(i).toInt()
        val escaped = when (c) {
            34 -> "\\\""
            39 -> "\\'"
            92 -> "\\\\"
            7 -> "\\a"
            8 -> "\\b"
            9 -> "\\t"
            10 -> "\\n"
            11 -> "\\v"
            12 -> "\\f"
            13 -> "\\r"
            else -> {
                // non-printable bytes are written as three-digit octal escapes
                if (c < 32 || c > 126) {
                    builder.append('\\')
                    // The digits are bits 6–7, 3–5 and 0–2 of the byte plus 48, which is '0'; for
                    // 27 they give \033.
                    builder.append(((c ushr 6 and 3) + 48).toChar())
                    builder.append(((c ushr 3 and 7) + 48).toChar())
                    c = (c and 7) + 48
                }
                builder.append(c.toChar())
                // continue skips the append below, since this branch has already written the byte.
                continue
            }
        }
        builder.append(escaped)
    }

    return builder.toString()
}
