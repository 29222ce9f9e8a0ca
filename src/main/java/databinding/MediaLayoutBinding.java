/*
 * Gathers the views of the media_layout screen so callers can reach them without id lookups.
 * inflate builds the view tree and passes it to bind. bind finds each required child and hands
 * them all to the constructor, which only stores them. If any child is missing, bind throws
 * instead of returning a partly filled binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding of layout media_layout (MediaFragment, the recovered media tab).
 * Hand-written in the form of a generated view binding (this build has no view-binding generator).
 */
public final class MediaLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bglist;

  @NonNull
  public final View emptyLayout;

  @NonNull
  public final SwipeRefreshLayout mediaMsgSwipe;

  @NonNull
  public final RecyclerView mediaRecycler;

  public MediaLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bglist,
          @NonNull View emptyLayout, @NonNull SwipeRefreshLayout mediaMsgSwipe,
          @NonNull RecyclerView mediaRecycler) {
    this.rootView = rootView;
    this.bglist = bglist;
    this.emptyLayout = emptyLayout;
    this.mediaMsgSwipe = mediaMsgSwipe;
    this.mediaRecycler = mediaRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the new tree unattached, so the caller must add
    // getRoot() to its own container.
    return bind(inflater.inflate(R.layout.media_layout, null, false));
  }

  /** Looks up every required child; the first one missing is named in the exception. */
  @NonNull
  public static MediaLayoutBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still holds the id that failed, and the
    // message below names exactly that view.
    int id;
    missingId: {
      id = R.id.bglist;
      // findChildViewById is generic, so this assignment casts: a view with this id but another
      // type throws ClassCastException here, not the NullPointerException below.
      ImageView bglist = ViewBindings.findChildViewById(rootView, id);
      if (bglist == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.media_msg_swipe;
      SwipeRefreshLayout mediaMsgSwipe = ViewBindings.findChildViewById(rootView, id);
      if (mediaMsgSwipe == null) {
        break missingId;
      }

      id = R.id.media_recycler;
      RecyclerView mediaRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecycler == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new MediaLayoutBinding((ConstraintLayout) rootView, bglist, emptyLayout, mediaMsgSwipe,
          mediaRecycler);
    }
    // getResourceName turns the int id into its full resource name, so a missing media_recycler is
    // reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
