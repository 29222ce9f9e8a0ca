/*
 * Holds typed references to the language screen's views. inflate builds the layout without a
 * parent and passes it to bind. bind looks up each required child by id, wraps both shimmer
 * placeholders in their own bindings, and builds the holder. If a child is missing, bind throws
 * with that id's resource name, so a layout that drops or renames one of these ids fails as soon
 * as it is bound.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import databinding.NativeShimmerBinding;
import databinding.NativeShimmerTwoBinding;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout activity_language (LanguageActivity).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 */
public final class ActivityLanguageBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout, so a layout whose root is another
   * type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout languageNavAd;

  /**
   * A child binding over the included shimmer layout, not a plain view.
   */
  @NonNull
  public final NativeShimmerBinding layoutShimmer;

  @NonNull
  public final NativeShimmerTwoBinding layoutShimmerTwo;

  @NonNull
  public final RecyclerView rvLanguages;

  @NonNull
  public final TextView selectLanguage;

  public ActivityLanguageBinding(@NonNull ConstraintLayout rootView,
          @NonNull FrameLayout adContainer, @NonNull ConstraintLayout languageNavAd,
          @NonNull NativeShimmerBinding layoutShimmer,
          @NonNull NativeShimmerTwoBinding layoutShimmerTwo, @NonNull RecyclerView rvLanguages,
          @NonNull TextView selectLanguage) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.languageNavAd = languageNavAd;
    this.layoutShimmer = layoutShimmer;
    this.layoutShimmerTwo = layoutShimmerTwo;
    this.rvLanguages = rvLanguages;
    this.selectLanguage = selectLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller must attach the returned root itself.
    return bind(inflater.inflate(R.layout.activity_language, null, false));
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // The only normal exit from this labeled block is the return; code after the block runs only
    // when a lookup has failed.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.language_nav_ad;
      ConstraintLayout languageNavAd = ViewBindings.findChildViewById(rootView, id);
      if (languageNavAd == null) {
        break missingId;
      }

      id = R.id.layout_shimmer;
      View layoutShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerView == null) {
        break missingId;
      }
      // The included layout is found as a plain View first and wrapped only after the null check.
      NativeShimmerBinding layoutShimmer = NativeShimmerBinding.bind(layoutShimmerView);

      id = R.id.layout_shimmer_two;
      View layoutShimmerTwoView = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerTwoView == null) {
        break missingId;
      }
      NativeShimmerTwoBinding layoutShimmerTwo = NativeShimmerTwoBinding.bind(layoutShimmerTwoView);

      id = R.id.rv_languages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.select_language;
      TextView selectLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguage == null) {
        break missingId;
      }

      // The root is cast here, so a non-ConstraintLayout root fails with ClassCastException rather
      // than the missing-view message.
      return new ActivityLanguageBinding((ConstraintLayout) rootView, adContainer, languageNavAd,
          layoutShimmer, layoutShimmerTwo, rvLanguages, selectLanguage);
    }
    // getResourceName returns the full package:type/entry name. For example, if only
    // select_language is absent, every earlier lookup succeeds and the message ends with
    // id/select_language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
