/*
 * Wraps an already inflated video player view, checking for 32 descendant views by id and keeping
 * the root plus a few of them in final fields. Unlike an inflate-based binding, bind() takes the
 * view from the caller and never inflates, so the caller owns the view's creation and attachment.
 * The lookups run as a fixed chain of nested ifs, in alphabetical order of the id names with
 * video_view last. The first null stops the chain, and the id variable, set just before each
 * lookup, names the missing view in the NullPointerException thrown at the end.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import recover.deleted.messages.messagesrestore.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the video player layout (video_player, included as include_video_player). Only
 * the root, the bottom and center boxes, the crop, fullscreen and play images and the video view are
 * kept as fields; bind() still demands every other listed
 * child, so a layout missing any of them fails here instead of later.
 */
public final class VideoPlayerBinding implements ViewBinding {
    /**
     * The view passed to bind(), cast to ConstraintLayout there; getRoot() returns this same
     * object.
     */
    public final ConstraintLayout videoContainer;

    /**
     * RelativeLayout found under app_video_bottom_box, the first id in the lookup chain.
     */
    public final RelativeLayout bottomBox;

    /**
     * FrameLayout found under app_video_center_box.
     */
    public final FrameLayout centerBox;

    /**
     * ImageView found under app_video_crop.
     */
    public final ImageView cropImage;

    /**
     * ImageView found under app_video_fullscreen, stored from the appVideoFullscreen parameter.
     */
    public final ImageView fullscreenButton;

    /**
     * ImageView found under app_video_play.
     */
    public final ImageView playImage;

    /**
     * VideoView found under video_view. It is the only kept id without the app_video_ prefix, and
     * it is looked up last.
     */
    public final VideoView videoView;

    /**
     * Arguments are stored as given with no null checks. bind() supplies them all non-null, but a
     * direct caller gets no such guarantee.
     */
    public VideoPlayerBinding(ConstraintLayout rootView, RelativeLayout appVideoBottomBox,
                              FrameLayout appVideoCenterBox, ImageView appVideoCrop, ImageView appVideoFullscreen, ImageView appVideoPlay,
                              VideoView videoView) {
        this.videoContainer = rootView;
        this.bottomBox = appVideoBottomBox;
        this.centerBox = appVideoCenterBox;
        this.cropImage = appVideoCrop;
        this.fullscreenButton = appVideoFullscreen;
        this.playImage = appVideoPlay;
        this.videoView = videoView;
    }

