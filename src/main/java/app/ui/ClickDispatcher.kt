/*
 * Routes view clicks by kind. Kind 2 hides a play overlay and starts a video. Kind 3 opens a
 * themed options popup for a video row. Kind 4 swaps two image views, pauses the dashboard's media
 * player while keeping its position, and cancels a pending delayed runnable. Any other kind posts
 * a FinishActivityAction built from an exit bottom sheet. The two constructor values are cast per
 * kind, so they must match the chosen kind or a ClassCastException is thrown.
 */
package app.ui

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.VideoView
import app.fragment.callbacks.ExitBottomSheetFragment
import app.models.VideoItem
import app.tasks.FinishActivityAction
import app.videos.pager.VideoMenuListener
import app.videos.pager.VideoRowHolder
import recover.deleted.messages.messagesrestore.R
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity

/**
 * The kind picks the branch, and that branch casts first and second to the types it needs.
 */
public class ClickDispatcher(
    public val kind: Int,
    public val first: Any,
    public val second: Any
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (this.kind) {
            2 -> {
                val playOverlay = this.first as ImageView
                val videoToPlay = this.second as VideoView
                playOverlay.visibility = View.GONE
                videoToPlay.start()
                val host = view.context as VideosListActivity
            }
            3 -> {
                val holder = this.first as VideoRowHolder
                val videoItem = this.second as VideoItem
                // With the holder's owner as the receiver, its context themes the popup and the
                // owner itself is handed to VideoMenuListener.
                with(holder.owner) {
                    try {
                        val contextThemeWrapper =
                            ContextThemeWrapper(context, R.style.ThemePDFViewPopup)
                        val popupMenu =
                            PopupMenu(contextThemeWrapper, view)
                        popupMenu.inflate(R.menu.menu_video_row_options)
                        popupMenu.menu
                        popupMenu.setOnMenuItemClickListener(
                            VideoMenuListener(
                                this,
                                videoItem,
                                holder,
                                1
                            )
                        )
                        popupMenu.show()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            4 -> {
                val imageView = this.first as ImageView
                val imageView2 = this.second as ImageView
                imageView.visibility = View.VISIBLE
                imageView2.visibility = View.INVISIBLE
                val host = view.context as DashBoardAtivity
                val mediaPlayer = host.mediaPlayer
                // The position is read just before pausing and kept on the activity, so a click at
                // 12000 ms stores 12000.
                val currentPosition = mediaPlayer.currentPosition
                host.savedPosition = currentPosition
                mediaPlayer.pause()
                val host2 = view.context as DashBoardAtivity
                val pendingRunnable = host2.pendingRunnable
                // The queued runnable is removed only when both it and the delay handler are
                // non-null, so it cannot fire after the pause.
                if (pendingRunnable != null) {
                    val debounceHandler = host2.delayHandler
                    if (debounceHandler != null) {
                        debounceHandler.removeCallbacks(pendingRunnable)
                    }
                }
            }
            else -> {
                val view1 = this.first as View
                val host = this.second as ExitBottomSheetFragment
                // Posting defers FinishActivityAction until after the current click has been fully
                // handled on the view's thread.
                view1.post(FinishActivityAction(host, 17))
            }
        }
    }
}
