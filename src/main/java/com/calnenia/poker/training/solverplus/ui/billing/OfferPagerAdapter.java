/*
 * Pager adapter that serves page views from a map keyed by position. Each view is added to the
 * pager when it is instantiated and removed when it is destroyed. The page count is the map's
 * size.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;

public class OfferPagerAdapter extends pager.PreflopPagerAdapter {

    private final Map<Integer, View> pages;

    public OfferPagerAdapter(Map<Integer, View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewPager viewPager, Object object) {
        viewPager.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key object, so only the identical view returned by
        // instantiateItem matches.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewPager viewPager, int position) {
        synchronized (this) {
            // The map must hold a view for every position below getCount(), because the looked-up
            // view is added to the pager directly.
            View margin = pages.get(position);
            viewPager.addView(margin, 0);
            return margin;
        }
    }

    @Override
    public int getCount() {
        synchronized (this) {
            return pages.size();
        }
    }
}
