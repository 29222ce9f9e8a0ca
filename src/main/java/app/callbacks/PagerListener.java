/*
 * Reacts to ViewPager page changes for seven screen types, with kind fixing the type _self is cast
 * to. For the media viewer it records the page, saves it as the playing position and flags whether
 * the file is playable. For the two video lists it restarts the background loading job on the IO
 * dispatcher and a three-second ActivityPollTask timer. The image lists refresh their save button
 * while scrolling and stop their animation on selection, and the two dashboard fragments reset
 * their state and the dashboard view. Scroll state changes are ignored.
 */
package app.callbacks;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import app.allvideos.listeners.CopyStatusVideoJob;
import app.allvideos.listeners.VideosSdk30LoaderCoroutine;
import app.media.StatusHelpersKt;
import app.types.MediaType;
import app.playback.PlaybackTicker;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager.widget.ViewPager;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;
import recover.deleted.messages.messagesrestore.view.activities.ShowImagePlusVideoListActivity;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivity;
import recover.deleted.messages.messagesrestore.view.activities.images.ImagesListActivitySDK30;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivity;
import recover.deleted.messages.messagesrestore.view.activities.videos.VideosListActivitySDK30;
import recover.deleted.messages.messagesrestore.view.fragments.RecoveryFragment;
import recover.deleted.messages.messagesrestore.view.fragments.StatusSaverFragment;

import kotlinx.coroutines.Job;

/**
 * Page change listener shared by several screens; {@link #kind} selects the target type.
 */
public final class PagerListener implements ViewPager.OnPageChangeListener {

	/**
	 * 0 ShowImagePlusVideoListActivity, 1 ImagesListActivity, 2 ImagesListActivitySDK30, 3
	 * VideosListActivity, 4 VideosListActivitySDK30, 5 RecoveryFragment, and anything else
	 * StatusSaverFragment. A mismatch with _self throws ClassCastException outside the try blocks.
	 */
	public final int kind;
	/**
	 * Held as Object because the kinds cover both activities and fragments, and every use casts
	 * it.
	 */
	public final Object _self;

