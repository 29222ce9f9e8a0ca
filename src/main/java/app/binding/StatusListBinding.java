/*
 * Inflates the status_list layout and collects eight of its descendants into an immutable
 * ViewBinding, with one of them wrapped in a NativeShimmerBinding first. inflate() runs the
 * lookups inside a labeled block. The first missing view breaks out of the block and is named in a
 * NullPointerException, while success returns from inside the block.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import databinding.NativeShimmerBinding;
import recover.deleted.messages.messagesrestore.R;

/**
 * Binding for the status list layout (status_list: the messages of one chat, MessagesActivity).
 * It holds the root, header, content and list views, with the header (the native-ad placeholder)
 * kept as its own nested binding.
 */
public final class StatusListBinding implements ViewBinding {
    /**
     * Inflated root after the cast to ConstraintLayout; getRoot() returns it.
     */
    public final ConstraintLayout rootLayout;

    public final ImageView actionImage;

    public final ImageView backImage;

    public final ImageView closeImage;

    /**
     * Made by NativeShimmerBinding.bind from the view with id app_status_list_header; the raw
     * header view is not stored.
     */
    public final NativeShimmerBinding headerBinding;

    public final ConstraintLayout messagesLayout;

    public final RecyclerView recyclerView;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * The parameter order (action, header, layout, back, recycler view, close, subtitle, title)
     * differs from the field order. inflate's call follows the parameter order, and nothing is
     * null-checked here.
     */
    public StatusListBinding(ConstraintLayout rootView, ImageView appStatusListAction,
                             NativeShimmerBinding appStatusListHeader, ConstraintLayout appStatusListLayout,
                             ImageView appStatusListBack, RecyclerView appStatusListRecyclerView, ImageView appStatusListClose,
                             TextView appStatusListSubTitle, TextView appStatusListTitle) {
        this.rootLayout = rootView;
        this.actionImage = appStatusListAction;
        this.backImage = appStatusListBack;
        this.closeImage = appStatusListClose;
        this.headerBinding = appStatusListHeader;
        this.messagesLayout = appStatusListLayout;
        this.recyclerView = appStatusListRecyclerView;
        this.subtitleText = appStatusListSubTitle;
        this.titleText = appStatusListTitle;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates status_list and looks up every required child; the first one missing is named in
     * the exception.
     */
    public static StatusListBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so the caller must attach the root it gets
        // from getRoot().
        View rootView = inflater.inflate(R.layout.status_list, null, false);
        int id;
        // The labeled block stands in for nested ifs. Each break leaves id at the view that was
        // missing, and the only way past the block without a break is the return inside it.
        missingId: {
            id = R.id.app_status_list_action;
            // Each lookup passes the id variable itself, so the name reported at the end and the
            // id searched for cannot drift apart.
            ImageView appStatusListAction = ViewBindings.findChildViewById(rootView, id);
            if (appStatusListAction == null) {
                break missingId;
            }
            id = R.id.app_status_list_header;
            View appStatusListHeader = ViewBindings.findChildViewById(rootView, id);
            if (appStatusListHeader == null) {
                break missingId;
            }
            // bind runs before app_status_list_layout is checked. A problem inside the header
            // therefore surfaces first, as whatever bind throws, and not through a break.
            NativeShimmerBinding headerBinding = NativeShimmerBinding.bind(appStatusListHeader);
            id = R.id.app_status_list_layout;
            ConstraintLayout appStatusListLayout = ViewBindings.findChildViewById(rootView, id);
            if (appStatusListLayout == null) {
                break missingId;
            }
            id = R.id.app_status_list_back;
            ImageView appStatusListBack = ViewBindings.findChildViewById(rootView, id);
            if (appStatusListBack == null) {
                break missingId;
            }
            id = R.id.app_status_list_recycler_view;
            RecyclerView appStatusListRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (appStatusListRecyclerView == null) {
                break missingId;
            }
            id = R.id.app_status_list_close;
            ImageView appStatusListClose = ViewBindings.findChildViewById(rootView, id);
            if (appStatusListClose == null) {
                break missingId;
            }
            id = R.id.app_status_list_sub_title;
            TextView appStatusListSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (appStatusListSubTitle == null) {
                break missingId;
            }
            id = R.id.app_status_list_title;
            TextView appStatusListTitle = ViewBindings.findChildViewById(rootView, id);
            if (appStatusListTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the top element of status_list is not a
            // ConstraintLayout; by then all eight lookups have succeeded.
            return new StatusListBinding((ConstraintLayout) rootView, appStatusListAction, headerBinding,
                    appStatusListLayout, appStatusListBack, appStatusListRecyclerView, appStatusListClose,
                    appStatusListSubTitle, appStatusListTitle);
        }
        // Example: if app_status_list_back is missing, the action, header and layout lookups pass
        // and the header is bound. id then holds R.id.app_status_list_back, and its resource name
        // ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
