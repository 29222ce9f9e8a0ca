/*
 * Click handler for the four sort rows of the all-videos screen: action 0 sorts by name, 1 by
 * date, 2 by size and any other value by length. Each click shows only that action's arrow image
 * and sets the tags of the layouts held in rlByDate, rlBySize and rlByLength to "down". It then
 * flips the tag of the layout held in rlByName between "up" and "down". That tag picks the order:
 * "up" gives descending, anything else gives ascending. The resulting SortOption is stored on the
 * activity and sortVideos(false) is called.
 */
package app.allvideos.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import recover.deleted.messages.messagesrestore.R;
import recover.deleted.messages.messagesrestore.helper.enums.VideoSortType;
import recover.deleted.messages.messagesrestore.helper.enums.VideoSortTypeOrder;
import recover.deleted.messages.messagesrestore.view.activities.videos.AllVideosMainActivity;
import sortoptions.SortOption;
import kotlin.jvm.internal.Intrinsics;

public final class SortOptionClickListener implements View.OnClickListener {
    /**
     * Chooses the sort field in onClick: 0 name, 1 date, 2 size, every other value length.
     */
    public final int action;

    public final AllVideosMainActivity activity;
    public final ImageView ivByDate;
    public final ImageView ivByLength;
    public final ImageView ivByName;
    public final ImageView ivBySize;
    public final RelativeLayout rlByDate;
    public final RelativeLayout rlByLength;
    public final RelativeLayout rlByName;
    /**
     * Its tag is the one flipped on every click, whatever the action. It must be non-null, because
     * getTag().equals is called on it.
     */
    public final RelativeLayout rlBySize;

    public SortOptionClickListener(ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, AllVideosMainActivity allVideosMainActivity, int i) {
        this.action = i;
        this.ivByName = imageView;
        this.ivByDate = imageView2;
        this.ivBySize = imageView3;
        this.ivByLength = imageView4;
        this.rlByDate = relativeLayout;
        this.rlBySize = relativeLayout2;
        this.rlByLength = relativeLayout3;
        this.rlByName = relativeLayout4;
        this.activity = allVideosMainActivity;
    }

