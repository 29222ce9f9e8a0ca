/*
 * Runs a dispatched continuation as a task. run() reads the task's state and turns it into a
 * success or failure Result, then resumes the delegate's continuation with the thread context
 * switched for the resume. Subclasses supply the continuation (c), the state (j) and the
 * cancellation callback (b), and may override f and d to map the state to a value or an exception.
 * Any throwable that escapes run(), plus one from reading the task context, goes to
 * handleFatalException, which reports it through the continuation's context.
 */
package coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.DispatchedContinuation
import coroutines.g1_2
import coroutines.q_2
import coroutines.t1_2
import coroutines.w_2
import coroutines.x0_2
import coroutines.z_2

/**
 * v is checked in run() by z_2.N(v), which decides whether the context's job is looked up at all.
 */
public abstract class DispatchedTask<T>(@JvmField public var v: Int) : f7.h_2(0, f7.j_2.g) {

    public abstract fun c(): Continuation<T>

    public abstract fun j(): Any?

    public abstract fun b(state: Any?, cause: CancellationException)

    public open fun f(result: Any?): Any? {
        return result
    }

    /**
     * By default, a q_2 state yields its a field as the failure cause. Any other state, including
     * null, counts as success.
     */
    public open fun d(takenState: Any?): Throwable? {
        val state = takenState as? q_2
        return state?.a
    }

    @Suppress("UNCHECKED_CAST")
    public final override fun run() {
        val taskContext = u
        try {
            val delegate = c() as DispatchedContinuation<T>
            val continuation = delegate.x
            val withCoroutineContext = delegate.z
            val context = continuation.context
            val updateThreadContext = e7.a_2.e(context, withCoroutineContext)
            var oldValue: t1_2? = null

            // When updateThreadContext is e7.a_2.f, oldValue stays null and the finally block
            // restores the context without further checks.
            if (updateThreadContext !== e7.a_2.f) {
                oldValue = z_2.g0(continuation, context, updateThreadContext)
            }

            try {
                val continuationContext = continuation.context
                val state: Any? = j()
                val getExceptionalResult: Throwable? = d(state)
                val getJob: x0_2? =
                    if (getExceptionalResult == null && z_2.N(v)) continuationContext[w_2.u] else null
                val failure: Result<T>

                // Order of precedence: a job whose a() is false wins, so b learns of the
                // cancellation before the continuation resumes with it. Otherwise a stored
                // exception is used, and otherwise f(state).
                if (getJob != null && !getJob.a()) {
                    val cancellationException: CancellationException = (getJob as g1_2).E()
                    b(state, cancellationException)
                    failure = Result.failure(cancellationException)
                } else if (getExceptionalResult != null) {
                    failure = Result.failure(getExceptionalResult)
                } else {
                    failure = Result.success(f(state) as T)
                }
                continuation.resumeWith(failure)
            } finally {
                // The context is restored only when no oldValue was captured or oldValue.e0()
                // returns true.
                if (oldValue == null || oldValue.e0()) {
                    e7.a_2.b(context, updateThreadContext)
                }
            }
        } catch (e: Throwable) {
            // A missing task context turns into the finally exception.
            val caughtException = runCatching { taskContext.javaClass }
            handleFatalException(e, caughtException.exceptionOrNull())
            return
        }
        val caughtException = runCatching { taskContext.javaClass }
        handleFatalException(null, caughtException.exceptionOrNull())
    }

    /**
     * Reports an exception thrown while running the task, or while finishing it,
     * to the exception handling of the delegate's context.
     */
    public fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        // Both arguments are null after a normal run, so this is the usual silent exit.
        if (exception == null && finallyException == null) {
            return
        }
        // When both exist, they are passed together to g2.e_2.a, and the main exception is still
        // the one used as the cause.
        if (exception != null && finallyException != null) {
            g2.e_2.a(exception, finallyException)
        }

        val cause = exception ?: finallyException
        val message = "Fatal exception in coroutines machinery for $this. " + "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        // cause!! cannot throw here, because the early return already handled the case where both
        // are null.
        val reason = o6.a_2(message, cause!!)
        g2.e_2.x(c().context, reason)
    }
}
