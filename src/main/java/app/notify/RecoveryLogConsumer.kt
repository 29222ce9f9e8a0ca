package app.notify

import recover.deleted.messages.messagesrestore.view.services.RecoveryNotificationService

/**
 * Forwards each message text it receives to the service's notification
 * handler. Every [index] value behaves the same.
 */
class RecoveryLogConsumer(
    private val service: RecoveryNotificationService,
    @Suppress("unused") private val index: Int
) : (String) -> Unit {
    override fun invoke(message: String) {
        // Each message is passed through unchanged; filtering or formatting is up to the service.
        service.notifyRecoveredMedia(message)
    }
}
