/*
 * Fills one list row with a Google native ad. The constructor looks up the row's ad views once.
 * bindAd either fills them from an ad already loaded or, when given null, starts an AdLoader for
 * adUnitId whose callback fills this same holder. populateAdView copies each asset into its view
 * and registers that view with the NativeAdView. It then shows the content and hides the progress
 * bar, so the spinner stays until an ad arrives.
 */
package app.audio;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import ads2.ImageScaleListener;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.events.OnItemEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import recover.deleted.messages.messagesrestore.R;

/** ViewHolder for advertisement items in the list. */
public final class AdViewHolder extends RecyclerView.ViewHolder {
   public static final int DEFAULT_INDEX = 0;
   public final OnItemEventListener listener;
   /**
    * Ad unit that bindAd passes to the AdLoader when it must request a fresh ad.
    */
   public final String adUnitId;
   public final NativeAdView adView;
   public final MediaView mediaView;
   public final CircleImageView iconView;
   public final TextView headlineView;
   public final TextView bodyView;
   public final Button callToActionView;
   public final ProgressBar progressBar;
   public final ConstraintLayout adLayout;

   /**
    * findViewById returns null when the row layout lacks an id, which is why populateAdView checks
    * each view before use.
    */
   public AdViewHolder(View itemView, OnItemEventListener listener, String adUnitId) {
      super(itemView);
      this.listener = listener;
      this.adUnitId = adUnitId;
      this.adView = (NativeAdView)itemView.findViewById(R.id.log_adView);
      this.mediaView = (MediaView)itemView.findViewById(R.id.ad_media);
      this.iconView = (CircleImageView)itemView.findViewById(R.id.ad_icon);
      this.headlineView = (TextView)itemView.findViewById(R.id.ad_headline);
      this.bodyView = (TextView)itemView.findViewById(R.id.ad_body);
      this.callToActionView = (Button)itemView.findViewById(R.id.ad_action);
      this.progressBar = (ProgressBar)itemView.findViewById(R.id.log_ad_progressbar);
      this.adLayout = (ConstraintLayout)itemView.findViewById(R.id.ad_layout);
   }

   /**
    * The position is used only in the log line; nothing here keeps the loaded ad, so each bind
    * with null starts a new request.
    */
   public final void bindAd(NativeAd nativeAd, int position, Context context) {
      if (nativeAd == null) {
         Log.e("msg_inList", "requesting for ad at " + position);
         // Video ads start with sound on.
         VideoOptions videoOptions = (new VideoOptions.Builder()).setStartMuted(false).build();
         NativeAdOptions adOptions = (new com.google.android.gms.ads.nativead.NativeAdOptions.Builder()).setVideoOptions(videoOptions).setAdChoicesPlacement(2).build();
         // The callback captures this holder, so the ad lands in whatever row the holder shows
         // when loading finishes; failures go to AdLoadFailureListener, which leaves the progress
         // bar showing.
         AdLoader adLoader = (new AdLoader.Builder(context, this.adUnitId)).forNativeAd(ad -> this.populateAdView(ad)).withAdListener(new AdLoadFailureListener()).withNativeAdOptions(adOptions).build();
         AdRequest adRequest = (new AdRequest.Builder()).build();
         adLoader.loadAd(adRequest);
      } else {
         this.populateAdView(nativeAd);
      }

   }

   /**
    * The ad must be non-null once any asset view exists; if adView itself is missing, the method
    * does nothing.
    */
   public final void populateAdView(NativeAd unifiedNativeAd) {
      NativeAdView adView = this.adView;
      if (adView != null) {
         TextView headlineView = this.headlineView;
         if (headlineView != null) {
            headlineView.setText(unifiedNativeAd.getHeadline());
            adView.setHeadlineView(headlineView);
         }

         TextView bodyView = this.bodyView;
         if (bodyView != null) {
            bodyView.setText(unifiedNativeAd.getBody());
            adView.setBodyView(bodyView);
         }

         MediaView mediaView = this.mediaView;
         if (mediaView != null) {
            MediaContent mediaContent = unifiedNativeAd.getMediaContent();
            // With no media content the media view is neither filled nor registered.
            if (mediaContent != null) {
               mediaView.setMediaContent(mediaContent);
               adView.setMediaView(mediaView);
               ViewGroup adMediaView = adView.getMediaView();
               if (adMediaView != null) {
                  // ImageScaleListener is told whenever the SDK adds or removes children of the
                  // media view.
                  adMediaView.setOnHierarchyChangeListener(new ImageScaleListener(2));
               }
            }
         }

         Button callToActionView = this.callToActionView;
         if (callToActionView != null) {
            String callToAction = unifiedNativeAd.getCallToAction();
            // Without call-to-action text the button is left unregistered and keeps its current
            // visibility; 0 is View.VISIBLE.
            if (callToAction != null) {
               callToActionView.setText(callToAction);
               adView.setCallToActionView(callToActionView);
               callToActionView.setVisibility(0);
            }
         }

         CircleImageView iconView = this.iconView;
         if (iconView != null) {
            NativeAd.Image icon = unifiedNativeAd.getIcon();
            if (icon != null) {
               iconView.setImageDrawable(icon.getDrawable());
               adView.setIconView(iconView);
            }
         }

         View layoutView = this.adLayout;
         if (layoutView != null) {
            // Content is shown only after the assets are set.
            layoutView.setVisibility(0);
         }

         View progressView = this.progressBar;
         if (progressView != null) {
            // 8 is View.GONE, so the loading spinner no longer takes space.
            progressView.setVisibility(8);
         }

         adView.setVisibility(0);
         // The asset views are registered above first, so setNativeAd links the ad to them for its
         // clicks and impressions.
         adView.setNativeAd(unifiedNativeAd);
      }

   }
}
