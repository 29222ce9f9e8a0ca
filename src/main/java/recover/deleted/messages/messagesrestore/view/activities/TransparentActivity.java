/*
 * Shows a Lottie animation together with a tooltip balloon that points at an anchor view and
 * displays the please_click text with the use_this_folder label in bold. onCreate starts a
 * lifecycle-scoped coroutine, builds the balloon once and shows it above the anchor after layout,
 * mirrors the animation for right-to-left languages, and wires clicks to TransparentClickListener
 * with action codes 0 to 3. The balloon field is the only state kept across these steps.
 */
package recover.deleted.messages.messagesrestore.view.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;

import androidx.lifecycle.LifecycleOwnerKt;

import com.airbnb.lottie.LottieAnimationView;
import com.skydoves.balloon.radius.RadiusLayout;

import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.ArrowOrientation;

import app.callbacks.TransparentClickListener;
import app.callbacks.TransparentLaunchBlock;

import app.binding.ActivityTransparentBinding;

import androidx.core.content.ContextCompat;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.base.BaseActivity;

import com.skydoves.balloon.BalloonSizeSpec;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LocaleHelper;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;


import android.graphics.Typeface;


public final class TransparentActivity extends BaseActivity<ActivityTransparentBinding> {
    public static final int DEFAULT_INDEX = 0;
    public static final int $stable = 0;
    /**
     * This stays null until onCreate builds the balloon; the null check there keeps it from being
     * built twice.
     */
    public Balloon balloon;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_transparent, null, false);
        // missingId follows the lookups in order (animationView, then view1), so the exception
        // names the first required view that is absent.
        int missingId = R.id.animationView;
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animationView);
        if (animationView != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            View anchorView = ViewBindings.findChildViewById(view, R.id.view1);
            if (anchorView != null) {
                // The root layout fills two constructor slots, once as the root and once as a
                // child field.
                return new ActivityTransparentBinding(rootLayout, animationView, rootLayout, anchorView);
            }
            missingId = R.id.view1;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    @Override
    public final void applyLocale() {
        // Re-applies the locale that LocaleHelper returns for this activity.
        LocaleHelper.INSTANCE.setLocale(this, LocaleHelper.INSTANCE.getLanguage(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        View view = null;
        // The block runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TransparentLaunchBlock(this, null));
        if (this.balloon == null) {
            String string = getString(R.string.use_this_folder);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The folder label is formatted into the please_click text, then searched for again so
            // that only that part is bolded.
            String string2 = getString(R.string.please_click, string);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
            SpannableString spannableString = new SpannableString(string2);
            int c0 = string2.indexOf(string);
            int length = string.length() + c0;
            // indexOf returns -1 when the label does not appear in the formatted text, for example
            // when a translation omits the placeholder, and then no span is set. With the label at
            // index 7 and 12 characters long, the bold span covers 7 to 19.
            if (c0 >= 0) {
                // StyleSpan(1) is Typeface.BOLD, and 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the span
                // does not grow over text inserted at its edges.
                spannableString.setSpan(new StyleSpan(1), c0, length, 33);
            }
            int halfWidth = getResources().getDisplayMetrics().widthPixels / 2;
            Balloon balloonPopup = this.balloon;
            if (balloonPopup != null) {
                ViewGroup radiusLayout = balloonPopup.getContentView();
                Intrinsics.checkNotNullExpressionValue(radiusLayout, "balloonCard");
                view = radiusLayout.findViewById(R.id.fabTutorialLayout);
            }
            Balloon.Builder balloonBuilder = new Balloon.Builder(this);
            // The width wraps the text, up to the maximum below.
            balloonBuilder.setWidth(BalloonSizeSpec.WRAP);
            balloonBuilder.setMaxWidth(240);
            balloonBuilder.setPaddingLeft(10);
            balloonBuilder.setPaddingTop(10);
            balloonBuilder.setPaddingRight(10);
            balloonBuilder.setPaddingBottom(10);
            balloonBuilder.setPaddingHorizontal(10);
            balloonBuilder.setTextSize(15.0f);
            balloonBuilder.setText(spannableString);
            // 17 is Gravity.CENTER.
            balloonBuilder.setTextGravity(17);
            // The arrow is placed at the end side.
            balloonBuilder.setArrowOrientation(ArrowOrientation.END);
            Context context = this;
            Intrinsics.checkNotNullParameter(context, "<this>");
            // The body is transparent and the whole balloon is drawn at 0.85 alpha, while the
            // arrow is white.
            balloonBuilder.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            balloonBuilder.setTextColor(ContextCompat.getColor(context, R.color.black));
            balloonBuilder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
            balloonBuilder.setArrowSize(20);
            balloonBuilder.setAlpha(0.85f);
            // Touching outside the balloon or clicking it dismisses it; with the overlay off, the
            // screen behind stays uncovered.
            balloonBuilder.setDismissWhenTouchOutside(true);
            balloonBuilder.setTextTypeface(Typeface.DEFAULT);
            balloonBuilder.setElevation(0);
            balloonBuilder.setCornerRadius(8.0f);
            balloonBuilder.setIsVisibleArrow(true);
            balloonBuilder.setDismissWhenClicked(true);
            balloonBuilder.setIsVisibleOverlay(false);
            balloonBuilder.setArrowColor(ContextCompat.getColor(context, R.color.white));
            balloonBuilder.setBalloonAnimation(BalloonAnimation.OVERSHOOT);
            // This ties the balloon to the activity, so the library can dismiss it when the
            // activity is destroyed.
            balloonBuilder.setLifecycleOwner(this);
            TransparentClickListener balloonClick = new TransparentClickListener(this, 2);
            // Balloon clicks use action code 2, the same code the custom text view gets below, so
            // both taps reach one handler.
            balloonBuilder.setOnBalloonClickListener(balloonClick::onClick);
            this.balloon = balloonBuilder.build();
            final ViewGroup balloonCard = this.balloon.getContentView();
            Intrinsics.checkNotNullExpressionValue(balloonCard, "balloonCard");
            // The text view may not exist in the balloon's layout, which is why it is checked for
            // null.
            AppCompatTextView appCompatTextView = (AppCompatTextView)balloonCard.findViewById(R.id.tv_custom_view);
            if (appCompatTextView != null) {
                appCompatTextView.setOnClickListener(new TransparentClickListener(this, 2));
            }
            if (view != null) {
                view.setOnClickListener(new TransparentClickListener(this, 3));
            }
            Balloon shownBalloon = this.balloon;
            if (shownBalloon != null) {
                View view3 = ((ActivityTransparentBinding) getBinding()).anchorView;
                Intrinsics.checkNotNullExpressionValue(view3, "view1");
                // The show call is posted so it runs only after the anchor has been laid out and
                // attached; showing against an unmeasured anchor would misplace the balloon or
                // fail.
                view3.post(() -> shownBalloon.showAlignTop(view3));
            }
        }
        ((ActivityTransparentBinding) getBinding()).animationView.setSpeed(1.5f);
        String language = LocaleHelper.INSTANCE.getLanguage(this);
        // Mirror the animation for right-to-left languages
        if (language.equalsIgnoreCase("ar") || language.equalsIgnoreCase("ur") || language.equalsIgnoreCase("fa")) {
            ((ActivityTransparentBinding) getBinding()).animationView.setScaleX(-1.0f);
        } else {
            ((ActivityTransparentBinding) getBinding()).animationView.setScaleX(1.0f);
        }
        // Each view gets its own listener instance, told apart by the second argument: 0 for the
        // skip view and 1 for the animation.
        TransparentClickListener transparentClickListener = new TransparentClickListener(this, 0);
        ((ActivityTransparentBinding) getBinding()).skipView.setOnClickListener(transparentClickListener);
        TransparentClickListener transparentClickListener2 = new TransparentClickListener(this, 1);
        ((ActivityTransparentBinding) getBinding()).animationView.setOnClickListener(transparentClickListener2);
    }
}
