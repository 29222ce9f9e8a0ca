package app.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** ViewHolder for file items in the list. */
public final class FileListViewHolder extends RecyclerView.ViewHolder {
   public List files;

   /**
    * Only the item view is used here; files starts out null.
    */
   public FileListViewHolder(View itemView, ArrayList items) {
      super(itemView);
   }
}
