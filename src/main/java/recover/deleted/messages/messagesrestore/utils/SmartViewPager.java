package recover.deleted.messages.messagesrestore.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import pager.BasePagerAdapter;

import adapters.SmartPagerAdapter;

import app.support.b_2;

public final class SmartViewPager extends ViewPager {
    public final SmartPagerAdapter pagerAdapter = new SmartPagerAdapter(this, 1);

    public final BasePagerAdapter getMAdapter() {
        return this.pagerAdapter;
    }

    public SmartViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        b_2.j(context, "context");
        b_2.j(attributeSet, "attrs");
    }

    /**
     * Always returning false here and in onTouchEvent disables swiping; pages change only from
     * code.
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
        // Keeps every inflated child page alive. With three children the limit is 2, so no page is
        // torn down when switching.
        setOffscreenPageLimit(getChildCount() - 1);
        // The adapter is set after inflation so the XML children already exist when it reads them.
        setAdapter(this.pagerAdapter);
    }
}
