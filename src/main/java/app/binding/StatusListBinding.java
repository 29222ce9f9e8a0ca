package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import t2.a_2;

/**
 * Binding for the status list layout. It holds the root, header, content and list views, with the
 * header kept as its own nested binding.
 */
public final class StatusListBinding implements a_2 {
    public final ConstraintLayout rootLayout;

    public final ImageView actionImage;

    public final ImageView backImage;

    public final ImageView closeImage;

    public final IncludedStatusBinding headerBinding;

    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Parameter order differs from field order, so the back image is the fifth argument and the
     * close image the seventh; swapping them would still compile, because both are ImageView.
     */
    public StatusListBinding(ConstraintLayout rootView, ImageView appStatusListAction,
                             IncludedStatusBinding appStatusListHeader, ConstraintLayout appStatusListLayout,
                             ImageView appStatusListBack, RecyclerView appStatusListRecyclerView, ImageView appStatusListClose,
                             TextView appStatusListSubTitle, TextView appStatusListTitle) {
        this.rootLayout = rootView;
        this.actionImage = appStatusListAction;
        this.backImage = appStatusListBack;
        this.closeImage = appStatusListClose;
        this.headerBinding = appStatusListHeader;
        this.contentLayout = appStatusListLayout;
        this.recyclerView = appStatusListRecyclerView;
        this.subtitleText = appStatusListSubTitle;
        this.titleText = appStatusListTitle;
    }

    /**
     * Returns the root ConstraintLayout this binding was built with.
     */
    @Override
    public final View b() {
        return rootLayout;
    }
}
