package app.reporting

import android.util.Log

/**
 * Logs a caught exception with the message and tag of the place that caught it.
 */
object ErrorLogger {
    @JvmStatic
    fun logError(message: String, e: Exception, tag: String) {
        // The exception's toString is appended to the message, and the stack trace is logged with
        // it.
        Log.e(tag, message + e, e)
    }
}
