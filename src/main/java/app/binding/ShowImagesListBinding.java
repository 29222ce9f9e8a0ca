/*
 * Inflates the activity_show_images_list layout and gathers references to its child views into one
 * immutable holder. The static inflate() builds it: it inflates the layout without a parent and
 * looks up 26 descendants by id, one after another, in nested ifs. Along the way it wraps four
 * placeholder views in nested shimmer bindings, then passes the root and a subset of the found
 * views to the constructor. The first lookup that returns null ends the chain, and that view is
 * named by its resource name in a NullPointerException. Every field is final and set once, so a
 * binding does not change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.custom_views.CustomViewPager;

import androidx.viewbinding.ViewBindings;

import databinding.LayoutBannerShimmerBinding;
import databinding.NativeShimmerBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding, so callers reach the root through getRoot(). Everything else is reached
 * through the public final fields, which are filled only by the constructor.
 */
public final class ShowImagesListBinding implements ViewBinding {
    /**
     * Inflated root after the cast to ConstraintLayout in inflate; getRoot() returns this field.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Child with id banner_container. inflate throws rather than store null here, but the
     * constructor itself accepts null, so only bindings built by inflate are sure to have it.
     */
    public final FrameLayout bannerContainer;

    /**
     * Child with id banner_container_top, looked up right after banner_container; if it is absent,
     * inflate throws with this id.
     */
    public final FrameLayout bannerContainerTop;

    /**
     * Pager found under images_viewpager. The lookup result is cast to CustomViewPager on
     * assignment, so the layout must place that class, or a subclass of it, under this id.
     */
    public final CustomViewPager imagesPager;

    /**
     * Nested binding made by LayoutBannerShimmerBinding.bind from the view with id
     * layout_banner_shimmer, not the raw view itself.
     */
    public final LayoutBannerShimmerBinding shimmerBanner;

    /**
     * A second LayoutBannerShimmerBinding, made from the separate view with id
     * layout_banner_shimmer_top.
     */
    public final LayoutBannerShimmerBinding shimmerBannerTop;

    /**
     * downloadLayout, repostLayout and shareLayout come from the ids layoutDownload, layoutRepost
     * and layoutShare. Each must be a LinearLayout, and each must exist before any binding is
     * returned.
     */
    public final LinearLayout downloadLayout;

    public final LinearLayout repostLayout;

    public final LinearLayout shareLayout;

    /**
     * NativeShimmerBinding made from the view with id layout_shimmer.
     */
    public final NativeShimmerBinding shimmerContent;

    /**
     * A distinct NativeShimmerBinding object, made by a second bind call on the view with id
     * layout_shimmerNew.
     */
    public final NativeShimmerBinding shimmerContentNew;

    // The same root view as rootLayout
    public final ConstraintLayout parentLayout;

    /**
     * Found under viewAdmob and typed only as View, so any view class under that id satisfies the
     * lookup.
     */
    public final View admobView;

    /**
     * ImageView under save_status; its constructor parameter is named saveStatus.
     */
    public final ImageView saveStatusImage;

    /**
     * TextView under textSave; the constructor parameter keeps the name textSave, while the field
     * is saveText.
     */
    public final TextView saveText;

    /**
     * ImageView under status_back_btn, stored under the same name as its constructor parameter.
     */
    public final ImageView statusBackButton;

    /**
     * Found under viewNewAdmob and, like admobView, typed only as View.
     */
    public final View newAdmobView;

    /**
     * Arguments are stored in the order given, and nothing is checked. rootView and parentLayout
     * are expected to be the same view when this is called from inflate().
     */
    public ShowImagesListBinding(ConstraintLayout rootView, FrameLayout bannerContainer,
                                 FrameLayout bannerContainerTop, CustomViewPager imagesViewpager,
                                 LayoutBannerShimmerBinding layoutBannerShimmer, LayoutBannerShimmerBinding layoutBannerShimmerTop,
                                 LinearLayout layoutDownload, LinearLayout layoutRepost, LinearLayout layoutShare,
                                 NativeShimmerBinding layoutShimmer, NativeShimmerBinding layoutShimmerNew,
                                 ConstraintLayout parentLayout, ImageView saveStatus, ImageView statusBackButton,
                                 TextView textSave, View viewAdmob, View viewNewAdmob) {
        this.rootLayout = rootView;
        this.bannerContainer = bannerContainer;
        this.bannerContainerTop = bannerContainerTop;
        // Parameter and field names differ here (imagesViewpager to imagesPager) and at several
        // lines below. When editing the call in inflate, match arguments by position, not by name.
        this.imagesPager = imagesViewpager;
        this.shimmerBanner = layoutBannerShimmer;
        this.shimmerBannerTop = layoutBannerShimmerTop;
        this.downloadLayout = layoutDownload;
        this.repostLayout = layoutRepost;
        this.shareLayout = layoutShare;
        this.shimmerContent = layoutShimmer;
        this.shimmerContentNew = layoutShimmerNew;
        this.parentLayout = parentLayout;
        // The parameter order runs parentLayout, saveStatus, statusBackButton, textSave, which is
        // not the order in which the fields are declared. inflate passes its arguments in this
        // parameter order.
        this.saveStatusImage = saveStatus;
        this.statusBackButton = statusBackButton;
        this.saveText = textSave;
        this.admobView = viewAdmob;
        this.newAdmobView = viewNewAdmob;
    }

