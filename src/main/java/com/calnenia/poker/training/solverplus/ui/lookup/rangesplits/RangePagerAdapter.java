/*
 * Pager adapter over a map of prebuilt page views keyed by position, with the fixed titles EQ, EV
 * and EQ vs EV for the first three pages and an empty title for any other page.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;

public class RangePagerAdapter extends pager.PreflopPagerAdapter {

    private Map<Integer, View> pages;

    /**
     * The map is kept by reference and getCount uses its size, so the keys are expected to run
     * from 0 up to size minus one.
     */
    public RangePagerAdapter(Map<Integer, View> pages) {
        super();
        this.pages = pages;
    }
    
    @Override
    public final void destroyItem(ViewPager container, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        synchronized (this) {
            return pages.size();
        }
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        if (i == 0) {
            return "EQ";
        } else if (i == 1) {
            return "EV";
        } else if (i == 2) {
            return "EQ vs EV";
        } else {
            return "";
        }
    }

    @Override
    public final View instantiateItem(ViewPager container, int position) {
        synchronized (this) {
            View view = this.pages.get(position);
            // The view is inserted at child index 0 and returned as the page key, which
            // isViewFromObject then matches by identity.
            container.addView(view, 0);
            return view;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