	public PagerListener(Object _self, int kind) {
		this.kind = kind;
		this._self = _self;
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Only kinds 1 and 2 act while scrolling, refreshing the save button on every scroll
		// callback.
		switch (this.kind) {
			case 1:
				((ImagesListActivity) this._self).updateSaveButton();
				return;
			case 2:
				((ImagesListActivitySDK30) this._self).updateSaveButton();
				return;
			default:
				return;
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageSelected(int position) {
		switch (this.kind) {
			case 0:
				ShowImagePlusVideoListActivity activity = (ShowImagePlusVideoListActivity) this._self;
				activity.currentPosition = position;
				// deletedCount is set to the selected page index, for example 3 when the fourth
				// page is chosen.
				activity.getImageListViewModel().deletedCount.setValue(Integer.valueOf(position));

				// The position value comes first and the key second in this putInt call.
				activity.getDataRepository().tinyDb.putInt(position, "currentPlayingPosition");

				ArrayList list = activity.mediaFiles;
				// A null or empty list leaves isPlayableMedia unchanged. Otherwise position
				// indexes the list, so it must be below its size.
				if (list != null) {
					if (list.size() > 0) {
						MutableLiveData playableData = activity.getImageListViewModel().isPlayableMedia;
						String absolutePath = ((File) list.get(position)).getAbsolutePath();
						Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
						MediaType mediaType = StatusHelpersKt.getFileType(absolutePath);
						// For example, a video gives true at once, an audio file passes the second
						// check, and an image ends as false.
						boolean z = true;
						// Playable when the file is a video or an audio file
						if (mediaType != MediaType.VIDEO) {
							String absolutePath2 = ((File) list.get(position)).getAbsolutePath();
							Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
							if (StatusHelpersKt.getFileType(absolutePath2) != MediaType.AUDIO)
								z = false;
						}

						playableData.setValue(Boolean.valueOf(z));
					}
				}
				return;
			case 1:
				ImagesListActivity imagesListActivity = (ImagesListActivity) this._self;
				imagesListActivity.cancelAnimation();
				return;
			case 2:
				ImagesListActivitySDK30 imagesListActivitySDK30 = (ImagesListActivitySDK30) this._self;
				imagesListActivitySDK30.resetImageAnimation();
				return;
			case 3:
				VideosListActivity videosListActivity = (VideosListActivity) this._self;
				videosListActivity.currentPosition = position;
				videosListActivity.getVideoListViewModel().tabIndex = position;
				videosListActivity.getVideoListViewModel().deletedCount.setValue(Integer.valueOf(position));

				// The previous loading job is cancelled before a new one starts, so a fresh
				// selection does not leave the old load running.
				Job _uiJob = videosListActivity.loadJob;
				if (_uiJob != null) {
					_uiJob.cancel(null);
				}

				// Launched in the activity's lifecycle scope, so the job is also cancelled when
				// that lifecycle is destroyed.
				Job startCoroutine = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videosListActivity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CopyStatusVideoJob(videosListActivity));
				videosListActivity.loadJob = startCoroutine;
				// A cancelled java.util.Timer cannot be scheduled again, so a new one is created.
				// The task first fires 3000 ms after selection and then every 3000 ms.
				videosListActivity.refreshTimer.cancel();
				videosListActivity.refreshTimer = new Timer();
				// Kind 1 makes ActivityPollTask cast to VideosListActivity, matching this
				// activity.
				videosListActivity.refreshTimer.scheduleAtFixedRate(new ActivityPollTask(videosListActivity, 1), 3000L, 3000L);
				return;
			case 4:
				VideosListActivitySDK30 videosListActivitySDK30 = (VideosListActivitySDK30) this._self;
				videosListActivitySDK30.currentPosition = position;
				videosListActivitySDK30.getVideosViewModel().tabIndex = position;
				videosListActivitySDK30.getVideosViewModel().deletedCount.setValue(Integer.valueOf(position));

				Job _uiJobSdk30 = videosListActivitySDK30.uiJob;
				if (_uiJobSdk30 != null) {
					_uiJobSdk30.cancel(null);
				}

				Job startLoadCoroutine = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(videosListActivitySDK30), Dispatchers.getIO(), CoroutineStart.DEFAULT, new VideosSdk30LoaderCoroutine(videosListActivitySDK30));
				videosListActivitySDK30.uiJob = startLoadCoroutine;
				videosListActivitySDK30.timer.cancel();
				videosListActivitySDK30.timer = new Timer();
				// Kind 2 falls to ActivityPollTask's default branch, which casts to
				// VideosListActivitySDK30.
				videosListActivitySDK30.timer.scheduleAtFixedRate(new ActivityPollTask(videosListActivitySDK30, 2), 3000L, 3000L);
				return;
			case 5:
				// Exceptions are swallowed here, including a ClassCastException when the context
				// is not a DashBoardAtivity.
				try {
					((RecoveryFragment) this._self).resetFragmentStates();

					Context context = ((RecoveryFragment) this._self).getContext();
					if (context != null) {
						((DashBoardAtivity) context).resetDashboardView();
						// On page 0, playback pauses and its position goes into savedPosition. The
						// pending runnable is then removed from the delay handler, so it no longer
						// fires.
						if (position == 0) {
							MediaPlayer mediaPlayer = ((DashBoardAtivity) context).getMediaPlayer();
							((DashBoardAtivity) context).savedPosition = mediaPlayer.getCurrentPosition();
							mediaPlayer.pause();

							Runnable mediaProgressTicker = ((DashBoardAtivity) context).getPendingRunnable();
							if (mediaProgressTicker != null) {
								Handler delayHandler = ((DashBoardAtivity) context).getDelayHandler();
								if (delayHandler != null) {
									delayHandler.removeCallbacks(mediaProgressTicker);
								}
							}
						}
					}
				} catch (Exception e) {
				}

                return;
            default:
                // handleBackPress runs after this try block even when the reset inside it threw.
                try {
                    Context context = ((StatusSaverFragment) this._self).getContext();
                    if (context != null) {
                        ((StatusSaverFragment) this._self).resetChildFragments();
                        // Here the context type is checked rather than cast, so a context that is
                        // not a dashboard just skips resetDashboardView.
                        DashBoardAtivity dashboard = context instanceof DashBoardAtivity ? (DashBoardAtivity) context : null;
                        if (dashboard != null) {
                            dashboard.resetDashboardView();
                        }
                    }
                } catch (Exception e) {
                }
                ((StatusSaverFragment) this._self).handleBackPress();

        }
    }
}
