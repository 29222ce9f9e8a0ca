package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import t2.a_2;

/**
 * Holds a button and its icon under a ConstraintLayout root; it has no bind method here, so it is
 * built directly from the constructor.
 */
public final class ActionButtonBinding implements a_2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconView;

  public ActionButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public final View b() {
    return rootView;
  }
}
