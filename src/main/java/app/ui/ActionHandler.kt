/*
 * Receives two booleans from a callback on the dashboard activity: the first is always stored as
 * the "dontShow" preference, and only a true second one marks initial setup done and leaves the
 * screen.
 */
package app.ui

import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity

public class ActionHandler(
    public val target: Any,
    public val kind: Int
) : Function2<Any, Any, Any> {

    public override operator fun invoke(acc: Any, element: Any): Any {
        when (this.kind) {
            else -> {
                val dontShowAgain = acc as Boolean
                val proceed = element as Boolean
                val host = this.target as DashBoardAtivity
                host.dashboardViewModel.repository.preferences.putBoolean("dontShow", dontShowAgain)
                if (proceed) {
                    if (host.tinyDB.getBoolean("isInitialSetupDone").not()) {
                        host.tinyDB.putBoolean("isInitialSetupDone", true)
                    }
                    // When the screen was opened from the status notification, the whole task is
                    // removed; otherwise the usual back handling runs.
                    if (host.tinyDB.getBoolean("fromStatusNotify")) {
                        host.finishAndRemoveTask()
                    } else {
                        host.superOnBackPressed()
                    }
                }
                return Unit
            }
        }
    }
}
