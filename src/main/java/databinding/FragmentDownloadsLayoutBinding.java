/*
 * Finds and holds the downloads layout's views: two buttons, a recycler view and its swipe-refresh
 * wrapper, under a constraint layout root. inflate inflates the layout and passes the root to
 * bind. bind looks the four ids up in a fixed order inside a labeled block, and the first null
 * lookup skips the return and reaches a single throw, so a binding is only returned with all
 * fields set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout fragment_downloads_layout (StatusDownloadFragment, the saved tab).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 */
public final class FragmentDownloadsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button allowPermissionDownloads;

  @NonNull
  public final Button downloadGoToApp;

  @NonNull
  public final RecyclerView statusDownRecycler;

  @NonNull
  public final SwipeRefreshLayout statusDownSwipe;

  public FragmentDownloadsLayoutBinding(@NonNull ConstraintLayout rootView,
          @NonNull Button allowPermissionDownloads, @NonNull Button downloadGoToApp,
          @NonNull RecyclerView statusDownRecycler, @NonNull SwipeRefreshLayout statusDownSwipe) {
    this.rootView = rootView;
    this.allowPermissionDownloads = allowPermissionDownloads;
    this.downloadGoToApp = downloadGoToApp;
    this.statusDownRecycler = statusDownRecycler;
    this.statusDownSwipe = statusDownSwipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false means bind always receives the layout root itself, since an
    // attached inflate would return the parent instead; the parent, when given, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.fragment_downloads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static FragmentDownloadsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names exactly the view that was
    // missing.
    missingId: {
      id = R.id.allow_permission_downloads;
      Button allowPermissionDownloads = ViewBindings.findChildViewById(rootView, id);
      if (allowPermissionDownloads == null) {
        break missingId;
      }

      id = R.id.download_go_to_app;
      Button downloadGoToApp = ViewBindings.findChildViewById(rootView, id);
      if (downloadGoToApp == null) {
        break missingId;
      }

      // Order decides which missing id is reported: if both the recycler and the swipe layout are
      // absent, only status_down_recycler is named.
      id = R.id.status_down_recycler;
      RecyclerView statusDownRecycler = ViewBindings.findChildViewById(rootView, id);
      if (statusDownRecycler == null) {
        break missingId;
      }

      id = R.id.status_down_swipe;
      SwipeRefreshLayout statusDownSwipe = ViewBindings.findChildViewById(rootView, id);
      if (statusDownSwipe == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, even when all four children were found.
      return new FragmentDownloadsLayoutBinding((ConstraintLayout) rootView,
          allowPermissionDownloads, downloadGoToApp, statusDownRecycler, statusDownSwipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
