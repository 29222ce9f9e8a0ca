/*
 * Shows a flat list of video rows in a RecyclerView. Each VideoItem's name, size, date and
 * duration text, plus a Glide-loaded thumbnail from its path, are bound into a VideoRowHolder. The
 * adapter owns its list, and replaceItems replaces it wholesale: it clears the list, copies the
 * new items in and redraws every row. Row taps go to an ActionClickListener and option taps to a
 * ClickDispatcher, each given the holder and the item bound at that moment.
 */
package app.videos.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.Analytics;
import app.models.VideoItem;
import app.ui.ClickDispatcher;
import app.viewmodel.ProgressViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.model.data_source.FilesManager;

public final class SecondVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    public ArrayList<VideoItem> videos = new ArrayList<>();

    public ProgressViewModel viewModel;

    /** The files manager the activity hands over is not used by this adapter. */
    public SecondVideosAdapter(ProgressViewModel viewModel, Context context, FilesManager filesManager) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        // Holders of any other type are left unbound.
        if (mHolder instanceof VideoRowHolder) {
            VideoRowHolder videoRowHolder = (VideoRowHolder) mHolder;
            Object obj = this.videos.get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            VideoItem videoEntity = (VideoItem) obj;
            String name = videoEntity.name;
            videoRowHolder.nameText.setText(name);
            String size = videoEntity.sizeText;
            videoRowHolder.sizeText.setText(size);
            String date = videoEntity.date;
            videoRowHolder.dateText.setText(date);
            String duration = videoEntity.durationText;
            videoRowHolder.timeText.setText(duration);

            Context context = videoRowHolder.thumbnail.getContext();
            String path = videoEntity.path;
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than that of the screen showing the row.
            com.bumptech.glide.RequestManager glideRequestManager = com.bumptech.glide.Glide.with(context.getApplicationContext());
            glideRequestManager.as(Drawable.class).load(path).into(videoRowHolder.thumbnail);

            ActionClickListener actionClickListener = new ActionClickListener(0, videoRowHolder.owner, videoEntity, videoRowHolder);
            videoRowHolder.parentLayout.setOnClickListener(actionClickListener);
            ClickDispatcher clickDispatcher = new ClickDispatcher(3, videoRowHolder, videoEntity);
            videoRowHolder.optionsLayout.setOnClickListener(clickDispatcher);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_videoslist_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new VideoRowHolder(this, view);
    }

    /**
     * Copies the caller's items into the adapter's own list and logs the old and new sizes under
     * the tag "LISTTEST". For example, 12 old items and 5 new ones log "OLDSIZE12" then
     * "NEWSIZE5". A null argument makes addAll throw after the clear has already emptied the list.
     */
    public final void replaceItems(ArrayList video1) {
        Analytics forest = Analytics.forest;
        forest.tag("LISTTEST");
        forest.log("performVideoSearch");


        ArrayList arrayList = this.videos;
        forest.tag("LISTTEST");
        forest.log("OLDSIZE" + videos.size());
        arrayList.clear();
        videos.addAll(video1);
        // No per-item changes are computed, so every visible row is rebound.
        notifyDataSetChanged();

        forest.tag("LISTTEST");
        forest.log("NEWSIZE" + videos.size());
    }
}