    @Override
    public final void onClick(View view) {
        SortOption sortOption;
        int i = this.action;
        // The locals map as relativeLayout to rlByName, relativeLayout2 to rlByLength,
        // relativeLayout3 to rlBySize and relativeLayout4 to rlByDate. The ImageView locals run in
        // the reverse order, with imageView4 as ivByName and imageView as ivByLength.
        RelativeLayout relativeLayout = this.rlByName;
        RelativeLayout relativeLayout2 = this.rlByLength;
        RelativeLayout relativeLayout3 = this.rlBySize;
        RelativeLayout relativeLayout4 = this.rlByDate;
        ImageView imageView = this.ivByLength;
        ImageView imageView2 = this.ivBySize;
        ImageView imageView3 = this.ivByDate;
        ImageView imageView4 = this.ivByName;
        AllVideosMainActivity allVideosMainActivity = this.activity;
        switch (i) {
            // Name sort: only the name arrow stays visible (0 is View.VISIBLE, 8 is View.GONE).
            case 0:
                Intrinsics.checkNotNullParameter(imageView4, "$ivByName");
                Intrinsics.checkNotNullParameter(imageView3, "$ivByDate");
                Intrinsics.checkNotNullParameter(imageView2, "$ivBySize");
                Intrinsics.checkNotNullParameter(imageView, "$ivByLength");
                Intrinsics.checkNotNullParameter(relativeLayout4, "$rlByDate");
                Intrinsics.checkNotNullParameter(relativeLayout3, "$rlBySize");
                Intrinsics.checkNotNullParameter(relativeLayout2, "$rlByLength");
                Intrinsics.checkNotNullParameter(relativeLayout, "$rlByName");
                Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
                imageView4.setVisibility(0);
                imageView3.setVisibility(8);
                imageView2.setVisibility(8);
                imageView.setVisibility(8);
                // These three resets touch different layouts from the one flipped below, so they
                // never undo the flip.
                relativeLayout4.setTag("down");
                relativeLayout3.setTag("down");
                relativeLayout2.setTag("down");
                // Worked case: a tag of "up" becomes "down" and gives NAME descending with a down
                // arrow. The next click finds "down", sets "up" and gives NAME ascending with an
                // up arrow. Any tag other than "up" counts as not up.
                if (relativeLayout.getTag().equals("up")) {
                    relativeLayout.setTag("down");
                    imageView4.setImageResource(R.drawable.ic_arrow_down);
                    sortOption = new SortOption(VideoSortType.NAME, VideoSortTypeOrder.DSC);
                } else {
                    relativeLayout.setTag("up");
                    imageView4.setImageResource(R.drawable.ic_arrow_up);
                    sortOption = new SortOption(VideoSortType.NAME, VideoSortTypeOrder.ASC);
                }
                // The new option replaces the activity's sortOption before sortVideos(false) is
                // called.
                allVideosMainActivity.sortOption = sortOption;
                allVideosMainActivity.sortVideos(false);
                return;

            // Date sort: only ivByDate is shown, and the arrow set on it follows the same flip of
            // the rlByName layout's tag.
            case 1:
                Intrinsics.checkNotNullParameter(imageView4, "$ivByName");
                Intrinsics.checkNotNullParameter(imageView3, "$ivByDate");
                Intrinsics.checkNotNullParameter(imageView2, "$ivBySize");
                Intrinsics.checkNotNullParameter(imageView, "$ivByLength");
                Intrinsics.checkNotNullParameter(relativeLayout4, "$rlByName");
                Intrinsics.checkNotNullParameter(relativeLayout3, "$rlBySize");
                Intrinsics.checkNotNullParameter(relativeLayout2, "$rlByLength");
                Intrinsics.checkNotNullParameter(relativeLayout, "$rlByDate");
                Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
                imageView4.setVisibility(8);
                imageView3.setVisibility(0);
                imageView2.setVisibility(8);
                imageView.setVisibility(8);
                relativeLayout4.setTag("down");
                relativeLayout3.setTag("down");
                relativeLayout2.setTag("down");
                // Example: "up" becomes "down" and gives DATE descending. Any other tag becomes
                // "up" and gives DATE ascending.
                if (relativeLayout.getTag().equals("up")) {
                    relativeLayout.setTag("down");
                    imageView3.setImageResource(R.drawable.ic_arrow_down);
                    sortOption = new SortOption(VideoSortType.DATE, VideoSortTypeOrder.DSC);
                } else {
                    relativeLayout.setTag("up");
                    imageView3.setImageResource(R.drawable.ic_arrow_up);
                    sortOption = new SortOption(VideoSortType.DATE, VideoSortTypeOrder.ASC);
                }
                // The option is stored first and sortVideos(false) is called after it, as in the
                // name case.
                allVideosMainActivity.sortOption = sortOption;
                allVideosMainActivity.sortVideos(false);
                return;

            // Size sort: only ivBySize is shown. The same three layouts are reset and the rlByName
            // layout's tag is flipped.
            case 2:
                Intrinsics.checkNotNullParameter(imageView4, "$ivByName");
                Intrinsics.checkNotNullParameter(imageView3, "$ivByDate");
                Intrinsics.checkNotNullParameter(imageView2, "$ivBySize");
                Intrinsics.checkNotNullParameter(imageView, "$ivByLength");
                Intrinsics.checkNotNullParameter(relativeLayout4, "$rlByDate");
                Intrinsics.checkNotNullParameter(relativeLayout3, "$rlByName");
                Intrinsics.checkNotNullParameter(relativeLayout2, "$rlByLength");
                Intrinsics.checkNotNullParameter(relativeLayout, "$rlBySize");
                Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
                imageView4.setVisibility(8);
                imageView3.setVisibility(8);
                imageView2.setVisibility(0);
                imageView.setVisibility(8);
                relativeLayout4.setTag("down");
                relativeLayout3.setTag("down");
                relativeLayout2.setTag("down");
                // "up" gives SIZE descending with a down arrow on ivBySize. Any other tag gives
                // SIZE ascending with an up arrow.
                if (relativeLayout.getTag().equals("up")) {
                    relativeLayout.setTag("down");
                    imageView2.setImageResource(R.drawable.ic_arrow_down);
                    sortOption = new SortOption(VideoSortType.SIZE, VideoSortTypeOrder.DSC);
                } else {
                    relativeLayout.setTag("up");
                    imageView2.setImageResource(R.drawable.ic_arrow_up);
                    sortOption = new SortOption(VideoSortType.SIZE, VideoSortTypeOrder.ASC);
                }
                // The new option replaces the activity's sortOption before sortVideos(false) is
                // called.
                allVideosMainActivity.sortOption = sortOption;
                allVideosMainActivity.sortVideos(false);
                return;

            // Every action value other than 0, 1 and 2 lands here and sorts by length, with only
            // ivByLength shown.
            default:
                Intrinsics.checkNotNullParameter(imageView4, "$ivByName");
                Intrinsics.checkNotNullParameter(imageView3, "$ivByDate");
                Intrinsics.checkNotNullParameter(imageView2, "$ivBySize");
                Intrinsics.checkNotNullParameter(imageView, "$ivByLength");
                Intrinsics.checkNotNullParameter(relativeLayout4, "$rlByDate");
                Intrinsics.checkNotNullParameter(relativeLayout3, "$rlBySize");
                Intrinsics.checkNotNullParameter(relativeLayout2, "$rlByName");
                Intrinsics.checkNotNullParameter(relativeLayout, "$rlByLength");
                Intrinsics.checkNotNullParameter(allVideosMainActivity, "this$0");
                imageView4.setVisibility(8);
                imageView3.setVisibility(8);
                imageView2.setVisibility(8);
                imageView.setVisibility(0);
                relativeLayout4.setTag("down");
                relativeLayout3.setTag("down");
                relativeLayout2.setTag("down");
                // "up" gives LENGTH descending with a down arrow on ivByLength. Any other tag
                // gives LENGTH ascending with an up arrow.
                if (relativeLayout.getTag().equals("up")) {
                    relativeLayout.setTag("down");
                    imageView.setImageResource(R.drawable.ic_arrow_down);
                    sortOption = new SortOption(VideoSortType.LENGTH, VideoSortTypeOrder.DSC);
                } else {
                    relativeLayout.setTag("up");
                    imageView.setImageResource(R.drawable.ic_arrow_up);
                    sortOption = new SortOption(VideoSortType.LENGTH, VideoSortTypeOrder.ASC);
                }
                // The new option replaces the activity's sortOption before sortVideos(false) is
                // called.
                allVideosMainActivity.sortOption = sortOption;
                allVideosMainActivity.sortVideos(false);
                return;
        }
    }
}
