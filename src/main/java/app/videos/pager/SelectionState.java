/*
 * Adapter for the selectable video list. It binds each VideoItem into a VideoViewHolder and marks
 * rows whose item is in selectedVideos with a check mark and a gray overlay. Taps on a row and on
 * its options area are both handled by RowActionClickListener, built with different argument
 * orders to pick opening or the menu. The adapter also supplies the fast scroller's popup text,
 * chosen by sortMode: the name's first letter, the date, the size or the duration text.
 */
package app.videos.pager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import app.models.VideoItem;
import app.viewmodel.ProgressViewModel;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import recover.deleted.messages.messagesrestore.R;

public final class SelectionState extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.OnPopupTextUpdate {

    public Context context;

    public ProgressViewModel viewModel;

    public ArrayList<VideoItem> videos = new ArrayList<>();

    public ArrayList<VideoItem> selectedVideos = new ArrayList<>();

    /**
     * 1 shows the date, 2 the size and 3 the duration in the scroll popup. 0 and any other value
     * show the uppercase first letter of the name.
     */
    public int sortMode;

    public SelectionState(ProgressViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids are the positions themselves, so an item's id changes whenever the list shifts.
        return i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        // Holds the gray overlay's visibility: 8 (View.GONE), switched to 0 (View.VISIBLE) only
        // when the item is selected.
        int num = 8;
        if (baseViewHolder instanceof VideoViewHolder && this.videos != null && this.videos.size() > 0) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) baseViewHolder;
            final VideoItem videoItem = (VideoItem) this.videos.get(i);
            ImageView imageView = ((VideoViewHolder) baseViewHolder).thumbnail;
            if (videoItem != null) {
                try {
                    // Selected rows show the check mark and the gray overlay
                    if (videoViewHolder.owner.selectedVideos.contains(videoItem)) {
                        videoViewHolder.checkItem.setVisibility(View.VISIBLE);
                        num = 0;
                    } else {
                        videoViewHolder.checkItem.setVisibility(View.GONE);
                    }
                    videoViewHolder.grayBg.setVisibility(num);
                    videoViewHolder.nameText.setText(videoItem.name);
                    videoViewHolder.sizeText.setText(videoItem.sizeText);
                    videoViewHolder.dateText.setText(videoItem.date);
                    videoViewHolder.timeText.setText(videoItem.durationText);
                    com.bumptech.glide.Glide.with(imageView.getContext().getApplicationContext()).as(Drawable.class).load(videoItem.path).into(videoViewHolder.thumbnail);

                    videoViewHolder.parentLayout.setOnClickListener(new RowActionClickListener(videoViewHolder.owner, videoItem, videoViewHolder));
                    videoViewHolder.optionsLayout.setOnClickListener(new RowActionClickListener(videoViewHolder.owner, videoViewHolder, videoItem));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_videoslist_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflate(...)");
        return new VideoViewHolder(this, view);
    }

    @Override
    public CharSequence onChange(int i) {
        // The first letter is taken before the mode is checked, so an empty name throws
        // StringIndexOutOfBoundsException even in date, size or duration mode. For a name
        // "clip.mp4", mode 0 returns "C" and mode 2 returns that item's sizeText.
        String item = ((VideoItem) this.videos.get(i)).name.substring(0, 1);
        Intrinsics.checkNotNullExpressionValue(item, "substring(...)");
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String str = item.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");
        int mode = this.sortMode;
        if (mode == 1) {
            str = ((VideoItem) this.videos.get(i)).date;
        } else if (mode == 2) {
            str = ((VideoItem) this.videos.get(i)).sizeText;
        } else if (mode == 3) {
            str = ((VideoItem) this.videos.get(i)).durationText;
        } else if (mode == 0) {
            String item2 = ((VideoItem) this.videos.get(i)).name.substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(item2, "substring(...)");
            Locale locale2 = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale2, "getDefault(...)");
            str = item2.toUpperCase(locale2);
            Intrinsics.checkNotNullExpressionValue(str, "toUpperCase(...)");
        }
        return str;
    }
}
