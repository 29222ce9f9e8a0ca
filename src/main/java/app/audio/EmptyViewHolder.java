package app.audio;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import androidx.recyclerview.widget.RecyclerView;

/** ViewHolder for empty state in the list. */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
   // The views of the native-ad row (media_list_flat_ad_layout), set by the adapter that inflates it.
   public NativeAdView nativeAdLayout;
   public MediaView mediaView;
   public ImageView iconImageView;
   public TextView headline;
   public TextView body;
   public Button action;
   public ProgressBar progress;
   public View adLayoutContent;
   public TextView dateFetch;

   /**
    * Takes the row's item view; the ad views are assigned after construction.
    */
   public EmptyViewHolder(View itemView) {
      super(itemView);
   }
}
