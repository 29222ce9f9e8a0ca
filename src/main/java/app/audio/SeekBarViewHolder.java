package app.audio;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** ViewHolder for a list item with a title and a seek bar. */
public final class SeekBarViewHolder extends RecyclerView.ViewHolder {
   public static final int DEFAULT_INDEX = 0;
   /**
    * A raw List, so the element type is not checked at compile time.
    */
   public List files;
   public SeekBar seekBar;
   public TextView titleView;

   /**
    * Only the item view reaches the base holder; files, seekBar and titleView start out null.
    */
   public SeekBarViewHolder(View itemView, ArrayList items) {
      super(itemView);
   }
}
