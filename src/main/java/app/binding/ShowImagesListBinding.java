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

import g2.e_2;
import t2.a_2;

/**
 * View binding for the images list screen with its ad, shimmer and action views. Several views,
 * such as the ad containers, the delete controls and the header text, must be present for
 * inflate() to succeed but are not kept as fields.
 */
public final class ShowImagesListBinding implements a_2 {
    public final ConstraintLayout rootLayout;

    public final FrameLayout bannerContainer;

    public final FrameLayout bannerContainerTop;

    public final CustomViewPager imagesPager;

    public final BannerShimmerBinding shimmerBanner;

    public final BannerShimmerBinding shimmerBannerTop;

    public final LinearLayout downloadLayout;

    public final LinearLayout repostLayout;

    public final LinearLayout shareLayout;

    public final ShimmerBinding shimmerContent;

    public final ShimmerBinding shimmerContentNew;

    // The same root view as rootLayout
    public final ConstraintLayout rootContainer;

    public final View admobView;

    public final ImageView saveStatusImage;

    public final TextView saveText;

    public final ImageView statusBackButton;

    public final View newAdmobView;

    /**
     * Arguments are stored in the order given, and nothing is checked. rootView and rootContainer
     * are expected to be the same view when this is called from inflate().
     */
    public ShowImagesListBinding(ConstraintLayout rootView, FrameLayout bannerContainer,
                                 FrameLayout bannerContainerTop, CustomViewPager imagesViewpager,
                                 BannerShimmerBinding layoutBannerShimmer, BannerShimmerBinding layoutBannerShimmerTop,
                                 LinearLayout layoutDownload, LinearLayout layoutRepost, LinearLayout layoutShare,
                                 ShimmerBinding layoutShimmer, ShimmerBinding layoutShimmerNew,
                                 ConstraintLayout rootContainer, ImageView saveStatus, ImageView statusBackButton,
                                 TextView textSave, View viewAdmob, View viewNewAdmob) {
        this.rootLayout = rootView;
        this.bannerContainer = bannerContainer;
        this.bannerContainerTop = bannerContainerTop;
        this.imagesPager = imagesViewpager;
        this.shimmerBanner = layoutBannerShimmer;
        this.shimmerBannerTop = layoutBannerShimmerTop;
        this.downloadLayout = layoutDownload;
        this.repostLayout = layoutRepost;
        this.shareLayout = layoutShare;
        this.shimmerContent = layoutShimmer;
        this.shimmerContentNew = layoutShimmerNew;
        this.rootContainer = rootContainer;
        this.saveStatusImage = saveStatus;
        this.statusBackButton = statusBackButton;
        this.saveText = textSave;
        this.admobView = viewAdmob;
        this.newAdmobView = viewNewAdmob;
    }

