package recover.deleted.messages.messagesrestore.helper.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The image viewer's pager: a ViewPager whose adapter the screen sets. */
public final class CustomViewPager extends ViewPager {
    /**
     * Layout inflation calls this two-argument constructor when the pager is declared in XML.
     */
    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
