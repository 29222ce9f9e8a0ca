/*
 * Picks an observer object by kind, and its companion matches calls to pooled connections.
 * findReusableSocket moves a call's single allocation from its current connection to another
 * eligible pooled connection and returns the socket released from the old one. acquireConnection
 * attaches a call to the first eligible pooled connection and marks the connection as found.
 */
package app.ads2

import app.connection.Allocation
import app.connection.CallExchange
import app.observer.BizAppVoiceObserver
import app.recovery.observers.FallbackObserver
import app.recovery.observers.RecoveryObserver
import java.net.Socket
import recover.deleted.messages.messagesrestore.view.services.RecoveryNotificationService

/**
 * Pieces of [RestoreHelper] that are not the app's, cut from its first version unchanged: the merged observer
 * companions its reset* methods touched, and two okhttp connection-pool functions nothing calls. Kept out of the
 * build.
 */
class RestoreHelperLibraryKinds(var kind: Int) {

    /**
     * Kind 20 selects BizAppVoiceObserver.TRACKER, kind 22 selects RecoveryObserver.instance, and
     * any other kind selects FallbackObserver.instance.
     */
    fun resetByKind() {
        when (kind) {
            20 -> BizAppVoiceObserver.TRACKER
            22 -> RecoveryObserver.instance
            else -> FallbackObserver.instance
        }
    }

    /**
     * Same choice as resetByKind, except that kind 19 selects the RecoveryNotificationService
     * companion.
     */
    fun resetAllByKind() {
        when (kind) {
            19 -> RecoveryNotificationService.Companion
            20 -> BizAppVoiceObserver.TRACKER
            22 -> RecoveryObserver.instance
            else -> FallbackObserver.instance
        }
    }

    companion object {

        /**
         * Returns null and leaves the call unchanged when no pooled connection is eligible, routed
         * and different from the call's own connection.
         */
        fun findReusableSocket(pool: ConnectionPool, address: Address, streamAllocation: CallExchange): Socket? {
            for (connection in pool.connections) {
                if (connection.isEligible(address, null) && connection.route != null && connection !== streamAllocation.connection()) {
                    // The move needs a call that is not released and whose connection carries
                    // exactly one allocation, the one being moved; anything else throws
                    // IllegalStateException.
                    if (streamAllocation.released != null || streamAllocation.connection!!.allocations.size != 1) {
                        throw IllegalStateException()
                    }

                    // The allocation is read before releaseSocket and then added to the new
                    // connection, so the call still has exactly one allocation afterwards.
                    val reference = streamAllocation.connection!!.allocations[0]
                    val released = streamAllocation.releaseSocket(true, false, false)
                    streamAllocation.connection = connection
                    connection.allocations.add(reference)
                    return released
                }
            }
            return null
        }

        /**
         * Only the first eligible connection is used, and a call that already has a connection
         * throws. If no connection is eligible, the call's connection stays null and
         * foundConnection is not set.
         */
        fun acquireConnection(pool: ConnectionPool, address: Address, streamAllocation: CallExchange, route: Route?) {
            for (connection in pool.connections) {
                if (connection.isEligible(address, route)) {
                    if (streamAllocation.connection != null) {
                        throw IllegalStateException()
                    }

                    streamAllocation.connection = connection
                    streamAllocation.foundConnection = true
                    connection.allocations.add(Allocation(streamAllocation, streamAllocation.call))
                    break
                }
            }
        }
    }
}
