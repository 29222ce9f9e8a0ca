/*
 * Packs several unrelated jobs into one Runnable: kind picks the branch of run and decides how
 * argument1 to argument3 are cast. Kind 0 hands an executor to the emoji font loader and starts
 * loading. Kinds 1 to 3 act on fragment operations and transitioning views. Kind 5 forwards to
 * ConfigGetParameterHandler. Kind 6 shows a BalloonPopup next to an anchor. Kind 7 places that
 * balloon's arrow. Kind 6 posts a kind 7 ticker to the balloon card, so in that path the arrow is
 * placed after the show work. Kinds with no branch do nothing.
 */
package emoji.processing;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.r1_2;
import androidx.fragment.app.x1_2;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

import animation.CircularRevealTask;
import app.ads.nativeui.NativeAdInflater;
import app.fragment.callbacks.ExitBottomSheetFragment;
import app.media.StatusHelpersKt;
import app.ui.AnimationSwitchMaps;
import app.ui.ArrowAlignRule;
import app.ui.ArrowSide;
import app.ui.AutoDismissRunnable;
import app.ui.BalloonAlign;
import app.ui.BalloonLayoutTask;
import app.ui.BalloonOptions;
import app.ui.BalloonPlacement;
import app.ui.BalloonPopup;
import common.LoggedQueryDatabase;
import common.Rounding;
import support.ArrowSideHelper;
import ui.binding.BalloonAnchorBinding;
import ui.binding.BalloonLayoutBinding;
import util.MatchPair;
import views.ViewAnimators;
import views.ViewElevation;
import widget.ImageTint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.activities.DashBoardAtivity;

public final class PlaybackTicker implements Runnable {

    /**
     * Each kind casts the three arguments to different types, so every constructor call must pass
     * the types its kind expects or run fails with ClassCastException.
     */
    public final int kind;
    public final Object argument1;
    public final Object argument2;
    public final Object argument3;

