/*
 * Builds and requests one AdMob banner inside a preset FrameLayout container. loadBanner creates a
 * new AdView on each call and sizes it as an anchored adaptive banner when the container's context
 * is an Activity, or as the fixed standard banner otherwise. It then attaches an AdLoadListener
 * that holds this object and the given layout, and sends a default ad request. container and
 * adUnitId must be set before the call.
 */
package ads2;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerAd {
    /**
     * Must be non-null before loadBanner; every load hides it at the start.
     */
    public FrameLayout container;
    public AdView adView;
    public String adUnitId;
    public boolean isLoading;
    public boolean isRequested;


    public final void loadBanner(ConstraintLayout constraintLayout) {
        isLoading = true;
        if (constraintLayout != null) {
            constraintLayout.setVisibility(View.VISIBLE);
        }
        FrameLayout frameLayout = container;
        frameLayout.setVisibility(View.GONE);
        AdView adView2 = new AdView(frameLayout.getContext());
        adView = adView2;
        adView2.setAdUnitId(adUnitId);
        AdView adView3 = adView;
        if (adView3 != null) {
            Context context = frameLayout.getContext();
            // A context that is not an Activity, such as an application context, falls back to
            // AdSize.BANNER.
            Activity activity = context instanceof Activity ? (Activity) context : null;
            AdSize adSize;
            if (activity == null) {
                adSize = AdSize.BANNER;
            } else {
                // Adaptive banner width is the screen width in dp
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                // Example: 1080 px wide at density 2.75 gives 392 dp; the int cast drops any
                // fraction.
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (int) (displayMetrics.widthPixels / displayMetrics.density));
            }
            adView3.setAdSize(adSize);
        }
        AdView adView4 = adView;
        if (adView4 != null) {
            adView4.setAdListener(new AdLoadListener(0, this, constraintLayout));
        }
        AdView adView5 = adView;
        if (adView5 != null) {
            adView5.loadAd(new AdRequest.Builder().build());
        }
    }
}
