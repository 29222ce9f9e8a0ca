/*
 * One binding class serves two layouts, told apart by the type field. bindLanguage wraps a
 * language row with a radio button and three text views and records type 2. bindShimmer wraps a
 * banner placeholder, stores its root a second time as thirdView, and records type 3. Each factory
 * checks its ids in order and throws a NullPointerException naming the first missing one. getRoot
 * returns rootView in every case, cast to RelativeLayout for type 0 and to ConstraintLayout
 * otherwise.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.viewbinding.ViewBindings;
import recover.deleted.messages.messagesrestore.R;
import androidx.viewbinding.ViewBinding;

public final class LanguageShimmerBinding implements ViewBinding {
  // Selects which layout this binding wraps: 0 has a RelativeLayout root, the others a ConstraintLayout.
  public final int type;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View fourthView;

  /**
   * The only constructor that takes type from the caller. It accepts any View in each slot, which
   * bindShimmer relies on to store plain shimmer views.
   */
  public LanguageShimmerBinding(@NonNull ViewGroup rootView, @NonNull View firstView,
      @NonNull View secondView, @NonNull View thirdView, @NonNull View fourthView, int type) {
    this.type = type;
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // For type 0, a root that is not a RelativeLayout throws ClassCastException here. Types 1, 2,
    // 3 and any other value go through getConstraintRoot.
    switch (type) {
      case 0:
        return (RelativeLayout) rootView;
      case 1:
        return getConstraintRoot();
      case 2:
        return getConstraintRoot();
      default:
        return getConstraintRoot();
    }
  }

  /**
   * Used by bindLanguage and records type 2. The radio button goes into fourthView, and the three
   * text views fill firstView to thirdView in argument order.
   */
  public LanguageShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton fourthView,
      @NonNull TextView firstView, @NonNull TextView secondView, @NonNull TextView thirdView) {
    this.type = 2;
    this.rootView = rootView;
    this.fourthView = fourthView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  /**
   * Records type 1. The argument order differs from the field order, so the NativeAdView lands in
   * secondView and the trailing TextView in firstView.
   */
  public LanguageShimmerBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdView secondView,
      @NonNull ConstraintLayout thirdView, @NonNull ConstraintLayout fourthView,
      @NonNull TextView firstView) {
    this.type = 1;
    this.rootView = rootView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.firstView = firstView;
  }

  @NonNull
  public final ConstraintLayout getConstraintRoot() {
    int type = this.type;
    ViewGroup rootView = this.rootView;
    switch (type) {
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }

  @NonNull
  public static LanguageShimmerBinding bindLanguage(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rad_lang_selection;
      RadioButton radLangSelection = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radLangSelection == null) {
        break missingId;
      }

      id = R.id.textLanguageCode;
      TextView textLanguageCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLanguageCode == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.tvLangDes;
      TextView tvLangDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLangDes == null) {
        break missingId;
      }

      return new LanguageShimmerBinding((ConstraintLayout) rootView, radLangSelection,
          textLanguageCode, tvLang, tvLangDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LanguageShimmerBinding bindShimmer(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shimmer_bannerAction;
      View shimmerBannerAction = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBannerAction == null) {
        break missingId;
      }

      id = R.id.shimmer_bannerIcon;
      View shimmerBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBannerIcon == null) {
        break missingId;
      }

      ConstraintLayout constraintRoot = (ConstraintLayout) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // shimmer_bannerAction becomes firstView and shimmer_bannerIcon secondView, the root fills
      // both rootView and thirdView, and view goes to fourthView. Type 3 sends getRoot through
      // getConstraintRoot.
      return new LanguageShimmerBinding(constraintRoot, shimmerBannerAction,
          shimmerBannerIcon, constraintRoot, view, 3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
