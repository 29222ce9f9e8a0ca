package recover.deleted.messages.messagesrestore.helper.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import adapters.SmartPagerAdapter;

/** Like utils.SmartViewPager (its XML children are the pages), but the user may swipe between them. */
public final class SmartViewPagerWithSlide extends ViewPager {
    /**
     * Created with the pager at construction, but only set as the adapter in onFinishInflate.
     */
    public final SmartPagerAdapter pagerAdapter = new SmartPagerAdapter(this, 1);

    public SmartViewPagerWithSlide(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Every child page stays alive, and the adapter is set once the XML children exist.
        setOffscreenPageLimit(getChildCount() - 1);
        setAdapter(this.pagerAdapter);
    }
}
