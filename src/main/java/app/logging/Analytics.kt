package app.logging

import timber.log.Timber

/**
 * The app's event log: [tag] names the next line, [log] writes it, both through Timber. The
 * other names are the ones the callers use for the same two calls.
 */
object Analytics {
    /**
     * All four names refer to this same object, so Java callers can reach tag and log through any
     * of them.
     */
    @JvmField val forest = this
    @JvmField val logger = this
    @JvmField val tracker = this
    @JvmField val instance = this

    @JvmStatic fun tag(tag: String) {
        // A Timber tag applies only to the next log call on the same thread.
        Timber.tag(tag)
    }

    @JvmStatic fun log(message: String) {
        Timber.d(message)
    }

    @JvmStatic fun setEvent(tag: String) = tag(tag)
    @JvmStatic fun debug(message: String) = log(message)
    @JvmStatic fun d(message: String) = log(message)
    @JvmStatic fun info(message: String) = log(message)
    @JvmStatic fun logEvent(message: String) = log(message)
    @JvmStatic fun logMessage(message: String) = log(message)
}
