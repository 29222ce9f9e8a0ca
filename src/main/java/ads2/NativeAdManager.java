/*
 * Owns one native ad slot: the container, the ad unit, and the current ad and asset views that
 * NativeAdBinder fills in. loadAdWithPriority records the layout to inflate and, for priorities 0
 * to 3, calls loadAd. loadAd builds an AdLoader wired to a NativeAdBinder for the ad and to an
 * AdLoadListener, then sends the request. destroy detaches and releases everything and nulls the
 * container, after which loadAd sends nothing until container is set again.
 */
package ads2;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ui.events.OnItemEventListener;

public final class NativeAdManager {

    public ConstraintLayout container;

    public final String adUnitId;

    public final String tag = "";

    /**
     * Resource id that NativeAdBinder inflates into the ad's fl_bottom slot; 0 means no inflation.
     */
    public int layoutResId;

    public ImageView iconView;

    public MediaView mediaView;

    public Button callToActionView;

    public TextView bodyView;

    public TextView headlineView;

    public NativeAdView nativeAdView;

    /** The ad shown now; it is destroyed when the next one arrives or the manager is destroyed. */
    public NativeAd nativeAd;

    /**
     * Receives an AdEvent through onItemLongPress when an ad loads; may be null.
     */
    public OnItemEventListener listener;

    public NativeAdManager(ConstraintLayout constraintLayout, String str) {
        this.container = constraintLayout;
        this.adUnitId = str;
    }

        public NativeAdManager(ConstraintLayout constraintLayout, String str, OnItemEventListener onItemEventListener) {
        this.container = constraintLayout;
        this.adUnitId = str;
        this.listener = onItemEventListener;
    }

    public final void destroy() {
        // Any exception is printed and swallowed; fields after the failing step then keep their
        // old values.
        try {
            NativeAdView nativeAdView = this.nativeAdView;
            if (nativeAdView != null) {
                ViewParent parent = nativeAdView.getParent();
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView(nativeAdView);
                }
            }
            ConstraintLayout constraintLayout = this.container;
            if (constraintLayout != null) {
                constraintLayout.removeAllViews();
            }
            ConstraintLayout constraintLayout2 = this.container;
            if (constraintLayout2 != null) {
                constraintLayout2.setVisibility(View.GONE);
            }
            if (this.nativeAd != null) {
                this.nativeAd.destroy();
            }
            // Clearing the references makes a second destroy call do nothing.
            this.nativeAd = null;
            this.nativeAdView = null;
            this.headlineView = null;
            this.bodyView = null;
            this.callToActionView = null;
            this.iconView = null;
            this.mediaView = null;
            this.container = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadAd(String str, ConstraintLayout constraintLayout, boolean z) {
        AdLoader adLoader;
        Context context;
        ConstraintLayout constraintLayout2 = this.container;
        // Needs a live container for its Context; with a null container, as after destroy, no
        // request is sent and the passed layout stays as it was.
        if (constraintLayout2 != null && (context = constraintLayout2.getContext()) != null) {
            if (constraintLayout != null) {
                constraintLayout.setVisibility(View.VISIBLE);
            }
            // Video ads start with sound.
            VideoOptions build = new VideoOptions.Builder().setStartMuted(false).build();
            NativeAdOptions build2 = new NativeAdOptions.Builder().setVideoOptions(build).setAdChoicesPlacement(0).build();
            // The binder receives this manager, the layout and the flag, so it can fill this
            // manager's fields when the ad loads.
            adLoader = new AdLoader.Builder(context, this.adUnitId).forNativeAd(new NativeAdBinder(this, constraintLayout, context, str, z)).withAdListener(new AdLoadListener(1, constraintLayout, this)).withNativeAdOptions(build2).build();
            adLoader.loadAd(new AdRequest.Builder().build());
            // str appears only in this log here; otherwise it is only passed on to the binder.
            Log.d("nativeCheck", "Request Sent: ".concat(str));
        }
    }

        public final void loadAdWithPriority(String str, ConstraintLayout constraintLayout, int i, boolean z, int i2) {
        // Stored before the priority check, so it changes even when the call loads nothing.
        this.layoutResId = i2;
        Log.e("test_ads", "Priority " + i);
        // Priorities 0-3 only differ in what is logged; anything else loads nothing
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // Example: priority 5 logs 'Priority 5', keeps the new layoutResId and
                        // returns without sending a request.
                        return;
                    }
                    Log.e("test_ads", "when 3");
                } else {
                    Log.e("test_ads", "when 2");
                }
            } else {
                Log.e("test_ads", "when 1");
            }
        } else {
            Log.e("test_ads", "when 0");
        }
        loadAd(str, constraintLayout, z);

    }
}