    public static ShowImagesListBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the inflated root comes back unattached, and
        // no parent generates LayoutParams for it. Whoever takes getRoot() must attach it.
        View root = layoutInflater.inflate(R.layout.activity_show_images_list,
                null, false);
        // id always holds the id of the view about to be looked up. When a lookup returns null,
        // control falls out of every enclosing if with id still naming exactly that view. This
        // starting value covers a failure on the very first lookup.
        int id = R.id.ad_container;
        // findChildViewById searches the descendants of root and returns null if none has the id.
        // Its generic result is cast to the declared type on assignment, so a view of the wrong
        // class throws ClassCastException before the null check runs.
        ConstraintLayout adContainer = ViewBindings.findChildViewById(root, R.id.ad_container);
        if (adContainer != null) {
            // The id assignment and the R.id literal in the next lookup are written separately at
            // every step. If only one of them is changed, a failure reports a different view's
            // name than the one searched for.
            id = R.id.adMob_NativeView;
            // Declared as NativeAdView, so the layout must hold that class or a subclass under
            // adMob_NativeView, or the assignment cast throws.
            NativeAdView adMobNativeView = ViewBindings.findChildViewById(root, R.id.adMob_NativeView);
            if (adMobNativeView != null) {
                id = R.id.adMob_NewNativeView;
                // The same NativeAdView type rule applies to adMob_NewNativeView, which is checked
                // only after adMob_NativeView is found.
                NativeAdView adMobNewNativeView = ViewBindings.findChildViewById(root, R.id.adMob_NewNativeView);
                if (adMobNewNativeView != null) {
                    id = R.id.ad_NewContainer;
                    ConstraintLayout adNewContainer = ViewBindings.findChildViewById(root, R.id.ad_NewContainer);
                    if (adNewContainer != null) {
                        id = R.id.app_bar;
                        // A ConstraintLayout is required under app_bar even though it is not a
                        // constructor argument. Removing it from the layout makes inflate throw
                        // with this id.
                        ConstraintLayout appBar = ViewBindings.findChildViewById(root, R.id.app_bar);
                        if (appBar != null) {
                            id = R.id.banner_container;
                            FrameLayout bannerContainer = ViewBindings.findChildViewById(root, R.id.banner_container);
                            if (bannerContainer != null) {
                                id = R.id.banner_container_top;
                                FrameLayout bannerContainerTop = ViewBindings.findChildViewById(root, R.id.banner_container_top);
                                if (bannerContainerTop != null) {
                                    id = R.id.delete_post;
                                    ImageView deletePost = ViewBindings.findChildViewById(root, R.id.delete_post);
                                    if (deletePost != null) {
                                        id = R.id.images_viewpager;
                                        // Any class other than CustomViewPager or a subclass under
                                        // images_viewpager fails the cast here, rather than
                                        // reporting a missing view.
                                        CustomViewPager imagesViewpager = ViewBindings.findChildViewById(root, R.id.images_viewpager);
                                        if (imagesViewpager != null) {
                                            id = R.id.layout_banner_shimmer;
                                            // The shimmer placeholder is found as a plain View and
                                            // wrapped by LayoutBannerShimmerBinding.bind right away, so
                                            // a failure inside that nested bind propagates before
                                            // the later lookups run.
                                            View layoutBannerShimmer = ViewBindings.findChildViewById(root, R.id.layout_banner_shimmer);
                                            if (layoutBannerShimmer != null) {
                                                // id still holds layout_banner_shimmer while bind
                                                // runs. An exception thrown from bind leaves inflate
                                                // directly and never reaches the resource-name
                                                // lookup at the end.
                                                LayoutBannerShimmerBinding layoutBannerShimmerBinding = LayoutBannerShimmerBinding.bind(
                                                        layoutBannerShimmer);
                                                id = R.id.layout_banner_shimmer_top;
                                                View layoutBannerShimmerTop = ViewBindings.findChildViewById(root, R.id.layout_banner_shimmer_top);
                                                if (layoutBannerShimmerTop != null) {
                                                    // Both LayoutBannerShimmerBinding objects are
                                                    // complete before any LinearLayout lookup below, so
                                                    // a placeholder problem is met before a missing
                                                    // action row.
                                                    LayoutBannerShimmerBinding layoutBannerShimmerTopBinding = LayoutBannerShimmerBinding.bind(
                                                            layoutBannerShimmerTop);
                                                    id = R.id.layoutDelete;
                                                    LinearLayout layoutDelete = ViewBindings.findChildViewById(root, R.id.layoutDelete);
                                                    if (layoutDelete != null) {
                                                        id = R.id.layoutDownload;
                                                        LinearLayout layoutDownload = ViewBindings.findChildViewById(root, R.id.layoutDownload);
                                                        if (layoutDownload != null) {
                                                            id = R.id.layoutIcons;
                                                            // layoutIcons is looked up as a ConstraintLayout,
                                                            // unlike the LinearLayout rows on either side of it,
                                                            // so the class used in the layout must match.
                                                            ConstraintLayout layoutIcons = ViewBindings.findChildViewById(root, R.id.layoutIcons);
                                                            if (layoutIcons != null) {
                                                                id = R.id.layoutRepost;
                                                                LinearLayout layoutRepost = ViewBindings.findChildViewById(root, R.id.layoutRepost);
                                                                if (layoutRepost != null) {
                                                                    id = R.id.layoutShare;
                                                                    LinearLayout layoutShare = ViewBindings.findChildViewById(root, R.id.layoutShare);
                                                                    if (layoutShare != null) {
                                                                        id = R.id.layout_shimmer;
                                                                        // The content shimmer is wrapped in a
                                                                        // NativeShimmerBinding, not a LayoutBannerShimmerBinding; the
                                                                        // nested bind requires whatever children
                                                                        // NativeShimmerBinding expects inside this view.
                                                                        View layoutShimmer = ViewBindings.findChildViewById(root, R.id.layout_shimmer);
                                                                        if (layoutShimmer != null) {
                                                                            NativeShimmerBinding layoutShimmerBinding = NativeShimmerBinding.bind(
                                                                                    layoutShimmer);
                                                                            id = R.id.layout_shimmerNew;
                                                                            View layoutShimmerNew = ViewBindings.findChildViewById(root, R.id.layout_shimmerNew);
                                                                            if (layoutShimmerNew != null) {
                                                                                // This second NativeShimmerBinding.bind can fail on
                                                                                // its own. In that case the already built
                                                                                // layoutShimmerBinding is dropped along with
                                                                                // everything else found so far.
                                                                                NativeShimmerBinding layoutShimmerNewBinding = NativeShimmerBinding.bind(
                                                                                        layoutShimmerNew);
                                                                                id = R.id.pl_header_txt;
                                                                                TextView plHeaderTxt = ViewBindings.findChildViewById(root, R.id.pl_header_txt);
                                                                                if (plHeaderTxt != null) {
                                                                                    id = R.id.repost_status;
                                                                                    ImageView repostStatus = ViewBindings.findChildViewById(root, R.id.repost_status);
                                                                                    if (repostStatus != null) {
                                                                                        id = R.id.save_status;
                                                                                        ImageView saveStatus = ViewBindings.findChildViewById(root, R.id.save_status);
                                                                                        if (saveStatus != null) {
                                                                                            id = R.id.share_status;
                                                                                            ImageView shareStatus = ViewBindings.findChildViewById(root, R.id.share_status);
                                                                                            if (shareStatus != null) {
                                                                                                id = R.id.status_back_btn;
                                                                                                // status_back_btn is one of the ImageViews that is
                                                                                                // kept; it is passed on as statusBackButton.
                                                                                                ImageView statusBackBtn = ViewBindings.findChildViewById(root, R.id.status_back_btn);
                                                                                                if (statusBackBtn != null) {
                                                                                                    id = R.id.textSave;
                                                                                                    TextView textSave = ViewBindings.findChildViewById(root, R.id.textSave);
                                                                                                    if (textSave != null) {
                                                                                                        id = R.id.viewAdmob;
                                                                                                        // viewAdmob and viewNewAdmob are typed as plain
                                                                                                        // View, so these two checks test only that the ids
                                                                                                        // exist below root.
                                                                                                        View viewAdmob = ViewBindings.findChildViewById(root, R.id.viewAdmob);
                                                                                                        if (viewAdmob != null) {
                                                                                                            id = R.id.viewNewAdmob;
                                                                                                            View viewNewAdmob = ViewBindings.findChildViewById(root, R.id.viewNewAdmob);
                                                                                                            if (viewNewAdmob != null) {
                                                                                                                // The root is passed twice, as rootLayout and
                                                                                                                // parentLayout. Views such as deletePost,
                                                                                                                // layoutDelete, layoutIcons, plHeaderTxt,
                                                                                                                // repostStatus and shareStatus were required above
                                                                                                                // but are not passed on.
                                                                                                                return new ShowImagesListBinding((ConstraintLayout) root, bannerContainer, bannerContainerTop, imagesViewpager, layoutBannerShimmerBinding, layoutBannerShimmerTopBinding, layoutDownload, layoutRepost, layoutShare, layoutShimmerBinding, layoutShimmerNewBinding, (ConstraintLayout) root, saveStatus, statusBackBtn, textSave, viewAdmob, viewNewAdmob);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because the single success path returns
        // inside the innermost if. Example: if banner_container is absent, the five lookups before
        // it pass and id was just set to R.id.banner_container. getResourceName then gives the
        // full name in package:id/banner_container form.
        String missingId = root.getResources().getResourceName(id);
        // A missing view surfaces as this exception with the resource name appended, so inflate
        // never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the inflated root, which is also stored as parentLayout.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
