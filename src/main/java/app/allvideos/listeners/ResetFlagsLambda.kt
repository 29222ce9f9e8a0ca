/*
 * A zero-argument function object that, depending on kind, clears a flag on the video list view
 * model's state or builds a new VideosPageAdapter for the activity.
 */
package app.allvideos.listeners

import kotlin.jvm.internal.Lambda
import app.videos.pager.VideosPageAdapter
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity

class ResetFlagsLambda(
    private val activity: VideosListActivity,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // kind 0 clears primaryFlag and kind 1 clears secondaryFlag, both returning Unit; any
        // other kind returns a new adapter instead of Unit.
        when (kind) {
            0 -> {
                when (kind) {
                    0 -> activity.getVideoListViewModel().state.primaryFlag = false
                    else -> activity.getVideoListViewModel().state.secondaryFlag = false
                }
                return Unit
            }
            1 -> {
                when (kind) {
                    0 -> activity.getVideoListViewModel().state.primaryFlag = false
                    else -> activity.getVideoListViewModel().state.secondaryFlag = false
                }
                return Unit
            }
            else -> return VideosPageAdapter(activity, activity.getVideoListViewModel())
        }
    }
}
