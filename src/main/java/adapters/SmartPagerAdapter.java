package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The pages are the view pager's own XML children: a page is never created or torn down, it is
 * the child at its position.
 */
public final class SmartPagerAdapter extends PagerAdapter {
    private final ViewPager viewPager;

    public SmartPagerAdapter(ViewPager viewPager, int kind) {
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // The page count is the pager's current child count, so every XML child is one page.
        return this.viewPager.getChildCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return this.viewPager.getChildAt(position);
    }

    /**
     * Left empty because pages are the pager's own children; removing the view here would take it
     * out of the layout.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
