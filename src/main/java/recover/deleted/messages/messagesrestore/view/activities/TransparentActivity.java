package recover.deleted.messages.messagesrestore.view.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.u_2;

import tasks.ActivityRunnable;

import com.airbnb.lottie.LottieAnimationView;
import com.skydoves.balloon.radius.RadiusLayout;

import g2.e_2;

import app.ui.ArrowAlignment;
import app.ui.BalloonPopup;
import app.ui.LiveDataObserverWrapper;
import app.ui.DeleteDialogListener;

import app.callbacks.TransparentClickListener;
import app.callbacks.TransparentLaunchBlock;

import app.binding.ActivityTransparentBinding;

import compat.ContextColors;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.view.base.BaseActivity;

import app.ui.BalloonShowTask;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import unnamed.LocaleHelper;

import app.support.b_2;

import app.ads.AdsManager;

import app.ui.BalloonBuilder;

import app.ui.DefaultTypefaceHolder;

import app.regex.StringHelpers;

public final class TransparentActivity extends BaseActivity<ActivityTransparentBinding> {
    public static final int $stable = 0;
    public BalloonPopup balloon;

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.activity_transparent, null, false);
        int missingId = R.id.animationView;
        // Each required view is looked up in turn, and missingId tracks the first one not found so
        // the exception can name it.
        LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animationView);
        if (animationView != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            View anchorView = ViewBindings.findChildViewById(view, R.id.view1);
            if (anchorView != null) {
                return new ActivityTransparentBinding(rootLayout, animationView, rootLayout, anchorView);
            }
            missingId = R.id.view1;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void applyLocale() {
        LocaleHelper.INSTANCE.setLocale(this, LocaleHelper.INSTANCE.getLanguage(this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        u_2 scope = AdsManager.lifecycleScope(this);
        View view = null;
        e_2.B(scope, null, new TransparentLaunchBlock(this, null), 3);
        // The tip balloon is built only once; a balloon that already exists is reused instead of
        // being rebuilt.
        if (this.balloon == null) {
            String string = getString(R.string.use_this_folder);
            b_2.i(string, "getString(...)");
            String string2 = getString(R.string.please_click, string);
            b_2.i(string2, "getString(...)");
            SpannableString spannableString = new SpannableString(string2);
            // Finds where the folder name sits inside the full prompt. With no match the index is
            // negative, no span is set, and the text stays plain.
            int c0 = StringHelpers.indexOf(string2, string, 0, false, 6);
            int length = string.length() + c0;
            if (c0 >= 0) {
                // StyleSpan(1) makes the text bold; flag 33 keeps the span from growing when text
                // is typed at either edge.
                spannableString.setSpan(new StyleSpan(1), c0, length, 33);
            }
            int halfWidth = getResources().getDisplayMetrics().widthPixels / 2;
            // This is always null at this point because of the check above, so view stays null and
            // no listener is attached to it further down.
            BalloonPopup balloonPopup = this.balloon;
            if (balloonPopup != null) {
                RadiusLayout radiusLayout = (RadiusLayout) balloonPopup.binding.balloonCard;
                b_2.i(radiusLayout, "balloonCard");
                view = radiusLayout.findViewById(R.id.fabTutorialLayout);
            }
            BalloonBuilder balloonBuilder = new BalloonBuilder(this);
            // Integer.MIN_VALUE passed through a dp conversion gives a very large negative width,
            // which removes any real lower bound on the width.
            balloonBuilder.minWidth = e_2.G(TypedValue.applyDimension(1, Integer.MIN_VALUE, Resources.getSystem().getDisplayMetrics()));
            balloonBuilder.maxWidth = e_2.G(TypedValue.applyDimension(1, 240, Resources.getSystem().getDisplayMetrics()));
            balloonBuilder.paddingStart = e_2.G(TypedValue.applyDimension(1, 10, Resources.getSystem().getDisplayMetrics()));
            balloonBuilder.paddingTop = e_2.G(TypedValue.applyDimension(1, 10, Resources.getSystem().getDisplayMetrics()));
            balloonBuilder.paddingEnd = e_2.G(TypedValue.applyDimension(1, 10, Resources.getSystem().getDisplayMetrics()));
            balloonBuilder.paddingBottom = e_2.G(TypedValue.applyDimension(1, 10, Resources.getSystem().getDisplayMetrics()));
            balloonBuilder.paddingHorizontal = e_2.G(TypedValue.applyDimension(1, 10, Resources.getSystem().getDisplayMetrics()));
            balloonBuilder.textSize = 15.0f;
            balloonBuilder.text = spannableString;
            // 17 is Gravity.CENTER for the balloon text.
            balloonBuilder.textGravity = 17;
            // 8388613 is Gravity.END, so the arrow is placed at the end side, mirrored for
            // right-to-left layouts.
            balloonBuilder.arrowGravity = 8388613;
            Context context = balloonBuilder.context;
            b_2.j(context, "<this>");
            balloonBuilder.backgroundColor = ContextColors.getColor(context, R.color.transparent);
            balloonBuilder.textColor = ContextColors.getColor(context, R.color.black);
            balloonBuilder.arrowPositionRules = ArrowAlignment.ALIGN_ANCHOR;
            balloonBuilder.arrowSize = e_2.G(TypedValue.applyDimension(1, 20, Resources.getSystem().getDisplayMetrics()));
            balloonBuilder.alpha = 0.85f;
            balloonBuilder.autoDismiss = true;
            balloonBuilder.typeface = DefaultTypefaceHolder.DEFAULT;
            balloonBuilder.elevation = TypedValue.applyDimension(1, 0.0f, Resources.getSystem().getDisplayMetrics());
            balloonBuilder.cornerRadius = TypedValue.applyDimension(1, 8.0f, Resources.getSystem().getDisplayMetrics());
            balloonBuilder.showArrow = true;
            balloonBuilder.dismissOnClick = true;
            balloonBuilder.showOverlay = false;
            balloonBuilder.arrowColor = ContextColors.getColor(context, R.color.white);
            balloonBuilder.balloonAnimation = LiveDataObserverWrapper.OVERSHOOT;
            balloonBuilder.lifecycleOwner = this;
            ActivityRunnable activityRunnable = new ActivityRunnable(this, 8);
            balloonBuilder.onBalloonClickListener = new DeleteDialogListener(activityRunnable);
            this.balloon = new BalloonPopup(context, balloonBuilder);
            final RadiusLayout balloonCard = (RadiusLayout) this.balloon.binding.balloonCard;
            b_2.i(balloonCard, "balloonCard");
            AppCompatTextView appCompatTextView = (AppCompatTextView)balloonCard.findViewById(R.id.tv_custom_view);
            if (appCompatTextView != null) {
                appCompatTextView.setOnClickListener(new TransparentClickListener(this, 2));
            }
            if (view != null) {
                view.setOnClickListener(new TransparentClickListener(this, 3));
            }
            BalloonPopup shownBalloon = this.balloon;
            if (shownBalloon != null) {
                // The anchor view is assumed non-null here, because inflateBinding throws when
                // view1 is missing.
                View view3 = ((ActivityTransparentBinding) getBinding()).anchorView;
                b_2.i(view3, "view1");
                // Showing is posted to the anchor's queue so it runs after layout, once the anchor
                // has a size and position.
                view3.post(new BalloonShowTask(0, 0, view3, shownBalloon));
            }
        }
        ((ActivityTransparentBinding) getBinding()).animationView.setSpeed(1.5f);
        // Read again here because the flip below must happen on every create, not only the first.
        String language = LocaleHelper.INSTANCE.getLanguage(this);
        // Mirror the animation for right-to-left languages
        if (StringHelpers.equals(language, "ar", true) || StringHelpers.equals(language, "ur", true) || StringHelpers.equals(language, "fa", true)) {
            ((ActivityTransparentBinding) getBinding()).animationView.setScaleX(-1.0f);
        } else {
            ((ActivityTransparentBinding) getBinding()).animationView.setScaleX(1.0f);
        }
        // The integer passed to TransparentClickListener selects what the click does: 0 for the
        // skip view, 1 for the animation, and 2 and 3 for the balloon views above.
        TransparentClickListener transparentClickListener = new TransparentClickListener(this, 0);
        ((ActivityTransparentBinding) getBinding()).skipView.setOnClickListener(transparentClickListener);
        TransparentClickListener transparentClickListener2 = new TransparentClickListener(this, 1);
        ((ActivityTransparentBinding) getBinding()).animationView.setOnClickListener(transparentClickListener2);
    }
}
