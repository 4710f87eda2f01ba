/*
 * Serves prebuilt page views to a ViewPager from a map keyed by position. It adds or removes each
 * view from the pager's container as the pager asks, and gives the first three positions fixed
 * titles.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Map;

class EqEvPagerAdapter extends PagerAdapter {

    private Map<Integer, View> pages;

    public EqEvPagerAdapter(Map<Integer, View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        synchronized (this) {
            return pages.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        synchronized (this) {
            // Looks views up by key, so the size reported by getCount matches the positions only
            // when the keys run from 0 to size minus one. The same view object is returned, so
            // isViewFromObject can match it by identity.
            View view = pages.get(position);
            collection.addView(view, 0);
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "EQ";
        }
        if (position == 1) {
            return "EV";
        }
        if (position == 2) {
            return "EQ vs EV";
        }
        return "";
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