    public PlaybackTicker(int kind, Object argument1, Object argument2, Object argument3) {
        this.kind = kind;
        this.argument1 = argument1;
        this.argument2 = argument2;
        this.argument3 = argument3;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                emoji.processing.IncludedStatusBinding statusBindingHost = (emoji.processing.IncludedStatusBinding) argument1;
                y1.b_2 callback = (y1.b_2) argument2;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) argument3;
                // getClass() fails fast with NullPointerException on a null host; this happens
                // before the try, so that failure is not routed to callback.
                statusBindingHost.getClass();
                try {
                    DataRepository repo = com.bumptech.glide.c_2.f(statusBindingHost.context);
                    // A null repository means no provider. The RuntimeException thrown below lands
                    // in the catch, where callback.x receives it.
                    if (repo != null) {
                        FontMetadataLoader loader = (FontMetadataLoader) repo.loader;
                        // The executor is assigned under loader.lock and before load is called, so
                        // the assignment is ordered ahead of the load request.
                        synchronized (loader.lock) {
                            loader.executor = executor;
                        }
                        repo.loader.load(new ShutdownAfterCallback(callback, executor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable t) {
                    callback.x(t);
                    executor.shutdown();
                    return;
                }
            }
            case 1: {
                List awaitingContainerChanges = (List) argument1;
                x1_2 operation = (x1_2) argument2;
                androidx.fragment.app.m_2 controller = (androidx.fragment.app.m_2) argument3;
                y1.b_2.j(awaitingContainerChanges, "$awaitingContainerChanges");
                y1.b_2.j(operation, "$operation");
                y1.b_2.j(controller, "this$0");
                // Each operation is handled at most once: it is removed from the shared list
                // before m_2.a runs, so a later run for the same operation finds it absent and
                // returns.
                if (awaitingContainerChanges.contains(operation)) {
                    awaitingContainerChanges.remove(operation);
                    androidx.fragment.app.m_2.a(operation);
                    return;
                }
                return;
            }
            case 2: {
                r1_2 impl = (r1_2) argument1;
                View transitioningView = (View) argument2;
                Rect lastInEpicenterRect = (Rect) argument3;
                y1.b_2.j(impl, "$impl");
                y1.b_2.j(lastInEpicenterRect, "$lastInEpicenterRect");
                r1_2.g(lastInEpicenterRect, transitioningView);
                return;
            }
            case 3: {
                androidx.fragment.app.m_2 controller = (androidx.fragment.app.m_2) argument1;
                View view = (View) argument2;
                androidx.fragment.app.i_2 animationInfo = (androidx.fragment.app.h_2) argument3;
                y1.b_2.j(controller, "this$0");
                y1.b_2.j(animationInfo, "$animationInfo");
                // Ends the transition for view on controller.a before animationInfo.a() is called.
                controller.a.endViewTransition(view);
                animationInfo.a();
                return;
            }
            case 4: {
                LoggedQueryDatabase database = (LoggedQueryDatabase) argument1;
                String sql = (String) argument2;
                List inputArguments = (List) argument3;
                y1.b_2.j(database, "this$0");
                y1.b_2.j(sql, "$sql");
                y1.b_2.j(inputArguments, "$inputArguments");
                throw null;
            }
            case 5:
                ConfigGetParameterHandler.a((BiConsumer) argument1, (String) argument2, (ConfigContainer) argument3);
                return;
            case 6: {
                BalloonPopup popup = (BalloonPopup) argument1;
                View anchor = (View) argument2;
                BalloonPlacement placement = (BalloonPlacement) argument3;
                y1.b_2.j(popup, "this$0");
                y1.b_2.j(anchor, "$mainAnchor");
                y1.b_2.j(placement, "$placement");
                // A false result is turned into null, so everything below runs only when the popup
                // can show at anchor; otherwise run returns without side effects.
                Boolean canShow = popup.canShow(anchor);
                if (!canShow) {
                    canShow = null;
                }
                if (canShow != null) {
                    canShow.booleanValue();
                    BalloonOptions builder = popup.builder;
                    builder.getClass();
                    // isShowing is set before any window is shown or measured.
                    popup.isShowing = true;
                    long autoDismissDuration = builder.autoDismissDuration;
                    // A duration of -1 disables auto-dismiss. Any other value posts the dismiss
                    // runnable that many milliseconds later on the popup's handler.
                    if (autoDismissDuration != -1) {
                        ((Handler) popup.handlerLazy.getValue()).postDelayed((AutoDismissRunnable) popup.autoDismissLazy.getValue(), autoDismissDuration);
                    }
                    popup.builder.getClass();
                    BalloonLayoutBinding binding = popup.binding;
                    VectorTextView vectorTextView = (VectorTextView) binding.balloonText;
                    y1.b_2.i(vectorTextView, "balloonText");
                    RadiusLayout radiusLayout = (RadiusLayout) binding.balloonCard;
                    y1.b_2.i(radiusLayout, "balloonCard");
                    // The text is measured into the card first. Then the root is measured with 0,
                    // 0, which as a MeasureSpec means UNSPECIFIED with no size, before the body
                    // window takes its width and height from getBalloonWidth and getBalloonHeight.
                    popup.measureText(vectorTextView, radiusLayout);
                    ((FrameLayout) binding.root).measure(0, 0);
                    PopupWindow popupWindow = popup.bodyWindow;
                    popupWindow.setWidth(popup.getBalloonWidth());
                    popupWindow.setHeight(popup.getBalloonHeight());
                    ((VectorTextView) binding.balloonText).setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    ImageView imageView = (ImageView) binding.arrow;
                    // The arrow is a square, arrowSize pixels on each side, with no padding.
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(builder.arrowSize, builder.arrowSize));
                    imageView.setAlpha(builder.arrowAlpha);
                    imageView.setPadding(0, 0, 0, 0);
                    int arrowColor = builder.arrowColor;
                    // Integer.MIN_VALUE in arrowColor means unset, so the arrow falls back to the
                    // balloon's backgroundColor.
                    ImageTint.setTintList(imageView, ColorStateList.valueOf(arrowColor == Integer.MIN_VALUE ? builder.backgroundColor : arrowColor));
                    imageView.setOutlineProvider(ViewOutlineProvider.BOUNDS);
                    // Arrow placement is posted to the card instead of run now. The kind 7 branch
                    // then reads the card's coordinates and size later, from the view's message
                    // queue.
                    radiusLayout.post(new PlaybackTicker(7, popup, anchor, imageView));
                    popup.updateArrow();
                    PopupWindow overlayWindow = popup.overlayWindow;
                    int animationStyle = builder.animationStyle;
                    // Integer.MIN_VALUE means no explicit overlay style. In that case the
                    // overlayAnimation enum picks one through the switch map: fade for mapped case
                    // 1, normal for any other case.
                    if (builder.overlayAnimationStyle == Integer.MIN_VALUE) {
                        switch (AnimationSwitchMaps.$SwitchMap$g5$a_2[builder.overlayAnimation.ordinal()]) {
                            case 1:
                                overlayWindow.setAnimationStyle(R.style.Balloon_Fade_Anim);
                                break;
                            default:
                                overlayWindow.setAnimationStyle(R.style.Balloon_Normal_Anim);
                                break;
                        }
                    } else {
                        overlayWindow.setAnimationStyle(animationStyle);
                    }
                    // The overlay appears only when isVisibleOverlay is set. With sub-anchors it
                    // highlights a new list holding them plus the main anchor, added last; for
                    // example, two sub-anchors give a list of three. Without sub-anchors it
                    // highlights the main anchor alone.
                    if (builder.isVisibleOverlay) {
                        List subAnchors = placement.subAnchors;
                        BalloonAnchorBinding overlayBinding = popup.overlayBinding;
                        if (subAnchors.isEmpty()) {
                            overlayBinding.overlayView.setAnchorView(anchor);
                        } else {
                            BalloonAnchorOverlayView balloonAnchorOverlayView = overlayBinding.overlayView;
                            Collection collection = (Collection) subAnchors;
                            ArrayList arrayList = new ArrayList(collection.size() + 1);
                            arrayList.addAll(collection);
                            arrayList.add(anchor);
                            balloonAnchorOverlayView.setAnchorViewList(arrayList);
                        }
                        // The overlay window is shown before the body popup below, at
                        // overlayGravity with no offset.
                        overlayWindow.showAtLocation(anchor, builder.overlayGravity, 0, 0);
                    }
                    // Integer.MIN_VALUE again means unset, so the balloonAnimation ordinal picks
                    // the style. Ordinal 3 hides the content (4 is INVISIBLE) and posts a
                    // CircularRevealTask with circularDuration for it. An ordinal above 4 leaves
                    // the window's animation style unchanged.
                    if (animationStyle == Integer.MIN_VALUE) {
                        int ordinal2 = builder.balloonAnimation.ordinal();
                        if (ordinal2 == 0) {
                            popupWindow.setAnimationStyle(R.style.Balloon_None_Anim);
                        } else if (ordinal2 == 1) {
                            popupWindow.setAnimationStyle(R.style.Balloon_Elastic_Anim);
                        } else if (ordinal2 == 2) {
                            popupWindow.setAnimationStyle(R.style.Balloon_Fade_Anim);
                        } else if (ordinal2 == 3) {
                            View contentView = popupWindow.getContentView();
                            y1.b_2.i(contentView, "getContentView(...)");
                            contentView.setVisibility(4);
                            contentView.post(new CircularRevealTask(builder.circularDuration, contentView));
                            popupWindow.setAnimationStyle(R.style.Balloon_Normal_Dispose_Anim);
                        } else if (ordinal2 == 4) {
                            popupWindow.setAnimationStyle(R.style.Balloon_Overshoot_Anim);
                        }
                    } else {
                        popupWindow.setAnimationStyle(animationStyle);
                    }
                    ((FrameLayout) binding.content).post(new BalloonLayoutTask(popup, 0));
                    // The drop-down offsets depend on placement type: 0 beside the anchor, 1 raw
                    // offsets, 2 centered; any other ordinal throws. showAsDropDown measures from
                    // the anchor's bottom-left corner, which is why most y values are negative. x
                    // is multiplied by rtlFactor, and the halves are rounded through
                    // Rounding.roundToInt.
                    int placementType = placement.type.ordinal();
                    int rtlFactor = builder.rtlFactor;
                    BalloonAlign align = placement.align;
                    View placementAnchor = placement.anchor;
                    int yOffset = placement.yOffset;
                    int xOffset = placement.xOffset;
                    MatchPair offsets;
                    if (placementType != 0) {
                        if (placementType != 1) {
                            if (placementType != 2) {
                                throw new androidx.fragment.app.c0_2(6);
                            }
                            // Centered over the anchor
                            int halfAnchorWidth = Rounding.roundToInt(placementAnchor.getMeasuredWidth() * 0.5F);
                            int halfAnchorHeight = Rounding.roundToInt(placementAnchor.getMeasuredHeight() * 0.5F);
                            int halfWidth = Rounding.roundToInt(popup.getBalloonWidth() * 0.5F);
                            int halfHeight = Rounding.roundToInt(popup.getBalloonHeight() * 0.5F);
                            int alignOrdinal = align.ordinal();
                            if (alignOrdinal != 0) {
                                if (alignOrdinal != 1) {
                                    if (alignOrdinal != 2) {
                                        if (alignOrdinal != 3) {
                                            throw new androidx.fragment.app.c0_2(6);
                                        }
                                        // The balloon's top sits on the anchor's horizontal center
                                        // line. Example: anchor 100x40 and balloon 80x30 give x =
                                        // 50 - 40 = 10 and y = -20, so the top lands at y 20
                                        // within the anchor.
                                        Integer x = (halfAnchorWidth - halfWidth + xOffset) * rtlFactor;
                                        Integer y = -halfAnchorHeight + yOffset;
                                        offsets = new MatchPair(x, y);
                                    } else {
                                        Integer x = (halfAnchorWidth - halfWidth + xOffset) * rtlFactor;
                                        // The balloon's bottom sits on the anchor's center line.
                                        // With the same sizes, y = -(30 + 20) = -50, so the top is
                                        // at -10 and the bottom at 20.
                                        Integer y = -(popup.getBalloonHeight() + halfAnchorHeight) + yOffset;
                                        offsets = new MatchPair(x, y);
                                    }
                                } else {
                                    // The balloon's left edge starts at the anchor's center and it
                                    // is centered vertically. With the same sizes, x = 50 and y =
                                    // -15 - 20 = -35.
                                    Integer x = (halfAnchorWidth + xOffset) * rtlFactor;
                                    Integer y = -halfHeight - halfAnchorHeight + yOffset;
                                    offsets = new MatchPair(x, y);
                                }
                            } else {
                                // The balloon's right edge ends at the anchor's center and it is
                                // centered vertically. Example: anchor 100x40 and balloon 80x30
                                // give x = 50 - 80 = -30 and y = -35, so the balloon spans y 5 to
                                // 35 around the anchor's center at 20.
                                Integer x = (halfAnchorWidth - popup.getBalloonWidth() + xOffset) * rtlFactor;
                                Integer y = -halfHeight - halfAnchorHeight + yOffset;
                                offsets = new MatchPair(x, y);
                            }
                        } else {
                            // Type 1 uses the offsets as given, without rtlFactor.
                            Integer x = xOffset;
                            Integer y = yOffset;
                            offsets = new MatchPair(x, y);
                        }
                    } else {
                        // Placed beside the anchor
                        int halfAnchorWidth = Rounding.roundToInt(placementAnchor.getMeasuredWidth() * 0.5F);
                        int halfAnchorHeight = Rounding.roundToInt(placementAnchor.getMeasuredHeight() * 0.5F);
                        int halfWidth = Rounding.roundToInt(popup.getBalloonWidth() * 0.5F);
                        int halfHeight = Rounding.roundToInt(popup.getBalloonHeight() * 0.5F);
                        int alignOrdinal = align.ordinal();
                        if (alignOrdinal != 0) {
                            if (alignOrdinal != 1) {
                                if (alignOrdinal != 2) {
                                    if (alignOrdinal != 3) {
                                        throw new androidx.fragment.app.c0_2(6);
                                    }
                                    // Below the anchor: x is centered, and y is only yOffset,
                                    // since the drop-down origin is already the anchor's bottom.
                                    Integer x = (halfAnchorWidth - halfWidth + xOffset) * rtlFactor;
                                    Integer y = yOffset;
                                    offsets = new MatchPair(x, y);
                                } else {
                                    Integer x = (halfAnchorWidth - halfWidth + xOffset) * rtlFactor;
                                    int balloonHeight = popup.getBalloonHeight();
                                    // Above the anchor: with anchor 100x40 and balloon 80x30, y =
                                    // -(40 + 30) = -70, so the balloon's bottom meets the anchor's
                                    // top.
                                    Integer y = -(placementAnchor.getMeasuredHeight() + balloonHeight) + yOffset;
                                    offsets = new MatchPair(x, y);
                                }
                            } else {
                                // To the right: x starts at the anchor's full measured width, and
                                // the balloon is centered vertically.
                                Integer x = (placementAnchor.getMeasuredWidth() + xOffset) * rtlFactor;
                                Integer y = -(halfHeight + halfAnchorHeight) + yOffset;
                                offsets = new MatchPair(x, y);
                            }
                        } else {
                            // To the left: x = -balloonWidth, so the balloon's right edge meets
                            // the anchor's left edge.
                            Integer x = (-popup.getBalloonWidth() + xOffset) * rtlFactor;
                            Integer y = -(halfHeight + halfAnchorHeight) + yOffset;
                            offsets = new MatchPair(x, y);
                        }
                    }
                    // The body popup is shown last, after sizing, styles and the overlay are set.
                    popupWindow.showAsDropDown(anchor, ((Number) offsets.first).intValue(), ((Number) offsets.second).intValue());
                    return;
                }
                return;
            }
            case 7: {
                BalloonPopup popup = (BalloonPopup) argument1;
                View anchor = (View) argument2;
                ImageView arrowView = (ImageView) argument3;
                y1.b_2.j(popup, "this$0");
                y1.b_2.j(anchor, "$anchor");
                y1.b_2.j(arrowView, "$this_with");
                BalloonOptions builder = popup.builder;
                // Unless the rule is ALIGN_FIXED, the arrow side is checked against where the body
                // content actually landed on screen, compared with the anchor's global visible
                // rect.
                if (builder.arrowAlignRule != ArrowAlignRule.ALIGN_FIXED) {
                    Rect rect = new Rect();
                    anchor.getGlobalVisibleRect(rect);
                    int[] location = {0, 0};
                    popup.bodyWindow.getContentView().getLocationOnScreen(location);
                    // Flip the arrow side when the balloon ended up on the other side of the anchor
                    ArrowSide top = ArrowSide.TOP;
                    // Because of the else, at most one vertical flip happens per run. For example,
                    // TOP with the content at y 300 and the anchor's bottom at 400 becomes BOTTOM,
                    // and the BOTTOM check is then skipped.
                    if (builder.arrowSide == top && location[1] < rect.bottom) {
                        builder.arrowSide = ArrowSide.BOTTOM;
                    } else {
                        ArrowSide currentSide = builder.arrowSide;
                        ArrowSide bottom = ArrowSide.BOTTOM;
                        if (currentSide == bottom && location[1] > rect.top) {
                            builder.arrowSide = top;
                        }
                    }
                    ArrowSide horizontalSide = builder.arrowSide;
                    ArrowSide start = ArrowSide.START;
                    // The horizontal check mirrors the vertical one. START with the content's x
                    // left of the anchor's right edge becomes END; END with the content's x right
                    // of the anchor's left edge becomes START.
                    if (horizontalSide == start && location[0] < rect.right) {
                        builder.arrowSide = ArrowSide.END;
                    } else {
                        ArrowSide currentSide = builder.arrowSide;
                        ArrowSide end = ArrowSide.END;
                        if (currentSide == end && location[0] > rect.left) {
                            builder.arrowSide = start;
                        }
                    }
                    // updateArrow is called again only on this path, where the side may have just
                    // changed.
                    popup.updateArrow();
                }
                BalloonLayoutBinding binding = popup.binding;
                ImageView arrow = (ImageView) binding.arrow;
                ArrowSideHelper sideHelper = ArrowSide.companion;
                ArrowSide side = builder.arrowSide;
                sideHelper.getClass();
                y1.b_2.j(side, "<this>");
                // In RTL only the local side is swapped: ordinal 2 becomes END and ordinal 3
                // becomes START. builder.arrowSide keeps its value.
                if (builder.isRtl) {
                    int sideOrdinal = side.ordinal();
                    side = sideOrdinal != 2 ? sideOrdinal != 3 ? side : ArrowSide.START : ArrowSide.END;
                }
                int sideOrdinal = side.ordinal();
                View card = binding.balloonCard;
                // Ordinal 0 puts the arrow under the card, rotated 180. Ordinal 1 puts it above
                // the card, ordinal 2 to its left rotated -90, and ordinal 3 to its right rotated
                // 90. Each -1 or +1 term overlaps the card by one pixel.
                if (sideOrdinal == 0) {
                    arrow.setRotation(180.0f);
                    arrow.setX(popup.getArrowX(anchor));
                    View cardView = (RadiusLayout) card;
                    arrow.setY((cardView.getY() + cardView.getHeight()) - 1);
                    WeakHashMap animators = ViewAnimators.registry;
                    // Only the ordinal 0 side zeroes the arrow's elevation.
                    ViewElevation.setElevation(arrow, 0.0f);
                    if (Build.VERSION.SDK_INT >= 23) {
                        arrow.getX();
                        cardView.getHeight();
                        popup.builder.getClass();
                        com.google.android.gms.internal.ads.h_2.y(arrow);
                    }
                } else if (sideOrdinal == 1) {
                    arrow.setRotation(0.0f);
                    arrow.setX(popup.getArrowX(anchor));
                    arrow.setY((((RadiusLayout) card).getY() - builder.arrowSize) + 1);
                    if (Build.VERSION.SDK_INT >= 23) {
                        arrow.getX();
                        popup.builder.getClass();
                        com.google.android.gms.internal.ads.h_2.y(arrow);
                    }
                } else if (sideOrdinal == 2) {
                    arrow.setRotation(-90.0f);
                    arrow.setX((((RadiusLayout) card).getX() - builder.arrowSize) + 1);
                    arrow.setY(popup.getArrowY(anchor));
                    if (Build.VERSION.SDK_INT >= 23) {
                        arrow.getY();
                        popup.builder.getClass();
                        com.google.android.gms.internal.ads.h_2.y(arrow);
                    }
                } else if (sideOrdinal == 3) {
                    arrow.setRotation(90.0f);
                    View cardView = (RadiusLayout) card;
                    arrow.setX((cardView.getX() + cardView.getWidth()) - 1);
                    arrow.setY(popup.getArrowY(anchor));
                    if (Build.VERSION.SDK_INT >= 23) {
                        cardView.getWidth();
                        arrow.getY();
                        popup.builder.getClass();
                        com.google.android.gms.internal.ads.h_2.y(arrow);
                    }
                }
                // 8 is View.GONE and 0 is VISIBLE, so a hidden arrow takes no layout space.
                arrowView.setVisibility(!builder.isVisibleArrow ? 8 : 0);
                return;
            }
        }
    }



}
