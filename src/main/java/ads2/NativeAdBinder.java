/*
 * Binds a newly loaded AdMob native ad into the views found under a NativeAdManager's container.
 * On load it logs the success, destroys the old ad and swaps in the new one, hides the layout that
 * loadAd showed, and notifies the manager's listener. It then finds the NativeAdView and each
 * asset view by resource id and stores them on the manager. Each asset is filled and registered
 * with the NativeAdView when the ad supplies it, and hidden otherwise; setNativeAd is called last.
 * Every lookup is guarded against a null container or view.
 */
package ads2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.ui.AdCategory;

import ads2.state.AdState;
import ads2.state.AdType;
import app.actionmode.AdEvent;
import app.logging.Analytics;
import app.ui.events.OnItemEventListener;


/**
 * Fills the views of a NativeAdManager when a native ad arrives; the ad and every view reference
 * are written back into that manager so destroy() can clear them.
 */
public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {

    /**
     * Manager whose ad, view and asset fields this binder reads and overwrites.
     */
    public final NativeAdManager owner;
    /**
     * The layout that loadAd made visible; it is hidden once an ad arrives.
     */
    public final ConstraintLayout layout;
    public final Context context;
    public final String adKey;
    /**
     * True looks up adMob_NativeView and false looks up adMob_NewNativeView as the NativeAdView
     * inside the container.
     */
    public final boolean useAlternateLayout;

    public NativeAdBinder(NativeAdManager nativeAdManager, ConstraintLayout constraintLayout, Context context, String str, boolean z) {
        this.owner = nativeAdManager;
        this.layout = constraintLayout;
        this.context = context;
        this.adKey = str;
        this.useAlternateLayout = z;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAdManager manager = owner;

        // Logs a success_load_native event naming the manager's tag, which is always empty in
        // NativeAdManager, so the message has a blank name.
        Analytics eventLogger = Analytics.forest;
        eventLogger.tag("success_load_native");
        eventLogger.info("Success to load " + manager.tag + " Ad");
        Log.e("test_ads", "admob loaded");
        // The previous ad is destroyed before its reference is lost, so repeated loads through one
        // manager hold only the newest ad.
        if (manager.nativeAd != null) {
            manager.nativeAd.destroy();
        }
        manager.nativeAd = nativeAd;
        ConstraintLayout constraintLayout = layout;
        if (constraintLayout != null) {
            constraintLayout.setVisibility(View.GONE);
        }
        OnItemEventListener onItemEventListener = manager.listener;
        if (onItemEventListener != null) {
            AdType adType = AdType.NATIVE;
            // The listener gets an ADMOB/LOADED event through its long-press callback.
            onItemEventListener.onItemLongPress(new AdEvent(AdCategory.ADMOB, AdState.LOADED));
        }
        if (useAlternateLayout) {
            ConstraintLayout constraintLayout2 = manager.container;
            manager.nativeAdView = (NativeAdView) (constraintLayout2 != null ? constraintLayout2.findViewById(R.id.adMob_NativeView) : null);
        } else {
            ConstraintLayout constraintLayout3 = manager.container;
            manager.nativeAdView = (NativeAdView) (constraintLayout3 != null ? constraintLayout3.findViewById(R.id.adMob_NewNativeView) : null);
        }
        Log.d("NewNativeAdSetup", "adview is " + manager.nativeAdView);
        // A nonzero layoutResId replaces the contents of fl_bottom with that layout; 0, the
        // default field value, keeps whatever the NativeAdView already holds there.
        if (manager.layoutResId != 0) {
            NativeAdView nativeAdView = manager.nativeAdView;

            FrameLayout frameLayout = null;

            if (nativeAdView != null) {
                frameLayout = (FrameLayout) nativeAdView.findViewById(R.id.fl_bottom);
            }
            if (frameLayout != null) {
                frameLayout.removeAllViews();
                LayoutInflater from = LayoutInflater.from(frameLayout.getContext());
                int i = manager.layoutResId;
                // With attachToRoot set to true, the inflated view is added directly to
                // frameLayout.
                from.inflate(i, frameLayout, true);
            }
        }
        ConstraintLayout constraintLayout4 = manager.container;
        View findViewById = constraintLayout4 != null ? constraintLayout4.findViewById(R.id.viewAdmob) : null;
        if (findViewById != null) {
            findViewById.setVisibility(View.VISIBLE);
        }
        NativeAdView nativeAdView2 = manager.nativeAdView;
        // These fields stay null when a view id is absent, and then the matching asset block below
        // does nothing.
        manager.headlineView = nativeAdView2 != null ? (TextView) nativeAdView2.findViewById(R.id.ad_headline) : null;
        NativeAdView nativeAdView3 = manager.nativeAdView;
        manager.bodyView = nativeAdView3 != null ? (TextView) nativeAdView3.findViewById(R.id.ad_body) : null;
        NativeAdView nativeAdView4 = manager.nativeAdView;
        manager.callToActionView = nativeAdView4 != null ? (Button) nativeAdView4.findViewById(R.id.ad_action) : null;
        NativeAdView nativeAdView5 = manager.nativeAdView;
        manager.iconView = nativeAdView5 != null ? (ImageView) nativeAdView5.findViewById(R.id.ad_icon) : null;
        NativeAdView nativeAdView6 = manager.nativeAdView;
        manager.mediaView = nativeAdView6 != null ? (MediaView) nativeAdView6.findViewById(R.id.ad_media) : null;
        TextView textView = manager.headlineView;
        if (textView != null) {
            String headline = nativeAd.getHeadline();
            boolean headlineShown = false;
            if (headline != null) {
                textView.setText(headline);
                NativeAdView nativeAdView7 = manager.nativeAdView;
                if (nativeAdView7 != null) {
                    nativeAdView7.setHeadlineView(textView);
                }
                headlineShown = true;
            }
            // Without a headline, the view the NativeAdView already has registered as its headline
            // view, if any, is made INVISIBLE so it keeps its space in the layout.
            if (!headlineShown) {
                NativeAdView nativeAdView8 = manager.nativeAdView;
                View headlineView = nativeAdView8 != null ? nativeAdView8.getHeadlineView() : null;
                if (headlineView != null) {
                    headlineView.setVisibility(View.INVISIBLE);
                }
            }
        }
        TextView textView2 = manager.bodyView;
        if (textView2 != null) {
            String body = nativeAd.getBody();
            boolean bodyShown = false;
            if (body != null) {
                textView2.setText(body);
                NativeAdView nativeAdView9 = manager.nativeAdView;
                if (nativeAdView9 != null) {
                    nativeAdView9.setBodyView(textView2);
                }
                bodyShown = true;
            }
            // Same rule as the headline: a missing body hides the registered body view but keeps
            // its space.
            if (!bodyShown) {
                NativeAdView nativeAdView10 = manager.nativeAdView;
                View bodyView = nativeAdView10 != null ? nativeAdView10.getBodyView() : null;
                if (bodyView != null) {
                    bodyView.setVisibility(View.INVISIBLE);
                }

            }
        }
        MediaView mediaView = manager.mediaView;
        if (mediaView != null) {
            MediaContent mediaContent = nativeAd.getMediaContent();
            boolean mediaShown = false;
            if (mediaContent != null) {
                mediaView.setMediaContent(mediaContent);
                NativeAdView nativeAdView11 = manager.nativeAdView;
                if (nativeAdView11 != null) {
                    nativeAdView11.setMediaView(mediaView);
                }

                NativeAdView nativeAdView12 = manager.nativeAdView;
                if (nativeAdView12 != null) {
                    ViewGroup mediaView2 = nativeAdView12.getMediaView();
                    if (mediaView2 != null) {
                        // Mode 0 makes any ImageView the SDK adds inside the media view fit
                        // centered with adjusted bounds.
                        mediaView2.setOnHierarchyChangeListener(new ImageScaleListener(0));
                        // mediaShown needs both media content and a NativeAdView whose media view
                        // is set; otherwise the MediaView is removed from the layout with GONE.
                        mediaShown = true;
                    }
                }
            }
            if (!mediaShown) {
                mediaView.setVisibility(View.GONE);
            }
        }

        Button button = manager.callToActionView;
        if (button != null) {
            String callToAction = nativeAd.getCallToAction();
            // With no call-to-action text, the button keeps its current text and visibility and is
            // not registered.
            if (callToAction != null) {
                button.setText(callToAction);
                NativeAdView nativeAdView13 = manager.nativeAdView;
                if (nativeAdView13 != null) {
                    nativeAdView13.setCallToActionView(button);
                }
                button.setVisibility(View.VISIBLE);

            }
        }
        ImageView imageView = manager.iconView;
        if (imageView != null) {
            NativeAd.Image icon = nativeAd.getIcon();
            boolean iconShown = false;
            if (icon != null) {
                // The view is made VISIBLE again because an earlier ad without an icon may have
                // left it GONE.
                imageView.setImageDrawable(icon.getDrawable());
                NativeAdView nativeAdView14 = manager.nativeAdView;
                if (nativeAdView14 != null) {
                    nativeAdView14.setIconView(imageView);
                }
                imageView.setVisibility(View.VISIBLE);
                iconShown = true;
            }
            // The icon view is registered even when the ad has no icon, and is then collapsed with
            // GONE.
            if (!iconShown) {
                NativeAdView nativeAdView15 = manager.nativeAdView;
                if (nativeAdView15 != null) {
                    nativeAdView15.setIconView(imageView);
                }
                imageView.setVisibility(View.GONE);
            }
        }
        NativeAdView nativeAdView16 = manager.nativeAdView;
        if (nativeAdView16 != null) {
            nativeAdView16.setVisibility(View.VISIBLE);
            // setNativeAd comes after every asset view is registered, so the SDK can attach the ad
            // to those views.
            nativeAdView16.setNativeAd(nativeAd);
        }
        ConstraintLayout constraintLayout5 = manager.container;
        if (constraintLayout5 != null) {
            // The container is made visible last, after all assets are bound.
            constraintLayout5.setVisibility(View.VISIBLE);
        }

        Log.d("nativeCheck", "on ad loaded");
    }
}