    /**
     * findChildViewById searches only below rootView, so rootView's own id is never matched, and
     * the final cast needs rootView to be a ConstraintLayout. If rootView is not a ViewGroup,
     * every lookup returns null and the first one fails.
     */
    public static VideoPlayerBinding bind(View rootView) {
        // id is preset to the first lookup's id so that a failure on that lookup is still named
        // correctly.
        int id = R.id.app_video_bottom_box;
        RelativeLayout appVideoBottomBox = ViewBindings.findChildViewById(rootView, R.id.app_video_bottom_box);
        if (appVideoBottomBox != null) {
            id = R.id.app_video_brightness;
            // app_video_brightness must be a TextView or subclass, its box a LinearLayout and its
            // icon an ImageView. A class mismatch throws ClassCastException at the assignment,
            // before the null check.
            TextView appVideoBrightness = ViewBindings.findChildViewById(rootView, R.id.app_video_brightness);
            if (appVideoBrightness != null) {
                id = R.id.app_video_brightness_box;
                LinearLayout appVideoBrightnessBox = ViewBindings.findChildViewById(rootView, R.id.app_video_brightness_box);
                if (appVideoBrightnessBox != null) {
                    id = R.id.app_video_brightness_icon;
                    ImageView appVideoBrightnessIcon = ViewBindings.findChildViewById(rootView, R.id.app_video_brightness_icon);
                    if (appVideoBrightnessIcon != null) {
                        id = R.id.app_video_center_box;
                        // The center box must be a FrameLayout; it is the second view, after the
                        // bottom box, that reaches the constructor.
                        FrameLayout appVideoCenterBox = ViewBindings.findChildViewById(rootView, R.id.app_video_center_box);
                        if (appVideoCenterBox != null) {
                            id = R.id.app_video_crop;
                            ImageView appVideoCrop = ViewBindings.findChildViewById(rootView, R.id.app_video_crop);
                            if (appVideoCrop != null) {
                                id = R.id.app_video_currentTime;
                                // The currentTime and endTime ids use camel case inside an
                                // underscore prefix, so they must be matched exactly, including
                                // case, when the layout or this chain is edited.
                                TextView appVideoCurrentTime = ViewBindings.findChildViewById(rootView, R.id.app_video_currentTime);
                                if (appVideoCurrentTime != null) {
                                    id = R.id.app_video_endTime;
                                    TextView appVideoEndTime = ViewBindings.findChildViewById(rootView, R.id.app_video_endTime);
                                    if (appVideoEndTime != null) {
                                        id = R.id.app_video_fastForward;
                                        // The four fastForward ids are checked in the order plain,
                                        // _all, _box, _target. For example, a missing _box is
                                        // reported only if the first two exist, since an earlier
                                        // null ends the chain.
                                        TextView appVideoFastForward = ViewBindings.findChildViewById(rootView, R.id.app_video_fastForward);
                                        if (appVideoFastForward != null) {
                                            id = R.id.app_video_fastForward_all;
                                            TextView appVideoFastForwardAll = ViewBindings.findChildViewById(rootView, R.id.app_video_fastForward_all);
                                            if (appVideoFastForwardAll != null) {
                                                id = R.id.app_video_fastForward_box;
                                                LinearLayout appVideoFastForwardBox = ViewBindings.findChildViewById(rootView, R.id.app_video_fastForward_box);
                                                if (appVideoFastForwardBox != null) {
                                                    id = R.id.app_video_fastForward_target;
                                                    TextView appVideoFastForwardTarget = ViewBindings.findChildViewById(rootView, R.id.app_video_fastForward_target);
                                                    if (appVideoFastForwardTarget != null) {
                                                        id = R.id.app_video_finish;
                                                        ImageView appVideoFinish = ViewBindings.findChildViewById(rootView, R.id.app_video_finish);
                                                        if (appVideoFinish != null) {
                                                            id = R.id.app_video_fullscreen;
                                                            // Checked after finish and before loading; this is
                                                            // the view kept as fullscreenButton.
                                                            ImageView appVideoFullscreen = ViewBindings.findChildViewById(rootView, R.id.app_video_fullscreen);
                                                            if (appVideoFullscreen != null) {
                                                                id = R.id.app_video_loading;
                                                                // Declared as ProgressBar, so a SeekBar or any other
                                                                // ProgressBar subclass under app_video_loading
                                                                // passes the cast, while an unrelated class does
                                                                // not.
                                                                ProgressBar appVideoLoading = ViewBindings.findChildViewById(rootView, R.id.app_video_loading);
                                                                if (appVideoLoading != null) {
                                                                    id = R.id.app_video_lock;
                                                                    ImageView appVideoLock = ViewBindings.findChildViewById(rootView, R.id.app_video_lock);
                                                                    if (appVideoLock != null) {
                                                                        id = R.id.app_video_next;
                                                                        ImageView appVideoNext = ViewBindings.findChildViewById(rootView, R.id.app_video_next);
                                                                        if (appVideoNext != null) {
                                                                            id = R.id.app_video_play;
                                                                            // play is the last of the ImageViews that are kept;
                                                                            // previous, found next, and next, found just before,
                                                                            // are only required to exist.
                                                                            ImageView appVideoPlay = ViewBindings.findChildViewById(rootView, R.id.app_video_play);
                                                                            if (appVideoPlay != null) {
                                                                                id = R.id.app_video_previous;
                                                                                ImageView appVideoPrevious = ViewBindings.findChildViewById(rootView, R.id.app_video_previous);
                                                                                if (appVideoPrevious != null) {
                                                                                    id = R.id.app_video_replay;
                                                                                    // app_video_replay must be a LinearLayout, and
                                                                                    // app_video_replay_icon, checked next, must be an
                                                                                    // ImageView. The container is checked first, so its
                                                                                    // absence is the one reported when both are missing.
                                                                                    LinearLayout appVideoReplay = ViewBindings.findChildViewById(rootView, R.id.app_video_replay);
                                                                                    if (appVideoReplay != null) {
                                                                                        id = R.id.app_video_replay_icon;
                                                                                        ImageView appVideoReplayIcon = ViewBindings.findChildViewById(rootView, R.id.app_video_replay_icon);
                                                                                        if (appVideoReplayIcon != null) {
                                                                                            id = R.id.app_video_seekBar;
                                                                                            // Typed as SeekBar, which is narrower than the
                                                                                            // ProgressBar used for app_video_loading, so a plain
                                                                                            // ProgressBar under this id fails the cast.
                                                                                            SeekBar appVideoSeekBar = ViewBindings.findChildViewById(rootView, R.id.app_video_seekBar);
                                                                                            if (appVideoSeekBar != null) {
                                                                                                id = R.id.app_video_status;
                                                                                                // app_video_status must be a LinearLayout and
                                                                                                // app_video_status_text a TextView; both are checked
                                                                                                // after the seek bar.
                                                                                                LinearLayout appVideoStatus = ViewBindings.findChildViewById(rootView, R.id.app_video_status);
                                                                                                if (appVideoStatus != null) {
                                                                                                    id = R.id.app_video_status_text;
                                                                                                    TextView appVideoStatusText = ViewBindings.findChildViewById(rootView, R.id.app_video_status_text);
                                                                                                    if (appVideoStatusText != null) {
                                                                                                        id = R.id.app_video_title;
                                                                                                        TextView appVideoTitle = ViewBindings.findChildViewById(rootView, R.id.app_video_title);
                                                                                                        if (appVideoTitle != null) {
                                                                                                            id = R.id.app_video_top_box;
                                                                                                            // top_box is required as a LinearLayout, while
                                                                                                            // bottom_box was required as a RelativeLayout and is
                                                                                                            // the one kept.
                                                                                                            LinearLayout appVideoTopBox = ViewBindings.findChildViewById(rootView, R.id.app_video_top_box);
                                                                                                            if (appVideoTopBox != null) {
                                                                                                                id = R.id.app_video_unlock;
                                                                                                                ImageView appVideoUnlock = ViewBindings.findChildViewById(rootView, R.id.app_video_unlock);
                                                                                                                if (appVideoUnlock != null) {
                                                                                                                    id = R.id.app_video_unlock_layout;
                                                                                                                    // unlock is checked as an ImageView before
                                                                                                                    // unlock_layout as a LinearLayout, so a layout
                                                                                                                    // missing both reports unlock.
                                                                                                                    LinearLayout appVideoUnlockLayout = ViewBindings.findChildViewById(rootView, R.id.app_video_unlock_layout);
                                                                                                                    if (appVideoUnlockLayout != null) {
                                                                                                                        id = R.id.app_video_volume;
                                                                                                                        // The volume text, box and icon use the same types
                                                                                                                        // as the brightness trio (TextView, LinearLayout,
                                                                                                                        // ImageView) and are checked in the same text, box,
                                                                                                                        // icon order.
                                                                                                                        TextView appVideoVolume = ViewBindings.findChildViewById(rootView, R.id.app_video_volume);
                                                                                                                        if (appVideoVolume != null) {
                                                                                                                            id = R.id.app_video_volume_box;
                                                                                                                            LinearLayout appVideoVolumeBox = ViewBindings.findChildViewById(rootView, R.id.app_video_volume_box);
                                                                                                                            if (appVideoVolumeBox != null) {
                                                                                                                                id = R.id.app_video_volume_icon;
                                                                                                                                ImageView appVideoVolumeIcon = ViewBindings.findChildViewById(rootView, R.id.app_video_volume_icon);
                                                                                                                                if (appVideoVolumeIcon != null) {
                                                                                                                                    id = R.id.video_view;
                                                                                                                                    // video_view sorts after every app_video_ id and is
                                                                                                                                    // checked last, so its absence is reported only when
                                                                                                                                    // all 31 app_video_ views are present.
                                                                                                                                    VideoView videoView = ViewBindings.findChildViewById(rootView, R.id.video_view);
                                                                                                                                    if (videoView != null) {
                                                                                                                                        // Only seven of the views found above are passed on;
                                                                                                                                        // the rest are checked for presence and then
                                                                                                                                        // discarded.
                                                                                                                                        return new VideoPlayerBinding((ConstraintLayout) rootView, appVideoBottomBox, appVideoCenterBox, appVideoCrop, appVideoFullscreen, appVideoPlay, videoView);
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. Example: if rootView is a plain View that is not a
        // ViewGroup, the first lookup returns null and id is still R.id.app_video_bottom_box, so
        // the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        // bind either returns a binding whose every field is non-null or throws; it never returns
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Exposes the root view required by ViewBinding; it is the same object that was passed to bind().
     */
    @Override
    public final View getRoot() {
        return videoContainer;
    }
}
