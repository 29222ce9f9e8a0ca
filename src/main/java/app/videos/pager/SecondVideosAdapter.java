package app.videos.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.Analytics;
import app.models.VideoItem;
import app.ui.ClickDispatcher;
import app.ui.callbacks.AdapterNotifier;
import app.ui.callbacks.BaseViewHolder;
import app.viewmodel.ProgressViewModel;

import java.util.ArrayList;

import recover.deleted.messages.messagesrestore.R;

/**
 * Video list adapter without selection state or fast-scroll popup text.
 */
public final class SecondVideosAdapter extends AdapterNotifier {
    public Context context;

    public ArrayList videos;

    public ProgressViewModel viewModel;

    @Override
    public int getItemCount() {
        // videos must be non-null before the list asks for the count.
        return this.videos.size();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder mHolder, int position) {
        if (mHolder instanceof VideoRowHolder) {
            VideoRowHolder videoRowHolder = (VideoRowHolder) mHolder;
            Object obj = this.videos.get(position);
            y1.b_2.i(obj, "get(...)");
            VideoItem videoEntity = (VideoItem) obj;
            String name = videoEntity.name;
            videoRowHolder.nameText.setText(name);
            String size = videoEntity.size;
            videoRowHolder.sizeText.setText(size);
            String date = videoEntity.date;
            videoRowHolder.dateText.setText(date);
            String duration = videoEntity.duration;
            videoRowHolder.timeText.setText(duration);

            Context context = videoRowHolder.thumbnail.getContext();
            String path = videoEntity.path;
            com.bumptech.glide.o_2 glideRequestManager = com.bumptech.glide.b_2.e(context.getApplicationContext());
            glideRequestManager.i(Drawable.class).F(path).C(videoRowHolder.thumbnail);

            // The row and its options area get separate listeners, rebuilt on every bind so each
            // captures this row's item.
            ActionClickListener actionClickListener = new ActionClickListener(0, videoRowHolder.owner, videoEntity, videoRowHolder);
            videoRowHolder.parentLayout.setOnClickListener(actionClickListener);
            ClickDispatcher clickDispatcher = new ClickDispatcher(3, videoRowHolder, videoEntity);
            videoRowHolder.optionsLayout.setOnClickListener(clickDispatcher);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView viewGroup, int viewType) {
        y1.b_2.j(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_videoslist_item, viewGroup, false);
        y1.b_2.i(view, "inflate(...)");
        return new VideoRowHolder(this, view);
    }

    public final void replaceItems(ArrayList video1) {
        v9.a_2 forest = Analytics.forest;
        forest.h("LISTTEST");
        forest.c("performVideoSearch");


        ArrayList arrayList = this.videos;
        forest.h("LISTTEST");
        forest.c("OLDSIZE" + videos.size());
        // The list is cleared and refilled in place, so this.videos keeps the same ArrayList
        // instance. If video1 is that same list, clear() empties it first and the adapter ends up
        // empty.
        arrayList.clear();
        videos.addAll(video1);
        // Every row is redrawn, because no per-item changes are tracked.
        notifyDataSetChanged();

        forest.h("LISTTEST");
        forest.c("NEWSIZE" + videos.size());
    }
}
