/*
 * Binds one grid of media rows (files or content URIs) for a RecyclerView, with behaviour chosen
 * once by the constructor's viewType: onCreateViewHolder picks the holder class, onBindViewHolder
 * casts the matching item model and loads a thumbnail with Glide. The shared selectedPositions
 * list drives the check mark and gray overlay on each row, and holders read it back through
 * getSelectedPositions. Callers fill items with setFiles, change selection through selectAll,
 * clearSelection or the live list, and then ask for a rebind with the notify wrappers. Neither
 * list has any locking, so it is only meant to be touched from the UI thread.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.media.StatusHelpersKt;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.videos.pager.AudioItemViewHolder;
import app.videos.pager.VideoItemViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.model.MediaItem;

import app.types.MediaType;

import recover.deleted.messages.messagesrestore.R;


import calmerio.StatusItemHolder;
import calmerio.StatusItemViewHolder;

public final class MediaAdapter extends RecyclerView.Adapter<ViewHolder> {
    // Picks the holder type and the item model (File for 0, 1 and 3, MediaItem for 2 and others).
    public final int viewType;
    /**
     * Holds File objects or MediaItem objects, never both in practice, because each bind branch
     * casts every element to the one model its viewType expects.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    /**
     * Adapter positions of checked rows, boxed as Integer, so remove(int) would drop by index; use
     * remove(Integer.valueOf(pos)) to drop a position value.
     */
    public final ArrayList<Integer> selectedPositions = new ArrayList<>();

    /**
     * viewType is final, so one adapter instance serves one kind of list for its whole life;
     * values other than 0 to 3 all fall to the default branch.
     */
    public MediaAdapter(int i10) {
        this.viewType = i10;
    }

    @Override
    public final void onBindViewHolder(ViewHolder baseViewHolder, final int i10) {
        // Each branch checks selection against getAdapterPosition() rather than i10, so the
        // overlay follows the holder's current position in the adapter.
        switch (this.viewType) {
            case 0:
                // Only this branch guards the index; the other branches rely on RecyclerView
                // passing a position below getItemCount().
                if (i10 >= this.items.size() || i10 <= -1) {
                    return;
                }
                ImageItemViewHolder imageItemViewHolder = (ImageItemViewHolder) baseViewHolder;
                // Rebuilding the File from its path gives getFileType an absolute path, which here
                // carries the extension it inspects.
                File file = new File(((File) this.items.get(i10)).getPath());
                View view = imageItemViewHolder.itemView;

                ImageView imageView = view.findViewById(R.id.status_imageView);
                ImageView imageView2 = view.findViewById(R.id.video_icon_png);
                ConstraintLayout constraintLayout = view.findViewById(R.id.check_item);
                ImageView imageView3 = view.findViewById(R.id.gray_bg);
                TextView mp3Label = view.findViewById(R.id.audioMP3);

                if (((ArrayList) imageItemViewHolder.adapter.getSelectedPositions()).contains(imageItemViewHolder.getAdapterPosition())) {
                    constraintLayout.setVisibility(View.VISIBLE);
                    imageView3.setVisibility(View.VISIBLE);
                } else {
                    constraintLayout.setVisibility(View.GONE);
                    imageView3.setVisibility(View.GONE);
                }

                // The file is requested for every type first; for audio the later Glide request
                // into the same ImageView replaces this one, so audio rows end up with the card
                // drawable.
                RequestBuilder<Drawable> load = Glide.with(view.getContext())
                        .load(file.getAbsoluteFile());
                load.into(imageView);

                if (StatusHelpersKt.getFileType(file.getAbsolutePath()) == MediaType.VIDEO) {
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                    }
                    Log.i("download_adapter", "video");
                    imageView.setScaleType(ScaleType.CENTER_CROP);
                    mp3Label.setVisibility(View.GONE);
                    // Clearing the background drops any card background left from a previous bind
                    // when a recycled view is reused.
                    imageView.setBackground(null);
                } else if (StatusHelpersKt.getFileType(file.getAbsolutePath()) == MediaType.AUDIO) {
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.VISIBLE);
                    }
                    Log.i("download_adapter", "video");
                    Glide.with(view.getContext())
                            .load(R.drawable.bg_card_audio)
                            .listener(new GlideLoadListener(0))
                            .into(imageView);

                    mp3Label.setVisibility(View.VISIBLE);
                } else {
                    Log.i("download_adapter", "image");
                    if (imageView2 != null) {
                        imageView2.setVisibility(View.GONE);
                    }
                    mp3Label.setVisibility(View.GONE);
                }
                return;
            case 1:
                StatusItemHolder statusItemHolder = (StatusItemHolder) baseViewHolder;
                Object obj = this.items.get(i10);
                File file2 = (File) obj;
                if (statusItemHolder.adapter.getSelectedPositions().contains(statusItemHolder.getAdapterPosition())) {
                    statusItemHolder.checkItem.setVisibility(View.VISIBLE);
                    statusItemHolder.grayBg.setVisibility(View.VISIBLE);
                } else {
                    statusItemHolder.checkItem.setVisibility(View.GONE);
                    statusItemHolder.grayBg.setVisibility(View.GONE);
                }
                // Only images get a thumbnail in this branch; the type comes from the file name,
                // so a file with no known extension loads nothing.
                if (StatusHelpersKt.getFileType(file2.getName()) == MediaType.IMAGE) {
                    Log.e("xxxx", "bindItems: " + file2.getAbsoluteFile());
                    Glide.with(statusItemHolder.itemView.getContext())
                            .load(file2.getAbsoluteFile())
                            .listener(new GlideLoadListener(1))
                            .into(statusItemHolder.statusImage);
                    // Scale type is set after into(); it only changes how the ImageView draws, so
                    // the order has no effect on the result.
                    statusItemHolder.statusImage.setScaleType(ScaleType.CENTER_CROP);

                }
                return;
            case 2:
                StatusItemViewHolder statusItemViewHolder = (StatusItemViewHolder) baseViewHolder;
                Object obj2 = this.items.get(i10);
                // MediaItem rows carry a content URI, and the type test below reads its path.
                Uri uri = ((MediaItem) obj2).uri;
                if (statusItemViewHolder.adapter.getSelectedPositions().contains(statusItemViewHolder.getAdapterPosition())) {
                    statusItemViewHolder.checkItem.setVisibility(View.VISIBLE);
                    statusItemViewHolder.grayBg.setVisibility(View.VISIBLE);
                } else {
                    statusItemViewHolder.checkItem.setVisibility(View.GONE);
                    statusItemViewHolder.grayBg.setVisibility(View.GONE);
                }
                String path = uri.getPath();
                // requireNonNull throws NullPointerException when the URI has no path component,
                // so every MediaItem here needs a hierarchical URI.
                Objects.requireNonNull(path);
                if (StatusHelpersKt.getFileType(path) == MediaType.IMAGE) {
                    Glide.with(statusItemViewHolder.itemView.getContext())
                            .load(uri)
                            .listener(new GlideLoadListener(2))
                            .into(statusItemViewHolder.statusImage);
                    statusItemViewHolder.statusImage.setScaleType(ScaleType.CENTER_CROP);
                }
                return;
            case 3:
                VideoItemViewHolder videoPagerItemHolder = (VideoItemViewHolder) baseViewHolder;
                Object obj3 = this.items.get(i10);
                File file3 = (File) obj3;
                if (videoPagerItemHolder.listener.getSelectedPositions().contains(videoPagerItemHolder.getAdapterPosition())) {
                    videoPagerItemHolder.checkItem.setVisibility(View.VISIBLE);
                    videoPagerItemHolder.grayBg.setVisibility(View.VISIBLE);
                } else {
                    videoPagerItemHolder.checkItem.setVisibility(View.GONE);
                    videoPagerItemHolder.grayBg.setVisibility(View.GONE);
                }
                // Video files get a centre-cropped frame loaded by Glide from the file; audio
                // files get the static card drawable fitted whole, with the audio label shown.
                if (StatusHelpersKt.getFileType(file3.getName()) == MediaType.VIDEO) {
                    ImageView thumbnailView = videoPagerItemHolder.statusImage;
                    thumbnailView.setScaleType(ScaleType.CENTER_CROP);
                    videoPagerItemHolder.audioLabel.setVisibility(View.GONE);
                    Glide.with(videoPagerItemHolder.itemView.getContext())
                            .load(file3.getAbsoluteFile())
                            .listener(new GlideLoadListener(3))
                            .into(videoPagerItemHolder.statusImage);
                } else if (StatusHelpersKt.getFileType(file3.getName()) == MediaType.AUDIO) {
                    videoPagerItemHolder.statusImage.setScaleType(ScaleType.FIT_CENTER);
                    Glide.with(videoPagerItemHolder.itemView.getContext())
                            .load(R.drawable.bg_card_audio)
                            .listener(new GlideLoadListener(4))
                            .into(videoPagerItemHolder.statusImage);
                    videoPagerItemHolder.audioLabel.setVisibility(View.VISIBLE);

                    videoPagerItemHolder.audioLabel.setVisibility(View.VISIBLE);
                }
                // The video icon is shown for every row of this list, whatever the file type.
                videoPagerItemHolder.videoIcon.setVisibility(View.VISIBLE);
                return;
            default:
                // Default branch mirrors case 3 but reads MediaItem URIs, so viewType 4 and above
                // all expect MediaItem elements.
                AudioItemViewHolder videoDownloadItemHolder = (AudioItemViewHolder) baseViewHolder;
                Object obj4 = this.items.get(i10);
                Uri uri2 = ((MediaItem) obj4).uri;
                if (videoDownloadItemHolder.listener.getSelectedPositions().contains(videoDownloadItemHolder.getAdapterPosition())) {
                    videoDownloadItemHolder.checkItem.setVisibility(View.VISIBLE);
                    videoDownloadItemHolder.grayBg.setVisibility(View.VISIBLE);
                } else {
                    videoDownloadItemHolder.checkItem.setVisibility(View.GONE);
                    videoDownloadItemHolder.grayBg.setVisibility(View.GONE);
                }
                String path2 = uri2.getPath();
                Objects.requireNonNull(path2);
                if (StatusHelpersKt.getFileType(path2) == MediaType.VIDEO) {
                    ImageView uriThumbnailView = videoDownloadItemHolder.statusImage;
                    uriThumbnailView.setScaleType(ScaleType.CENTER_CROP);
                    View view2 = videoDownloadItemHolder.audioLabel;
                    view2.setVisibility(View.GONE);
                    Glide.with(videoDownloadItemHolder.itemView.getContext())
                            .load(uri2)
                            .listener(new GlideLoadListener(5))
                            .into(videoDownloadItemHolder.statusImage);
                } else {
                    // The path is read and checked again here, so a URI with no path fails before
                    // the audio test as well.
                    String path3 = uri2.getPath();
                    Objects.requireNonNull(path3);
                    if (StatusHelpersKt.getFileType(path3) == MediaType.AUDIO) {
                        Glide.with(videoDownloadItemHolder.itemView.getContext())
                                .load(R.drawable.bg_card_audio)
                                .listener(new GlideLoadListener(6))
                                .into(videoDownloadItemHolder.statusImage);
                        videoDownloadItemHolder.audioLabel.setVisibility(View.VISIBLE);
                    }
                }
                // As in case 3, the icon stays visible for every row, including ones whose type
                // matches neither video nor audio.
                videoDownloadItemHolder.videoIcon.setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(android.view.ViewGroup viewGroup, int i10) {
        // The RecyclerView view type argument is ignored; every holder follows this.viewType, and
        // all five branches inflate the same layout.
        switch (this.viewType) {
            case 0:
                // attachToRoot is false because RecyclerView adds the row view itself; attaching
                // here would give the view two parents.
                View inflate = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.status_image_item_layout, viewGroup, false);
                return new ImageItemViewHolder(this, inflate);
            case 1:
                View inflate2 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.status_image_item_layout, viewGroup, false);
                return new StatusItemHolder(this, inflate2);
            case 2:
                View inflate3 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.status_image_item_layout, viewGroup, false);
                return new StatusItemViewHolder(this, inflate3);
            case 3:
                View inflate4 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.status_image_item_layout, viewGroup, false);
                return new VideoItemViewHolder(this, inflate4);
            default:
                View inflate5 = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.status_image_item_layout, viewGroup, false);
                return new AudioItemViewHolder(this, inflate5);
        }
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the size of the same list, so the count is the same for all view
        // types.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Returns the live list, not a copy; a caller that changes it must call refreshAll or a notify
     * method, or rows and count fall out of step.
     */
    public final ArrayList getFiles() {
        switch (this.viewType) {
            case 1:
                return this.items;
            default:
                return this.items;
        }
    }

    /**
     * Returns the live selection list that holders and callers share, so adding a position here
     * shows up at the next bind of that row.
     */
    public final List getSelectedPositions() {
        switch (this.viewType) {
            case 0:
                return this.selectedPositions;
            case 1:
                return this.selectedPositions;
            case 2:
                return this.selectedPositions;
            case 3:
                return this.selectedPositions;
            default:
                return this.selectedPositions;
        }
    }

    /**
     * Rebuilds the selection from scratch, then rebinds all rows and reports the new count to the
     * callback. Every item is cast to File, so this only suits the File lists of types 0, 1 and 3.
     * With five items where item 3 has an empty path, the list becomes [0, 1, 2, 4] and the
     * callback receives 4.
     */
    public final void selectAll(Function1 oneArgFunction) {
        this.selectedPositions.clear();
        int size = this.items.size();
        for (int i10 = 0; i10 < size; i10++) {
            if (!"".equals(((File) this.items.get(i10)).getPath())) {
                this.selectedPositions.add(Integer.valueOf(i10));
            }
            Log.i("text_adapter:", "position|:" + i10);
        }
        notifyDataSetChanged();
        oneArgFunction.invoke(Integer.valueOf(this.selectedPositions.size()));
    }

    /**
     * Replaces the contents of items in place, so holders and callers that hold the list keep
     * seeing the adapter's data; later changes to the argument list do not reach the adapter.
     * selectedPositions is left as it is, so old positions now refer to the new items at those
     * indexes.
     */
    public final void setFiles(ArrayList arrayList) {
        switch (this.viewType) {
            case 1:
                this.items.clear();
                this.items.addAll(arrayList);
                notifyDataSetChanged();
                return;
            case 2:
                this.items.clear();
                this.items.addAll(arrayList);
                notifyDataSetChanged();
                return;
            case 3:
                this.items.clear();
                this.items.addAll(arrayList);
                notifyDataSetChanged();
                return;
            default:
                this.items.clear();
                this.items.addAll(arrayList);
                notifyDataSetChanged();
                return;
        }
    }

    /**
     * Every branch empties the selection and rebinds all rows so the check marks disappear;
     * branches differ only in logging.
     */
    public final void clearSelection() {
        switch (this.viewType) {
            case 0:
                this.selectedPositions.clear();
                notifyDataSetChanged();
                Log.i("text_adapter:", "unCheckAll|:");
                return;
            case 1:
                this.selectedPositions.clear();
                notifyDataSetChanged();
                return;
            case 2:
                this.selectedPositions.clear();
                notifyDataSetChanged();
                return;
            case 3:
                this.selectedPositions.clear();
                notifyDataSetChanged();
                Log.i("text_adapter:", "unCheckAll|:");
                return;
            default:
                this.selectedPositions.clear();
                notifyDataSetChanged();
                Log.i("text_adapter:", "unCheckAll|:");
                return;
        }
    }

    /**
     * Same live list as getFiles; the switch makes no difference to the result.
     */
    public final ArrayList getPendingFiles() {
        switch (this.viewType) {
            case 3:
                return this.items;
            default:
                return this.items;
        }
    }

    // The names the list taps (ItemEventHandler) use for the members above.
    public final int countItems() {
        return getItemCount();
    }

    public final List getCheckedPositions() {
        return getSelectedPositions();
    }

    public final ArrayList getItems() {
        return getFiles();
    }

    public final ArrayList getVideoItems() {
        return getPendingFiles();
    }

    public final ArrayList getCurrentItems() {
        return getPendingFiles();
    }

    public final ArrayList getStatusFiles() {
        return getFiles();
    }

    /**
     * Full rebind, used after changes to items or selectedPositions that touch many rows.
     */
    public final void refreshAll() {
        notifyDataSetChanged();
    }

    /**
     * Rebinds just one row, which is enough after one position is added to or removed from the
     * selection.
     */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
