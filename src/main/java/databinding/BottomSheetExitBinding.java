/*
 * Finds and holds the three children of the exit sheet's layout, a frame container, a text view
 * and a placeholder view, under a constraint layout root. inflate builds the tree and hands its
 * root to bind, which checks each id in turn and either returns the binding or throws naming the
 * absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout bottom_sheet_exit (ExitBottomSheetFragment, the exit sheet with its ad).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 */
public final class BottomSheetExitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView exitTap;

  @NonNull
  public final View placeholder;

  public BottomSheetExitBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
          @NonNull TextView exitTap, @NonNull View placeholder) {
    this.rootView = rootView;
    this.container = container;
    this.exitTap = exitTap;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by hand only when asked,
    // and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static BottomSheetExitBinding bind(@NonNull View rootView) {
    int id;
    // Example: with container and exit_tap present but placeholder missing, id holds
    // R.id.placeholder at the break, so that is the name reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.exit_tap;
      TextView exitTap = ViewBindings.findChildViewById(rootView, id);
      if (exitTap == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new BottomSheetExitBinding((ConstraintLayout) rootView, container, exitTap,
          placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
