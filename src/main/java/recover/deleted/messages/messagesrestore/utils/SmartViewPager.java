/*
 * A ViewPager whose pages change only under program control, because it neither intercepts nor
 * consumes touches. After inflation it installs its own SmartPagerAdapter and keeps every child
 * page in memory.
 */
package recover.deleted.messages.messagesrestore.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import adapters.SmartPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class SmartViewPager extends ViewPager {
    public final SmartPagerAdapter pagerAdapter = new SmartPagerAdapter(this, 1);

    public final PagerAdapter getMAdapter() {
        return this.pagerAdapter;
    }

    public SmartViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // A null attrs throws here, so creating this view from code needs a real attribute set.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    /**
     * Returning false from both touch methods means swipes never move the pager; the events pass
     * on to other views.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The offscreen limit is the child count minus one, so all pages stay alive: with 4
        // children the limit is 3.
        setOffscreenPageLimit(getChildCount() - 1);
        setAdapter(this.pagerAdapter);
    }
}
