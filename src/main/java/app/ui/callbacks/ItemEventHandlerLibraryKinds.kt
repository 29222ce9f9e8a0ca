package app.ui.callbacks

import android.view.View

/**
 * The [ItemMetrics] side of [ItemEventHandler] (RecyclerView orientation-helper internals), cut from its first
 * version unchanged; kept out of the build. That version's comment read:
 * Shared callback whose behaviour depends on [kind]. As [ItemMetrics], kind 0 measures
 * horizontally and any other kind vertically. As [ItemClickCallback], kind selects the host:
 * ...
 */
class ItemEventHandlerLibraryKinds(
    val host: Any,
    val kind: Int
) : ItemMetrics {

    // Start edge of the child, including its decoration insets and margin.
    override fun getItemStart(itemView: View): Int {
        // Kind 0 measures along x and every other kind along y. Example: left 100, decoration
        // inset 8 and left margin 4 give a start of 92. The cast throws ClassCastException when
        // the child's layout params are not DecoratedLayoutParams.
        return when (kind) {
            // Insets and margins lie outside the view, so they are subtracted at the start.
            // Vertical example: top 50, inset 0 and top margin 10 give 40.
            0 -> with(itemView) {
                left -
                        (layoutParams as DecoratedLayoutParams).decorInsets.left -
                        (layoutParams as DecoratedLayoutParams).leftMargin
            }
            else -> with(itemView) {
                top -
                        (layoutParams as DecoratedLayoutParams).decorInsets.top -
                        (layoutParams as DecoratedLayoutParams).topMargin
            }
        }
    }

    // End edge of the child, including its decoration insets and margin.
    override fun getItemEnd(itemView: View): Int {
        // This mirrors getItemStart but adds the inset and margin outward. Example: right 300,
        // decoration inset 8 and right margin 4 give an end of 312.
        return when (kind) {
            // End minus start is the whole space a child takes, insets and margins included: 312 −
            // 92 = 220 in the examples.
            0 -> with(itemView) {
                right + (layoutParams as DecoratedLayoutParams).decorInsets.right +
                        (layoutParams as DecoratedLayoutParams).rightMargin
            }
            else -> with(itemView) {
                // Example: bottom 200, inset 2 and bottom margin 6 give 208.
                bottom +
                        (layoutParams as DecoratedLayoutParams).decorInsets.bottom +
                        (layoutParams as DecoratedLayoutParams).bottomMargin
            }
        }
    }
}
