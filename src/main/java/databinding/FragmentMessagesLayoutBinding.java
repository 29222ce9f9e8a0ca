/*
 * Finds and holds the messages layout's views: a permission button, three linear layouts, two
 * icons, a text view, a recycler view and its swipe-refresh wrapper, under a constraint layout
 * root. inflate creates the tree with no parent and passes its root to bind. bind checks nine ids
 * one after another inside a labeled block, returning a binding only when all are present and
 * otherwise throwing with the name of the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout fragment_messages_layout (MessageFragment, the recovered messages tab).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 */
public final class FragmentMessagesLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button allowPermission;

  @NonNull
  public final LinearLayout layoutImages;

  @NonNull
  public final LinearLayout layoutPermissionText;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final ImageView permissionRecentMsgIcon;

  @NonNull
  public final ImageView recentMsgIcon;

  @NonNull
  public final TextView recentMsgTxt;

  @NonNull
  public final RecyclerView textMsgRecycler;

  @NonNull
  public final SwipeRefreshLayout textMsgSwipe;

  public FragmentMessagesLayoutBinding(@NonNull ConstraintLayout rootView,
          @NonNull Button allowPermission, @NonNull LinearLayout layoutImages,
          @NonNull LinearLayout layoutPermissionText, @NonNull LinearLayout layoutText,
          @NonNull ImageView permissionRecentMsgIcon, @NonNull ImageView recentMsgIcon,
          @NonNull TextView recentMsgTxt, @NonNull RecyclerView textMsgRecycler,
          @NonNull SwipeRefreshLayout textMsgSwipe) {
    this.rootView = rootView;
    this.allowPermission = allowPermission;
    this.layoutImages = layoutImages;
    this.layoutPermissionText = layoutPermissionText;
    this.layoutText = layoutText;
    this.permissionRecentMsgIcon = permissionRecentMsgIcon;
    this.recentMsgIcon = recentMsgIcon;
    this.recentMsgTxt = recentMsgTxt;
    this.textMsgRecycler = textMsgRecycler;
    this.textMsgSwipe = textMsgSwipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes no parent, so the result is never attached and the root's XML layout attributes have no
   * parent to be resolved against; attaching is left to the caller.
   */
  @NonNull
  public static FragmentMessagesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_messages_layout, null, false));
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static FragmentMessagesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets nine separate null checks share one exit path without nesting;
    // control leaves the block's end only through a break, because its last statement returns.
    missingId: {
      id = R.id.allow_permission;
      Button allowPermission = ViewBindings.findChildViewById(rootView, id);
      if (allowPermission == null) {
        break missingId;
      }

      id = R.id.layout_images;
      LinearLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      // A view of another class under any of these ids fails with ClassCastException at the
      // assignment, not with the missing-view exception.
      id = R.id.layout_permission_text;
      LinearLayout layoutPermissionText = ViewBindings.findChildViewById(rootView, id);
      if (layoutPermissionText == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.permission_recent_msg_icon;
      ImageView permissionRecentMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (permissionRecentMsgIcon == null) {
        break missingId;
      }

      id = R.id.recent_msg_icon;
      ImageView recentMsgIcon = ViewBindings.findChildViewById(rootView, id);
      if (recentMsgIcon == null) {
        break missingId;
      }

      id = R.id.recent_msg_txt;
      TextView recentMsgTxt = ViewBindings.findChildViewById(rootView, id);
      if (recentMsgTxt == null) {
        break missingId;
      }

      id = R.id.text_msg_recycler;
      RecyclerView textMsgRecycler = ViewBindings.findChildViewById(rootView, id);
      if (textMsgRecycler == null) {
        break missingId;
      }

      id = R.id.text_msg_swipe;
      SwipeRefreshLayout textMsgSwipe = ViewBindings.findChildViewById(rootView, id);
      if (textMsgSwipe == null) {
        break missingId;
      }

      // All nine views are non-null at this point; only the root cast can still fail.
      return new FragmentMessagesLayoutBinding((ConstraintLayout) rootView, allowPermission,
          layoutImages, layoutPermissionText, layoutText, permissionRecentMsgIcon, recentMsgIcon,
          recentMsgTxt, textMsgRecycler, textMsgSwipe);
    }
    // Example: if recent_msg_txt is missing, id was last set to R.id.recent_msg_txt, so the
    // message names it and text_msg_recycler and text_msg_swipe are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
