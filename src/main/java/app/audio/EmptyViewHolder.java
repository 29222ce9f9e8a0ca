package app.audio;

import android.view.View;

import app.ui.callbacks.BaseViewHolder;

/** ViewHolder for empty state in the list. */
public final class EmptyViewHolder extends BaseViewHolder {
   /**
    * Carries no fields; nothing beyond the item view is needed.
    */
   public EmptyViewHolder(View itemView) {
      super(itemView);
   }
}