    /**
     * Inflates the layout detached, with no parent and attachToRoot false, so the caller must add
     * the root to a hierarchy itself. The root must be a ConstraintLayout, or the cast on success
     * throws ClassCastException.
     */
    public static ShowImagesListBinding inflate(LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.activity_show_images_list,
                null, false);
        // The id always tracks the view being looked up, so the message thrown at the end names
        // the first view that was absent.
        int id = R.id.ad_container;
        ConstraintLayout adContainer = e_2.q(root, R.id.ad_container);
        if (adContainer != null) {
            // The native ad views and containers are required only for this presence check; the
            // binding keeps just viewAdmob and viewNewAdmob, which are looked up separately.
            id = R.id.adMob_NativeView;
            NativeAdView adMobNativeView = e_2.q(root, R.id.adMob_NativeView);
            if (adMobNativeView != null) {
                id = R.id.adMob_NewNativeView;
                NativeAdView adMobNewNativeView = e_2.q(root, R.id.adMob_NewNativeView);
                if (adMobNewNativeView != null) {
                    id = R.id.ad_NewContainer;
                    ConstraintLayout adNewContainer = e_2.q(root, R.id.ad_NewContainer);
                    if (adNewContainer != null) {
                        id = R.id.app_bar;
                        ConstraintLayout appBar = e_2.q(root, R.id.app_bar);
                        if (appBar != null) {
                            id = R.id.banner_container;
                            FrameLayout bannerContainer = e_2.q(root, R.id.banner_container);
                            if (bannerContainer != null) {
                                id = R.id.banner_container_top;
                                FrameLayout bannerContainerTop = e_2.q(root, R.id.banner_container_top);
                                if (bannerContainerTop != null) {
                                    id = R.id.delete_post;
                                    ImageView deletePost = e_2.q(root, R.id.delete_post);
                                    if (deletePost != null) {
                                        id = R.id.images_viewpager;
                                        CustomViewPager imagesViewpager = e_2.q(root, R.id.images_viewpager);
                                        if (imagesViewpager != null) {
                                            id = R.id.layout_banner_shimmer;
                                            // The shimmer placeholder is found as a plain View and
                                            // wrapped by BannerShimmerBinding.bind right away, so
                                            // a failure inside that nested bind propagates before
                                            // the later lookups run.
                                            View layoutBannerShimmer = e_2.q(root, R.id.layout_banner_shimmer);
                                            if (layoutBannerShimmer != null) {
                                                BannerShimmerBinding layoutBannerShimmerBinding = BannerShimmerBinding.bind(
                                                        layoutBannerShimmer);
                                                id = R.id.layout_banner_shimmer_top;
                                                // The top shimmer uses the same nested bind as the
                                                // bottom one; the two ids must point to separate
                                                // views, or both bindings wrap the same placeholder.
                                                View layoutBannerShimmerTop = e_2.q(root, R.id.layout_banner_shimmer_top);
                                                if (layoutBannerShimmerTop != null) {
                                                    BannerShimmerBinding layoutBannerShimmerTopBinding = BannerShimmerBinding.bind(
                                                            layoutBannerShimmerTop);
                                                    id = R.id.layoutDelete;
                                                    LinearLayout layoutDelete = e_2.q(root, R.id.layoutDelete);
                                                    if (layoutDelete != null) {
                                                        id = R.id.layoutDownload;
                                                        LinearLayout layoutDownload = e_2.q(root, R.id.layoutDownload);
                                                        if (layoutDownload != null) {
                                                            id = R.id.layoutIcons;
                                                            ConstraintLayout layoutIcons = e_2.q(root, R.id.layoutIcons);
                                                            if (layoutIcons != null) {
                                                                id = R.id.layoutRepost;
                                                                LinearLayout layoutRepost = e_2.q(root, R.id.layoutRepost);
                                                                if (layoutRepost != null) {
                                                                    id = R.id.layoutShare;
                                                                    LinearLayout layoutShare = e_2.q(root, R.id.layoutShare);
                                                                    if (layoutShare != null) {
                                                                        id = R.id.layout_shimmer;
                                                                        // The content shimmer is wrapped in a
                                                                        // ShimmerBinding, not a BannerShimmerBinding; the
                                                                        // nested bind requires whatever children
                                                                        // ShimmerBinding expects inside this view.
                                                                        View layoutShimmer = e_2.q(root, R.id.layout_shimmer);
                                                                        if (layoutShimmer != null) {
                                                                            ShimmerBinding layoutShimmerBinding = ShimmerBinding.bind(
                                                                                    layoutShimmer);
                                                                            id = R.id.layout_shimmerNew;
                                                                            View layoutShimmerNew = e_2.q(root, R.id.layout_shimmerNew);
                                                                            if (layoutShimmerNew != null) {
                                                                                ShimmerBinding layoutShimmerNewBinding = ShimmerBinding.bind(
                                                                                        layoutShimmerNew);
                                                                                id = R.id.pl_header_txt;
                                                                                TextView plHeaderTxt = e_2.q(root, R.id.pl_header_txt);
                                                                                if (plHeaderTxt != null) {
                                                                                    id = R.id.repost_status;
                                                                                    ImageView repostStatus = e_2.q(root, R.id.repost_status);
                                                                                    if (repostStatus != null) {
                                                                                        id = R.id.save_status;
                                                                                        ImageView saveStatus = e_2.q(root, R.id.save_status);
                                                                                        if (saveStatus != null) {
                                                                                            id = R.id.share_status;
                                                                                            ImageView shareStatus = e_2.q(root, R.id.share_status);
                                                                                            if (shareStatus != null) {
                                                                                                id = R.id.status_back_btn;
                                                                                                ImageView statusBackBtn = e_2.q(root, R.id.status_back_btn);
                                                                                                if (statusBackBtn != null) {
                                                                                                    id = R.id.textSave;
                                                                                                    TextView textSave = e_2.q(root, R.id.textSave);
                                                                                                    if (textSave != null) {
                                                                                                        id = R.id.viewAdmob;
                                                                                                        View viewAdmob = e_2.q(root, R.id.viewAdmob);
                                                                                                        if (viewAdmob != null) {
                                                                                                            id = R.id.viewNewAdmob;
                                                                                                            View viewNewAdmob = e_2.q(root, R.id.viewNewAdmob);
                                                                                                            if (viewNewAdmob != null) {
                                                                                                                // The root is passed twice, as rootLayout and
                                                                                                                // rootContainer. Views such as deletePost,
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
        // This point is reached only on a failed lookup. The numeric id is resolved to its
        // resource name for the message, which fails with Resources.NotFoundException if the id is
        // unknown.
        String missingId = root.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException so that inflate() never returns a
        // half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the inflated root, which is also stored as rootContainer.
     */
    @Override
    public final View b() {
        return rootLayout;
    }
}
